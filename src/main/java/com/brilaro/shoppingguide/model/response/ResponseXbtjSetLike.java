/*
 * Typed reply of setXbtjLike; fixing the data type in a subclass tells Gson to build SetLike.
 */
package com.brilaro.shoppingguide.model.response;

/**
 * The answer to a like or its cancel: success is 1 when the state changed.
 */
public class ResponseXbtjSetLike extends BaseResponse<ResponseXbtjSetLike.SetLike> {

    public static class SetLike {
        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
