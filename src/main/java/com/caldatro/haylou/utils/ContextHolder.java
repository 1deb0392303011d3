/*
 * Keeps one Context for code that has none of its own; init must run before getContext, which
 * returns null until then.
 */
package com.caldatro.haylou.utils;

import android.content.Context;

/**
 * 全局 application Context
 */
public class ContextHolder {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
