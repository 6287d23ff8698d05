/*
 * Keeps one string under the key "cid" in the private "push_cid" preferences file. setCid uses
 * apply, which updates the in-memory value at once and writes the file in the background.
 */
package com.brilaro.shoppingguide.storage.pref;

import android.content.Context;

/**
 * The category id a push asked to show; "-1" when there is none.
 */
public class CidPreference {
    private static final String FILE = "push_cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("cid", "-1");
    }

    public static void setCid(Context context, String cid) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
    }
}
