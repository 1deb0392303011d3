/*
 * Turns fixed BMI boundaries into weights for a height, and maps a BMI value to a body-type
 * string. The weights are in kilograms, or in pounds when public metric is off.
 */
package com.caldatro.haylou.utils;

import android.content.Context;

import com.caldatro.haylou.R;

public final class BodyUtils {

    /**
     * Bmi 指数区间 偏瘦身材起始点
     */
    private static final float BMI1 = 18.5f;
    /**
     * 标准身材
     */
    private static final float BMI2 = 25f;
    /**
     * 肥胖
     */
    private static final float BMI3 = 30f;
    /**
     * 严重肥胖
     */
    private static final float BMI4 = 40f;

    /**
     * bmi = weight / （height * height）
     */
    private static float getBmiWeight(float stature, float bmi) {
        //单位 转换为m
        float statureMetres = NumUtil.devide(stature, 100.0f, 3);
        // Weight = BMI × height² in metres, from the comment's formula rearranged.
        float kg = bmi * (statureMetres * statureMetres);
        return !CommonUtil.isPublicMetric() ? NumUtil.kg2Pounds(kg) : kg;
    }

    /**
     * Four weights, truncated toward zero, for BMI 18.5, 25, 30 and 40 in that order. If the
     * height is 170 and the division gives 1.7, then 1.7² = 2.89 and 18.5 × 2.89 = 53.465, giving
     * 53 kg.
     */
    public static int[] getBmiWeight(float stature) {
        return new int[]{
                (int) getBmiWeight(stature, BMI1),
                (int) getBmiWeight(stature, BMI2),
                (int) getBmiWeight(stature, BMI3),
                (int) getBmiWeight(stature, BMI4),
        };
    }

    /**
     * 根据 BMI 指数返回体型描述
     */
    public static String getStatureState(Context context, float bmiWeight) {
        // Each bound belongs to the lower band: exactly 18.5 gives partial_light, 25 gives
        // standard and 30 gives laterality. Anything above 30 gives overweight.
        return Float.compare(bmiWeight, BMI1) <= 0 ? context.getString(R.string.partial_light) :
                Float.compare(bmiWeight, BMI2) <= 0 ? context.getString(R.string.standard) :
                        Float.compare(bmiWeight, BMI3) <= 0 ? context.getString(R.string.laterality) :
                                context.getString(R.string.overweight);
    }
}
