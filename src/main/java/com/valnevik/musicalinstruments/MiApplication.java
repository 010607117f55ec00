package com.valnevik.musicalinstruments;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

public class MiApplication extends Application {

    private static Context context;
    private static final Gson GSON = new Gson();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Gson getGson() {
        return GSON;
    }
}
