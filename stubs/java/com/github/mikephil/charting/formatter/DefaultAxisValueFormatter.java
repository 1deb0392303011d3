// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): axis labels with at most the given number of
// decimals (trailing zeros left off).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DefaultAxisValueFormatter extends ValueFormatter {
    private final DecimalFormat format;

    public DefaultAxisValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("0");
        for (int i = 0; i < digits; i++) {
            pattern.append(i == 0 ? ".#" : "#");
        }
        format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT));
    }

    @Override
    public synchronized String getFormattedValue(float value) {
        return format.format(value);
    }
}
