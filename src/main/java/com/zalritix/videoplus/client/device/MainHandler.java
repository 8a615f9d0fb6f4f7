package com.zalritix.videoplus.client.device;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main looper, so every message or runnable posted through it runs on the UI
 * thread.
 */
public class MainHandler extends Handler {

    /**
     * volatile lets the double-checked lock in getInstance hand a fully built handler to other
     * threads.
     */
    private volatile static MainHandler instance;

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    protected MainHandler() {
        super(Looper.getMainLooper());
    }
}
