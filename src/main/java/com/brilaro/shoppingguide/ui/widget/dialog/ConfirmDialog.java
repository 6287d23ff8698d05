/*
 * Builds a dialog from the dialog_confirm layout. The builder collects a message and two button
 * texts with their listeners, and create inflates the layout, fills the message view and wires
 * both buttons. A tap calls its listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE,
 * the same pair that DialogInterface listeners receive elsewhere.
 */
package com.brilaro.shoppingguide.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app46398.R;

/**
 * A dialog with a message and two buttons, built with ConfirmDialogBuilder.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Private, so a dialog comes only from the builder's create.
     */
    private ConfirmDialog(Activity activity) {
        super(activity);
    }

    public static class ConfirmDialogBuilder {
        private final Activity activity;
        private CharSequence message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public ConfirmDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            // Must come before setContentView, since Android fixes the window features once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm);
            ((TextView) dialog.findViewById(R.id.tv_confirm_message)).setText(message);
            bindButton(dialog, R.id.btn_confirm_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_confirm_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Looks the button up by id in the dialog's content, sets its text and makes a click call
         * the listener with this dialog and which. Nothing here dismisses the dialog on a tap, so
         * the listener has to do that.
         */
        private void bindButton(final ConfirmDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
