/*
 * Defines four weight levels, each pairing a numeric id with a display string and a color
 * resource. One lookup per body metric turns a numeric standard id into the matching enum
 * constant. Every lookup tests the id against each constant's id in the written order and returns
 * the first match, or null when nothing matches. Callers must therefore handle null for ids
 * outside the known set. The lookups hold no state and can be called in any order.
 */
package com.caldatro.haylou.ui.fatweight.data

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.caldatro.haylou.R

/**
 * The id is the number that arrives as a standard code. The standard and color values are Android
 * resource ids, so they must be resolved through Resources before display.
 */
enum class WeightStandardEnum(
    val id: Int,

    @StringRes
    val standard: Int,

    @ColorRes
    val color: Int,

) {
    /**
     * 偏瘦
     */
    THIN(1, R.string.my_fat_weight_report_standard_thin, R.color.color_558BFF),

    /**
     * 正常
     */
    NORMAL(2, R.string.my_fat_weight_report_standard_normal, R.color.color_98CF00),

    /**
     * 超重
     */
    OVERWEIGHT(
        3,
        R.string.my_fat_weight_report_standard_over_weight,
        R.color.color_FFB403
    ),

    /**
     * 肥胖
     */
    FAT(4, R.string.my_fat_weight_report_standard_fat, R.color.color_F7453E),
}

/**
 * Maps 1 to THIN, 2 to NORMAL, 3 to OVERWEIGHT and 4 to FAT. For example, 3 yields OVERWEIGHT,
 * while 0 or 5 yields null.
 */
fun getWeightStandardEnum(standardId: Int): WeightStandardEnum? {
    return when (standardId) {
        WeightStandardEnum.THIN.id -> WeightStandardEnum.THIN
        WeightStandardEnum.NORMAL.id -> WeightStandardEnum.NORMAL
        WeightStandardEnum.OVERWEIGHT.id -> WeightStandardEnum.OVERWEIGHT
        WeightStandardEnum.FAT.id -> WeightStandardEnum.FAT
        else -> null
    }
}

/**
 * Branches compare against BMIStandardEnum ids at run time, so if two constants shared an id, the
 * one listed first here would be returned.
 */
fun getBmiStandardEnum(standardId: Int): BMIStandardEnum? {
    return when (standardId) {
        BMIStandardEnum.LOWER.id -> BMIStandardEnum.LOWER
        BMIStandardEnum.NORMAL.id -> BMIStandardEnum.NORMAL
        BMIStandardEnum.HIGHER.id -> BMIStandardEnum.HIGHER
        BMIStandardEnum.HIGH.id -> BMIStandardEnum.HIGH
        else -> null
    }
}

fun getFatStandardEnum(standardId: Int): FATStandardEnum? {
    return when (standardId) {
        FATStandardEnum.LOWER.id -> FATStandardEnum.LOWER
        FATStandardEnum.NORMAL.id -> FATStandardEnum.NORMAL
        FATStandardEnum.HIGHER.id -> FATStandardEnum.HIGHER
        FATStandardEnum.HIGH.id -> FATStandardEnum.HIGH
        else -> null
    }
}

/**
 * The moisture, bone and skeletal muscle lookups each recognise three levels and have no HIGH
 * case.
 */
fun getMoistureStandardEnum(standardId: Int): MoistureStandardEnum? {
    return when (standardId) {
        MoistureStandardEnum.LOWER.id -> MoistureStandardEnum.LOWER
        MoistureStandardEnum.NORMAL.id -> MoistureStandardEnum.NORMAL
        MoistureStandardEnum.HIGHER.id -> MoistureStandardEnum.HIGHER
        else -> null
    }
}

fun getBoneStandardEnum(standardId: Int): BoneStandardEnum? {
    return when (standardId) {
        BoneStandardEnum.LOWER.id -> BoneStandardEnum.LOWER
        BoneStandardEnum.NORMAL.id -> BoneStandardEnum.NORMAL
        BoneStandardEnum.HIGHER.id -> BoneStandardEnum.HIGHER
        else -> null
    }
}

