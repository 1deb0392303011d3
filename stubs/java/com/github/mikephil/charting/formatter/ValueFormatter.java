// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): turns a value into label text; by default
// with at most one decimal.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class ValueFormatter {
    private static final DecimalFormat DEFAULT = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public String getFormattedValue(float value) {
        synchronized (DEFAULT) {
            return DEFAULT.format(value);
        }
    }
}
