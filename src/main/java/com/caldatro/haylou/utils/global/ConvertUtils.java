/*
 * Converts dp and sp to whole pixels using the system display metrics, rounding to the nearest
 * pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.caldatro.haylou.utils.global;

import android.content.res.Resources;

public class ConvertUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
