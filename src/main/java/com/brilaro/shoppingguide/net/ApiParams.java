/*
 * encode prepares each value, and build copies the map into text values. Callers encode before
 * building, since ApiService passes values on without encoding them.
 */
package com.brilaro.shoppingguide.net;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters. Values are encoded here, because the service takes them as already encoded.
 */
public class ApiParams {

    public static String encode(String value) {
        try {
            // Form encoding: xbtj/list becomes xbtj%2Flist, and a space becomes +.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> build(Map<String, ?> params, Context context) {
        Map<String, String> built = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text null.
            built.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return built;
    }
}
