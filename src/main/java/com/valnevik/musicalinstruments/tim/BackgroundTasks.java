/*
 * Holds a singleton Handler that new Handler() binds to the Looper of the thread calling
 * initInstance, so that call belongs on the main thread for runOnUiThread to reach the UI thread.
 * getInstance returns null until then.
 */
package com.valnevik.musicalinstruments.tim;

import android.os.Handler;

public class BackgroundTasks {

    private static BackgroundTasks instance;

    private Handler mHandler = new Handler();

    public void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public Handler getHandler() {
        return mHandler;
    }


    public static BackgroundTasks getInstance() {
        return instance;
    }

    public static void initInstance() {
        instance = new BackgroundTasks();
    }

}
