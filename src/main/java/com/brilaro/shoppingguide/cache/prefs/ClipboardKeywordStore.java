/*
 * Reads and writes one string under one key of a private preferences file. Saving uses apply, so
 * the disk write finishes in the background, while a read right after still sees the new value.
 */
package com.brilaro.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The last clipboard text the search screen offered, so that it is offered once; "" when none.
 */
public class ClipboardKeywordStore {
    private static final String FILE = "clipboard_keyword";

    public static String getLastKeyword(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("keyword", "");
    }

    public static void saveLastKeyword(Context context, String keyword) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("keyword", keyword).apply();
    }
}
