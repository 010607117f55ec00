/*
 * Holds the application context and a shared Gson in static fields for code that has no context of
 * its own. At start it calls ChatActivity.imLogin when AppUserData reports a logged-in user, then
 * reapplies a saved language.
 */
package com.valnevik.musicalinstruments;

import android.app.Application;
import android.content.Context;

import com.bg.baseutillib.tool.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.valnevik.musicalinstruments.activity.chat.ChatActivity;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.util.LanguageUtil;

import java.util.Locale;

public class MiApplication extends Application {

    private static Context context;
    private static final Gson GSON = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because SharedPreferencesUtil.readString below reaches the preferences
        // through getContext().
        context = getApplicationContext();
        if (AppUserData.getInstance().getIsLogin()) {
            ChatActivity.imLogin();
        }
        String language = SharedPreferencesUtil.readString("language");
        if (!language.isEmpty()) {
            // A saved value such as zh_CN becomes Locale("zh", "CN"); a value with no underscore,
            // such as en, gets an empty country.
            String[] parts = language.split("_");
            LanguageUtil.changeAppLanguage(this, new Locale(parts[0], parts.length > 1 ? parts[1] : ""), false);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Gson getGson() {
        return GSON;
    }
}
