/*
 * Keeps at most one dialog in a static field: show dismisses any earlier one before making a new
 * one. dismiss clears the field, so calling it twice, or with nothing shown, does nothing.
 */
package com.brilaro.shoppingguide.util.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.dataoke.shoppingguide.app46398.R;

/**
 * The one "loading" dialog, shown while a page loads.
 */
public class LoadDialogUtil {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
