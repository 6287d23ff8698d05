// A plain stand-in for the stat SDK's page tracker, written for this project's callers; not the
// SDK's code. It only logs each event.
package com.xckj.stat.sdk.page;

import android.util.Log;

public class PageStat {
    private static final String TAG = "PageStat";

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }
}
