/*
 * Parses strings to float, double or int. Null, empty or unparsable input returns the caller's
 * default instead of throwing.
 */
package com.caldatro.haylou.utils;

import android.text.TextUtils;

public class ConvertUtil {

    public static float convertToFloat(String src, float defaultValue) {
        if (TextUtils.isEmpty(src)) return defaultValue;
        try {
            return Float.parseFloat(src);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static double convertToDouble(String src, double defaultValue) {
        if (TextUtils.isEmpty(src)) return defaultValue;
        try {
            return Double.parseDouble(src);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int convertToInt(String src, int defaultValue) {
        if (TextUtils.isEmpty(src)) return defaultValue;
        try {
            // parseInt rejects decimals and values outside the int range, so "1.5" or
            // "99999999999" returns the default.
            return Integer.parseInt(src);
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
