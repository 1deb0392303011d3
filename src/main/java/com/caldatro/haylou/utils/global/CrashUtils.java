/*
 * After init, the single instance is the default uncaught-exception handler and remembers the one
 * it replaced. On a crash it writes the time, device, thread name and stack trace to a timestamped
 * file in the appLogs folder. It then passes the same exception on to the previous handler. The
 * static handling flag blocks re-entry while one crash is being handled.
 */
package com.caldatro.haylou.utils.global;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志: an uncaught exception is written to appLogs/crash_<time>.log, then handed to the
 * handler that was installed before.
 */
public class CrashUtils implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashUtils";
    private static final CrashUtils instance = new CrashUtils();
    private Thread.UncaughtExceptionHandler defaultHandler;
    /** Set while an exception is handled: a handler before this one that leads back here is not looped through. */
    private static boolean handling;

    private CrashUtils() {
    }

    public static CrashUtils getInstance() {
        return instance;
    }

    public void init() {
        // Without this check, a second init would store this instance as its own previous handler
        // and loop.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) return;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A second crash that arrives while one is being handled is dropped: it is neither logged
        // nor passed on.
        if (handling) return;
        handling = true;
        try {
            // The pattern holds no colons or spaces, so the time can go into a file name.
            String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH).format(new Date());
            File file = new File(FileUtils.getExternalDirByName("appLogs"), "crash_" + time + ".log");
            try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
                out.println("time: " + time);
                out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
                out.println("thread: " + thread.getName());
                throwable.printStackTrace(out);
            }
        } catch (Exception e) {
            // A failure to write the log must not stop the hand-off below.
            Log.e(TAG, "crash log not written", e);
        }
        // With no previous handler, nothing further happens after the log is written.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, throwable);
        handling = false;
    }
}
