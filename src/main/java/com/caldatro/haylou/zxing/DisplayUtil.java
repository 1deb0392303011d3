package com.caldatro.haylou.zxing;

import android.content.res.Resources;

/**
 * Screen measures of the QR scanner, set by ZXingLibrary.initDisplayOpinion, and the dp to px sum.
 */
public class DisplayUtil {

    public static int screenWidthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeightPx = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }
}
