/*
 * Shows short or long toasts through the application context, so no activity is needed; call from
 * the main thread.
 */
package com.bg.baseutillib.tool;

import android.widget.Toast;

import com.valnevik.musicalinstruments.MiApplication;

public class ToastUtil {

    public static void showShortToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        // Null or empty text shows nothing.
        if (text != null && !text.isEmpty()) {
            Toast.makeText(MiApplication.getContext(), text, duration).show();
        }
    }
}
