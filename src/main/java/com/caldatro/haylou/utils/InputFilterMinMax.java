/*
 * Keeps or drops each edit to a numeric field by testing the text it would produce. The edit is
 * kept when that text parses to a float no greater than max, and is either at least min or can
 * still reach min with more digits. Returning null keeps the edit; returning "" drops it, as
 * happens for text that doesn't parse.
 */
package com.caldatro.haylou.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an EditText take only numbers within [min, max].
 */
public class InputFilterMinMax implements InputFilter {
    private final float min;
    private final float max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the typed text into the current text, so typing "5" between "1" and "0" tests
        // "150".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Lets the field be cleared or a decimal be started.
        if (result.isEmpty() || result.equals(".")) return null;
        try {
            float value = Float.parseFloat(result);
            // a partial entry such as "0." on the way to 0.5, or "1" on the way to 15, is let through
            if (value <= max && (value >= min || canReachMin(result, value))) return null;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }

    private boolean canReachMin(String text, float value) {
        int dot = text.indexOf('.');
        double low = value;
        // [low, high) bounds what more digits can make: "0.1" gives [0.1, 0.2), and a whole number
        // n gives [n, n+1).
        double high = value + (dot >= 0 ? Math.pow(10, dot + 1 - text.length()) : 1);
        do {
            if (low <= max && high > min) return true;
            // Each extra digit on a whole number scales the range tenfold. With min 10 and max 20,
            // "1" fails on [1, 2) but passes on [10, 20).
            low *= 10;
            high *= 10;
        } while (dot < 0 && value > 0 && low <= max);
        return false;
    }
}
