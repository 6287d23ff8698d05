/*
 * Sends every message to Log.d under one fixed tag; log, debug and print all behave the same.
 */
package com.brilaro.shoppingguide.util.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void print(String message) {
        log(message);
    }
}
