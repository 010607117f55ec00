/*
 * Stores strings and booleans in the private preferences file "app" through the application
 * context, which MiApplication.onCreate must already have set. Writes use apply, so reads see them
 * at once while the save to disk happens in the background.
 */
package com.bg.baseutillib.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnevik.musicalinstruments.MiApplication;

/**
 * The app's settings store; a missing string reads as "".
 */
public class SharedPreferencesUtil {

    private static SharedPreferences preferences() {
        return MiApplication.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static void writeString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String readString(String key) {
        return preferences().getString(key, "");
    }

    public static void removeString(String key) {
        preferences().edit().remove(key).apply();
    }

    public static void writeBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(String key) {
        // A missing boolean reads as false.
        return preferences().getBoolean(key, false);
    }

    public static void removeBoolean(String key) {
        preferences().edit().remove(key).apply();
    }
}
