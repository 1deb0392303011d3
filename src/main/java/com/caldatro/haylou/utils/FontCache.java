package com.caldatro.haylou.utils;

import android.util.Log;
import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from assets once and kept.
 */
public class FontCache {
    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * @param assetPath e.g. font/akrobat_bold.otf; a font that can't be loaded gives the default
     */
    public static synchronized Typeface getTypeface(String assetPath, Context context) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                Log.d("FontCache", "font not loaded: " + assetPath);
                return Typeface.DEFAULT;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
