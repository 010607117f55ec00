package com.valnevik.musicalinstruments.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One waiting dialog at a time: getInstance shows it with a message, closeDialog closes it.
 */
public class MyProgressDialog {

    private static ProgressDialog dialog;

    public static ProgressDialog getInstance(Context context, String message) {
        closeDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
