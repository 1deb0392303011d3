/*
 * Formats the current moment with the given pattern, building a new formatter on each call so no
 * formatter is shared between threads.
 */
package com.caldatro.haylou.utils.global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getNowTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }
}
