package com.valnevik.musicalinstruments;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.valnevik.musicalinstruments.activity.chat.ChatActivity;
import com.valnevik.musicalinstruments.net.user.AppUserData;

public class MiApplication extends Application {

    private static Context context;
    private static final Gson GSON = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        if (AppUserData.getInstance().getIsLogin()) {
            ChatActivity.imLogin();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Gson getGson() {
        return GSON;
    }
}
