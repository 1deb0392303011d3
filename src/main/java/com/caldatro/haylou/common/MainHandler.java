/*
 * Lazily creates one Handler bound to the main looper, so its posts run on the UI thread.
 * Double-checked locking on the volatile field gives concurrent first callers the same instance.
 */
package com.caldatro.haylou.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 单例
 */
public class MainHandler extends Handler {
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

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
}
