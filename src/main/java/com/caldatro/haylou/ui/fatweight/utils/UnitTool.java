package com.caldatro.haylou.ui.fatweight.utils;

import com.caldatro.haylou.utils.NumUtil;

/**
 * 重量单位换算: grams to kg or lb, rounded to the precision the scale's division code gives
 * (a code of 3 or more shows one decimal, a lower one two, as getUnitWeightValue prints them).
 */
public class UnitTool {

    public static float g2kg(float grams, int scale) {
        return NumUtil.getFloatByDcimal(grams / 1000f, scale >= 3 ? 1 : 2);
    }

    public static float g2lb(float grams, int scale) {
        return NumUtil.getFloatByDcimal(grams / 453.59237f, scale >= 3 ? 1 : 2);
    }
}
