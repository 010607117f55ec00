package com.valnevik.musicalinstruments.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bg.baseutillib.tool.SharedPreferencesUtil;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Sets the locale on the app's resources, so getString gives that language. With persistence
     * the choice is stored under "language" as "zh_CN", "zh_TW" or "en" (Locale.toString()), the
     * codes SetLanguageActivity reads.
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean persistence) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (persistence) {
            SharedPreferencesUtil.writeString("language", locale.toString());
        }
    }
}
