/*
 * Reads screen sizes from the context's display metrics and converts between dp and pixels by the
 * density.
 */
package com.brilaro.shoppingguide.util.log;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, double dp) {
        // Rounds to the nearest pixel: 2.5 dp at density 3 gives 7.5, which rounds to 8.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        // 45 px at density 2 gives 22.5, which rounds to 23.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
