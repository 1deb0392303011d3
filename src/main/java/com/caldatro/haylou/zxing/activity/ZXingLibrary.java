package com.caldatro.haylou.zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

import com.caldatro.haylou.zxing.DisplayUtil;

/**
 * Set-up of the QR scanner: takes the screen measures of the given context.
 */
public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDpi = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenHeightPx = dm.heightPixels;
    }
}
