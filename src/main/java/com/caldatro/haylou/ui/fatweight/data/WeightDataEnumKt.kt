/*
 * Turns a WeightDataEnum id and a result grade into display resources, and formats a raw metric
 * value as text. getWeightResultResIds branches on the metric id to that metric's own grade lookup
 * and packs the string and color resources into a two-element array. parseWeightData uses the same
 * ids to choose a number format. Both functions take WeightDataEnum.id values.
 */
@file:JvmName("WeightDataEnumKt")

package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.utils.NumUtil

// 返回 [标准描述字符串资源 id, 颜色资源 id]，未匹配时为 0
fun getWeightResultResIds(dataType: Int, resultType: Int): IntArray {
    // Both start as nullable 0 because each branch reads its lookup result through ?., which
    // leaves null when the lookup finds nothing.
    var strId: Int? = 0
    var colorId: Int? = 0

    // Each metric has its own grade enum, so the same resultType can give different labels and
    // colors depending on dataType.
    if (dataType == WeightDataEnum.WEIGHT.id) {
        val weightStandardEnum = getWeightStandardEnum(resultType)
        strId = weightStandardEnum?.standard
        colorId = weightStandardEnum?.color
    } else if (dataType == WeightDataEnum.BMI.id) {
        val bmiStandardEnum = getBmiStandardEnum(resultType)
        strId = bmiStandardEnum?.standard
        colorId = bmiStandardEnum?.color
    } else if (dataType == WeightDataEnum.BODY_FAT.id) {
        val fatStandardEnum = getFatStandardEnum(resultType)
        strId = fatStandardEnum?.standard
        colorId = fatStandardEnum?.color
    } else if (dataType == WeightDataEnum.METABOLISM.id) {
        val bmrStandardEnum = getBMRStandardEnum(resultType)
        strId = bmrStandardEnum?.standard
        colorId = bmrStandardEnum?.color
    } else if (dataType == WeightDataEnum.MUSCLE.id) {
        val muscleStandardEnum = getMuscleStandardEnum(resultType)
        strId = muscleStandardEnum?.standard
        colorId = muscleStandardEnum?.color
    } else if (dataType == WeightDataEnum.BONES.id) {
        val boneStandardEnum = getBoneStandardEnum(resultType)
        strId = boneStandardEnum?.standard
        colorId = boneStandardEnum?.color
    } else if (dataType == WeightDataEnum.PROTEIN.id) {
        val proteinStandardEnum = getProteinStandardEnum(resultType)
        strId = proteinStandardEnum?.standard
        colorId = proteinStandardEnum?.color
    } else if (dataType == WeightDataEnum.WATER.id) {
        val moistureStandardEnum = getMoistureStandardEnum(resultType)
        strId = moistureStandardEnum?.standard
        colorId = moistureStandardEnum?.color
    } else if (dataType == WeightDataEnum.SKELETAL_MUSCLE.id) {
        val skMuscleStandardEnum = getSkMuscleStandardEnum(resultType)
        strId = skMuscleStandardEnum?.standard
        colorId = skMuscleStandardEnum?.color
    } else if (dataType == WeightDataEnum.VISCERAL_FAT.id) {
        val visceralFatStandardEnum = getVisceralFatStandardEnum(resultType)
        strId = visceralFatStandardEnum?.standard
        colorId = visceralFatStandardEnum?.color
    } else if (dataType == WeightDataEnum.SUBCUTANEOUS_FAT.id) {
        val subFatStandardEnum = getSubFatStandardEnum(resultType)
        strId = subFatStandardEnum?.standard
        colorId = subFatStandardEnum?.color
    }
    // Index 0 holds the string resource and index 1 the color. A null lookup, or a dataType with
    // no branch such as BODY_AGE or FAT_FREE_WEIGHT, gives [0, 0], so callers must check for 0
    // before resolving either id.
    return intArrayOf(strId ?: 0, colorId ?: 0)
}

/**
 * Chooses the format by metric id. Mass metrics go through parseKg2UnitValue. Ratio metrics are
 * multiplied by 100 (0.235 becomes 23.5) and passed to NumUtil.getFloatByDcimal with 1. METABOLISM
 * and BODY_AGE are truncated toward zero by toInt (1450.7 becomes "1450"). Everything else,
 * including BMI, FAT_FREE_WEIGHT and VISCERAL_FAT, uses Float.toString (22.5 becomes "22.5").
 */
fun parseWeightData(dataEnumId: Int, dataValue: Float): String {
    // The ratio branch expects fractions: a dataValue already given in percent would come out one
    // hundred times too large.
    return if (dataEnumId == WeightDataEnum.WEIGHT.id
        || dataEnumId == WeightDataEnum.MUSCLE.id
        || dataEnumId == WeightDataEnum.BONES.id
        || dataEnumId == WeightDataEnum.MUSCLE.id
    ) {
        // 体重, 肌肉, 骨量
        parseKg2UnitValue(dataValue)
    } else if (dataEnumId == WeightDataEnum.BODY_FAT.id
        || dataEnumId == WeightDataEnum.PROTEIN.id
        || dataEnumId == WeightDataEnum.WATER.id
        || dataEnumId == WeightDataEnum.SUBCUTANEOUS_FAT.id
        || dataEnumId == WeightDataEnum.SKELETAL_MUSCLE.id
    ) {
        // 体脂率, 蛋白质, 水分, 皮下脂肪, 骨骼肌
        NumUtil.getFloatByDcimal((dataValue) * 100, 1).toString()
    } else if (dataEnumId == WeightDataEnum.METABOLISM.id) {
        // 基础代谢
        dataValue.toInt().toString()
    } else if (dataEnumId == WeightDataEnum.BODY_AGE.id) {
        // 身体年龄
        dataValue.toInt().toString()
    } else {
        // 其余数据（如 bmi、去脂体重），不需要处理
        dataValue.toString()
    }
}
