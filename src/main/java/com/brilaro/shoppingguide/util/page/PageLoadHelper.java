/*
 * Hands the url to the system as an ACTION_VIEW intent, so whichever app handles such links opens
 * it.
 */
package com.brilaro.shoppingguide.util.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages in the device's browser.
 */
public class PageLoadHelper {

    public static void openUrl(Activity activity, String url, int timeout) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
