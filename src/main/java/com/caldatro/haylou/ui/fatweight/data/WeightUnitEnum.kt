/*
 * Converts body weight and height between the units a user can pick and the stored gram or
 * centimetre values, reading the chosen unit id from SpUtil on each call. Display functions take
 * grams, kilograms or centimetres and return strings, with weight precision set by the scale
 * entity and stone shown as "st:lb". Parse functions go the other way, turning user text into
 * whole grams. Unknown weight ids fall back to kg in the display and parse paths, while
 * getWeightUnitEnum returns null for them.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.ui.fatweight.utils.UnitTool
import com.caldatro.haylou.utils.NumUtil
import com.caldatro.haylou.utils.sp.SpUtil

import java.text.DecimalFormat

/**
 * 体重单位; unitId is the unit as the scale's frame carries it in the top three bits of its last byte (0 kg)
 */
enum class WeightUnitEnum(val unitId: Int, val unit: String) {
    KG(0, "kg"),
    LB(1, "lb"),
    ST(2, "st"),
}

/**
 * 重量单位为g,按当前体重单位返回显示值
 */
fun getUnitWeightValue(weight: Int, scales: WeightScaleEntity?): String {
    // Without a scale entity no unit conversion happens: the gram value is only rounded to one
    // decimal.
    if (scales == null) {
        return NumUtil.getFloatByDcimal(weight.toFloat(), 1).toString()
    }

    // The unit is read on each call, so a saveWeightUnit call shows on the next display.
    val weightUnitId = SpUtil.getWeightUnit()
    return when {
        // kg and lb go through UnitTool with the scale's own kg or lb value, which also picks the
        // decimals through getScalePointSize.
        weightUnitId == WeightUnitEnum.KG.unitId -> getFormatStringFromFloat(
            UnitTool.g2kg(weight * 1f, scales.kg),
            getScalePointSize(scales.kg)
        )

        weightUnitId == WeightUnitEnum.LB.unitId -> getFormatStringFromFloat(
            UnitTool.g2lb(weight * 1f, scales.lb),
            getScalePointSize(scales.lb)
        )

        // Stone splits pounds into whole stones and leftover pounds, e.g. 100 lb gives 7 st and
        // 100 - 98 = 2 lb, joined with a colon.
        weightUnitId == WeightUnitEnum.ST.unitId -> {
            // Stone takes the lb precision because its remainder is in pounds.
            val point = getScalePointSize(scales.lb)
            //获取含小数点的磅值
            val weightLb = UnitTool.g2lb(weight * 1f, scales.lb)
            //计算st数,保留整数
            val stInt = (weightLb / 14).toInt()
            //计算磅数,按精度保留小数点
            val lbValue = weightLb - stInt * 14
            "$stInt:${NumUtil.getFloatByDcimal(lbValue, point)}"//磅
        }

        else -> getFormatStringFromFloat(
            UnitTool.g2kg(weight * 1f, scales.kg),
            getScalePointSize(scales.kg)
        )
    }

}

/**
 * 将数值转为String字符串
 */
private fun getFormatStringFromFloat(
    weightValue: Float,
    point: Int,
): String {
    // The value is rounded first, then the pattern pads it to exactly one or two decimals, and #0
    // keeps a leading zero, so 0.5 prints as 0.5. DecimalFormat uses the default locale, so the
    // decimal mark may be a comma.
    val weight: Float = NumUtil.getFloatByDcimal(weightValue, point)
    val formatter: DecimalFormat = if (point == 2) {
        DecimalFormat("#0.00")
    } else {
        DecimalFormat("#0.0")
    }
    return formatter.format(weight)
}

/**
 * Turns text in the given unit into whole grams, truncating: "1" in lb gives 0.4535924 kg, times
 * 1000 is 453 g. Non-numeric text makes toFloat throw NumberFormatException, and unknown ids read
 * the text as kg.
 */
fun parseWeight2G(weight: String, weightUnitId: Int): Int {
    val weightValue: Float
    if (WeightUnitEnum.KG.unitId == weightUnitId) {
        weightValue = weight.toFloat()
    } else if (WeightUnitEnum.LB.unitId == weightUnitId) {
        weightValue = weight.toFloat() * 0.4535924f
    } else if (WeightUnitEnum.ST.unitId == weightUnitId) {
        // Stone text has its own "st:lb" form, so it skips the kg multiplication below.
        return parseSt2G(weight)
    } else {
        weightValue = weight.toFloat()
    }
    return (weightValue * 1000).toInt()
}

/**
 * The fraction is dropped, e.g. 2.5 lb gives 1133.98, which becomes 1133 g.
 */
