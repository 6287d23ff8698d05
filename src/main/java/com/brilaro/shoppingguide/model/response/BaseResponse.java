/*
 * Wrapper that every ApiService reply is parsed into; msg is read by Gson but has no getter.
 */
package com.brilaro.shoppingguide.model.response;

/**
 * An answer of the server: status 0 is success, and data holds what was asked for.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    /**
     * Success with data.
     */
    public boolean isOk() {
        // A reply with status 0 but no data still counts as a failure, so callers can use getData
        // after this check without a null test.
        return status == 0 && data != null;
    }
}
