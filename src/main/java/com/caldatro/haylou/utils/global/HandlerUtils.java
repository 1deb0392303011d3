package com.caldatro.haylou.utils.global;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task now when on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
