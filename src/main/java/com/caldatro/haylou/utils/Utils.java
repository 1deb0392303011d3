package com.caldatro.haylou.utils;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

public class Utils {

    public static String getString(@StringRes int resId) {
        return ContextHolder.getContext().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... args) {
        return ContextHolder.getContext().getString(resId, args);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(ContextHolder.getContext(), resId);
    }

    /**
     * @return whether the password is 6 to 20 characters of digits, letters and ASCII symbols
     */
    public static boolean checkPwdValid(String password) {
        return password != null && Pattern.matches("[\\x21-\\x7E]{6,20}", password);
    }

    /**
     * @return whether the text is a mobile number: digits only, 5 to 15 of them
     */
    public static boolean isMobile(String phone) {
        return phone != null && Pattern.matches("\\d{5,15}", phone);
    }

    /**
     * @return whether the character is a CJK ideograph or CJK punctuation
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * @return the text, or "" for null
     */
    public static String isEmpry(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
