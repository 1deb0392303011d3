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
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.equals(".")) return null;
        try {
            float value = Float.parseFloat(result);
            // a partial entry such as "0." on the way to 0.5 is let through
            if (value <= max && (value >= min || result.startsWith("0"))) return null;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
