/*
 * Looks up a string resource through the context that ContextHolder supplies, so callers need no
 * Context of their own.
 */
package com.caldatro.haylou.utils.global;

import androidx.annotation.StringRes;

import com.caldatro.haylou.utils.ContextHolder;

public class ResourceUtils {

    public static String getString(@StringRes int resId) {
        return ContextHolder.getContext().getString(resId);
    }
}
