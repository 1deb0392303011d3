/*
 * Blends two ARGB colours one channel at a time, at a fraction of the way from start to end.
 */
package com.caldatro.haylou.utils;

import android.graphics.Color;

public class ColorUtil {

    public static int computeGradientColor(int startColor, int endColor, float percentage) {
        // Clamps the fraction to 0..1 so each channel stays between its start and end values.
        if (percentage < 0) {
            percentage = 0;
        }
        if (percentage > 1) {
            percentage = 1;
        }

        int diffA = Color.alpha(endColor) - Color.alpha(startColor);
        int diffR = Color.red(endColor) - Color.red(startColor);
        int diffG = Color.green(endColor) - Color.green(startColor);
        int diffB = Color.blue(endColor) - Color.blue(startColor);

        // Example: red going from 0 to 255 at 0.5 gives 127.5, which rounds to 128.
        int a = Math.round(Color.alpha(startColor) + diffA * percentage);
        int r = Math.round(Color.red(startColor) + diffR * percentage);
        int g = Math.round(Color.green(startColor) + diffG * percentage);
        int b = Math.round(Color.blue(startColor) + diffB * percentage);
        return Color.argb(a, r, g, b);
    }
}
