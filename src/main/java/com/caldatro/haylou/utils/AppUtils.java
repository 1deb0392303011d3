package com.caldatro.haylou.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isHuaweiPhone() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Turns each \\uXXXX escape of the text into its character, e.g. "\\u4f60" gives "你".
     */
    public static String unicodeToUTF_8(String src) {
        if (src == null) return null;
        // Only a backslash, u and exactly four hex digits match; shorter or non-hex sequences stay
        // as they are.
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(src);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement stops a decoded backslash or dollar sign from being read by
            // appendReplacement as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
