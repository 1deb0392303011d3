package com.caldatro.haylou.utils;

import android.text.TextUtils;

/**
 * Each parser returns the default for null, empty or unparseable input. Integer.parseInt also
 * rejects "1.5" and values out of int range.
 */
public class ConvertUtil {

    public static float convertToFloat(String src, float defaultValue) {
        if (TextUtils.isEmpty(src)) return defaultValue;
        try {
            float rs = Float.parseFloat(src);
            return rs;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static double convertToDouble(String src, double defaultValue) {
        if (TextUtils.isEmpty(src)) return defaultValue;
        try {
            double rs = Double.parseDouble(src);
            return rs;
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int convertToInt(String src, int defaultValue) {
        if (TextUtils.isEmpty(src)) return defaultValue;
        try {
            int rs = Integer.parseInt(src);
            return rs;
        } catch (Exception e) {
        }
        return defaultValue;
    }
}
