// A plain stand-in for the stat SDK's page agent, written for this project's callers; not the
// SDK's code. It only logs each event.
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }
}