fun getSkMuscleStandardEnum(standardId: Int): SkMuscleStandardEnum? {
    return when (standardId) {
        SkMuscleStandardEnum.LOWER.id -> SkMuscleStandardEnum.LOWER
        SkMuscleStandardEnum.NORMAL.id -> SkMuscleStandardEnum.NORMAL
        SkMuscleStandardEnum.HIGHER.id -> SkMuscleStandardEnum.HIGHER
        else -> null
    }
}

/**
 * Only LOWER and FINE exist for this metric, so any other id gives null, even one that another
 * lookup here accepts.
 */
fun getBMRStandardEnum(standardId: Int): BMRStandardEnum? {
    return when (standardId) {
        BMRStandardEnum.LOWER.id -> BMRStandardEnum.LOWER
        BMRStandardEnum.FINE.id -> BMRStandardEnum.FINE
        else -> null
    }
}

fun getVisceralFatStandardEnum(standardId: Int): VisceralFatStandardEnum? {
    return when (standardId) {
        VisceralFatStandardEnum.NORMAL.id -> VisceralFatStandardEnum.NORMAL
        VisceralFatStandardEnum.HIGHER.id -> VisceralFatStandardEnum.HIGHER
        VisceralFatStandardEnum.HIGH.id -> VisceralFatStandardEnum.HIGH
        else -> null
    }
}

/**
 * HIGHER is tested before NORMAL, which only changes the result if those two constants share an
 * id.
 */
fun getSubFatStandardEnum(standardId: Int): SubFatStandardEnum? {
    return when (standardId) {
        SubFatStandardEnum.LOWER.id -> SubFatStandardEnum.LOWER
        SubFatStandardEnum.HIGHER.id -> SubFatStandardEnum.HIGHER
        SubFatStandardEnum.NORMAL.id -> SubFatStandardEnum.NORMAL
        else -> null
    }
}

/**
 * Protein and muscle use FINE as their third level in place of HIGHER.
 */
fun getProteinStandardEnum(standardId: Int): ProteinStandardEnum? {
    return when (standardId) {
        ProteinStandardEnum.LOWER.id -> ProteinStandardEnum.LOWER
        ProteinStandardEnum.NORMAL.id -> ProteinStandardEnum.NORMAL
        ProteinStandardEnum.FINE.id -> ProteinStandardEnum.FINE
        else -> null
    }
}

fun getMuscleStandardEnum(standardId: Int): MuscleStandardEnum? {
    return when (standardId) {
        MuscleStandardEnum.LOWER.id -> MuscleStandardEnum.LOWER
        MuscleStandardEnum.NORMAL.id -> MuscleStandardEnum.NORMAL
        MuscleStandardEnum.FINE.id -> MuscleStandardEnum.FINE
        else -> null
    }
}

fun getBodyAgeStandardEnum(standardId: Int): BodyAgeStandardEnum? {
    return when (standardId) {
        BodyAgeStandardEnum.LOWER.id -> BodyAgeStandardEnum.LOWER
        BodyAgeStandardEnum.FINE.id -> BodyAgeStandardEnum.FINE
        else -> null
    }
}

/**
 * Covers nine shape constants, and any id that none of them carries returns null.
 */
fun getShapeEnum(shapeId: Int): ShapeStandardEnum? {
    return when (shapeId) {
        ShapeStandardEnum.SHAPE1.id -> ShapeStandardEnum.SHAPE1
        ShapeStandardEnum.SHAPE2.id -> ShapeStandardEnum.SHAPE2
        ShapeStandardEnum.SHAPE3.id -> ShapeStandardEnum.SHAPE3
        ShapeStandardEnum.SHAPE4.id -> ShapeStandardEnum.SHAPE4
        ShapeStandardEnum.SHAPE5.id -> ShapeStandardEnum.SHAPE5
        ShapeStandardEnum.SHAPE6.id -> ShapeStandardEnum.SHAPE6
        ShapeStandardEnum.SHAPE7.id -> ShapeStandardEnum.SHAPE7
        ShapeStandardEnum.SHAPE8.id -> ShapeStandardEnum.SHAPE8
        ShapeStandardEnum.SHAPE9.id -> ShapeStandardEnum.SHAPE9
        else -> null
    }
}
