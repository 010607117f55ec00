/*
 * Builds a dialog whose content is laid out in code. The Builder collects a title, a message and
 * two optional buttons, and create() stacks the texts vertically above a right-aligned row of
 * buttons.
 */
package com.bg.baseutillib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: title, message and up to two buttons.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The setters only store values and return the builder. Nothing is built until create(), so
     * the order of the set calls does not matter.
     */
    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // The dialog is made first because each button's click handler needs it.
            final CustomDialog dialog = new CustomDialog(context);
            // Converts 16 dp to pixels: at density 2.0 the padding is 32 px, and fractional
            // results are truncated toward zero.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            addText(root, title, 18);
            addText(root, message, 15);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            // Negative is added before positive, so when both are set the positive button sits on
            // the right.
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addText(LinearLayout root, String text, int sizeSp) {
            // Only null skips the view; an empty string still adds an empty line with its padding.
            if (text != null) {
                TextView view = new TextView(context);
                view.setText(text);
                // setTextSize takes sp here: 18 for the title and 15 for the message.
                view.setTextSize(sizeSp);
                // The bottom gap is 24 raw pixels, not scaled by density.
                view.setPadding(0, 0, 0, 24);
                root.addView(view);
            }
        }

        private void addButton(LinearLayout buttons, final CustomDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null label means no button of that kind is added.
            if (text != null) {
                Button button = new Button(context);
                button.setText(text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A listener replaces the default dismiss, so it must dismiss the dialog
                        // itself if the dialog should close. The which value lets one listener
                        // tell BUTTON_POSITIVE from BUTTON_NEGATIVE.
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                buttons.addView(button);
            }
        }
    }
}
