/*
 * String checks and conversions: blank and e-mail checks, zero-terminated byte buffers to text,
 * and a string resource read in a chosen locale.
 */
package com.caldatro.haylou.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isMail(String str) {
        return isEmail(str);
    }

    /**
     * @return the text of the bytes up to the first 0 byte, in the charset named (UTF-8 when "")
     */
    public static String bytesToString(byte[] bytes, String charsetName) {
        if (bytes == null) return "";
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        // Charset.forName throws for an unknown charset name.
        Charset charset = TextUtils.isEmpty(charsetName) ? StandardCharsets.UTF_8 : Charset.forName(charsetName);
        return new String(bytes, 0, end, charset);
    }

    /**
     * @return the string resource of the name in the given language and country
     */
    public static String getStringByLocale(Context context, String resName, String language, String country) {
        int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        // An unknown resource name comes back unchanged.
        if (resId == 0) return resName;
        // Works on a copy, so the context's own configuration keeps its locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language, country));
        return context.createConfigurationContext(config).getResources().getString(resId);
    }
}
