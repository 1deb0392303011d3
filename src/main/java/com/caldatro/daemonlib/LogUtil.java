/*
 * Writes debug-level messages to the Android log, with an optional tag.
 */
package com.caldatro.daemonlib;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    private static final String DUFAULT_KEY = "com.caldatro.testliveservice__log";

    public static void d(String text) {
        d("", text);
    }

    public static void d(String tag, String text) {
        // Null or empty tags fall back to the fixed default tag.
        String log_tag = TextUtils.isEmpty(tag) ? DUFAULT_KEY : tag;
        Log.d(log_tag, text);
    }

}
