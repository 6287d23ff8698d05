/*
 * Reads the first item of the clipboard's primary clip as plain text.
 */
package com.brilaro.shoppingguide.util.system;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * The text on the clipboard, or null when it holds none.
     */
    public static String getClipboardText(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Checks each step that can be empty: no clip, a clip with no items, or a first item
        // without text, such as one that holds only a uri.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