fun parseLb2G(weight: Float): Int {
    return ((weight * 453.59238f)).toInt()
}

/**
 * Formats a kilogram value in the stored unit at one decimal, and stone comes back as st:lb text.
 */
fun parseKg2UnitValue(weight: Float): String =
    when (SpUtil.getWeightUnit()) {
        WeightUnitEnum.KG.unitId -> NumUtil.getFloatByDcimal(weight, 1).toString()
        WeightUnitEnum.LB.unitId -> NumUtil.getFloatByDcimal(parseWeightKg2Lb(weight), 1).toString()
        WeightUnitEnum.ST.unitId -> parseWeightKg2St(weight)
        else -> NumUtil.getFloatByDcimal(weight, 1).toString()
    }

/**
 * 0:0
 */
private fun parseWeightKg2St(weight: Float): String {
    // E.g. 70 kg is about 154.32 lb, which gives 11 st (154 lb) with about 0.32 lb left.
    val lb = parseWeightKg2Lb(weight)
    val stInt = (lb / 14).toInt()
    val lbValue = lb - stInt * 14
    return "$stInt:${NumUtil.getFloatByDcimal(lbValue, 1)}"
}

private fun parseWeightKg2Lb(weight: Float): Float {
    return weight * 2.2046225f
}

/**
 * 格式 st:lb
 */
private fun parseSt2G(value: String?): Int {
    // Null input gives 0 g instead of throwing.
    if (value == null) {
        return 0
    }
    val lb: Float
    // Text without a colon must be a whole number of stones, so "10.5" makes toInt throw.
    if (!value.contains(":")) {
        val stInt = value.toInt()
        return parseLb2G((stInt * 14).toFloat())
    }
    // Both sides are trimmed, so "10 : 3.5" parses, and "10:3.5" is 143.5 lb, which gives 65090 g.
    val stInt = value.substringBefore(":").trim().toInt()
    val lbValue = value.substringAfter(":").trim().toFloat()

    lb = stInt * 14 + lbValue
    return parseLb2G(lb)
}

/**
 * Unknown ids show the kg label.
 */
fun getWeightUnit(): String {
    return when (SpUtil.getWeightUnit()) {
        WeightUnitEnum.LB.unitId -> WeightUnitEnum.LB.unit
        WeightUnitEnum.ST.unitId -> WeightUnitEnum.ST.unit
        else -> WeightUnitEnum.KG.unit
    }
}

fun saveWeightUnit(weightUnitId: Int) {
    SpUtil.saveWeightUnit(weightUnitId)
}

/**
 * Unlike the other lookups, an unknown id yields null, not KG.
 */
fun getWeightUnitEnum(weightUnitId: Int): WeightUnitEnum? {
    return when (weightUnitId) {
        WeightUnitEnum.LB.unitId -> WeightUnitEnum.LB
        WeightUnitEnum.ST.unitId -> WeightUnitEnum.ST
        WeightUnitEnum.KG.unitId -> WeightUnitEnum.KG
        else -> null
    }
}

fun getWeightUnitId(): Int = SpUtil.getWeightUnit()

/**
 * Only INCH is converted, by ×2.54, e.g. 70 in gives 177.8 cm. Any other id is taken as cm
 * already.
 */
fun parseHeightToCm(height: Float, heightUnitId: Int): Float {
    return if (heightUnitId == HeightUnitEnum.INCH.unitId) {
        height * 2.54f
    } else {
        height
    }
}

/**
 * The input is in cm. Inch output keeps one decimal, while cm output drops the fraction, so 175.8
 * shows as 175.
 */
fun getUnitHeightValue(height: Float): String {
    return if (SpUtil.getHeightUnit() == HeightUnitEnum.INCH.unitId) {
        NumUtil.getFloatByDcimal(height * 0.39370078f, 1).toString()
    } else {
        height.toInt().toString()
    }
}

fun getHeightUnit(): String = when (SpUtil.getHeightUnit()) {
    HeightUnitEnum.INCH.unitId -> HeightUnitEnum.INCH.unit
    else -> HeightUnitEnum.CM.unit
}

fun saveHeightUnitId(heightUnitId: Int) {
    SpUtil.saveHeightUnit(heightUnitId)
}

fun getHeightUnitId(): Int = SpUtil.getHeightUnit()

/**
 * A scale value of 3 or more gives 1 decimal, and anything lower, including 0 or negatives, gives
 * 2.
 */
private fun getScalePointSize(scaleValue: Int): Int {
    return when {
        scaleValue >= 3 -> 1
        else -> 2
    }
}
