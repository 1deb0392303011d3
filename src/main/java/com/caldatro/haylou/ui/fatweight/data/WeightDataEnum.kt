/*
 * Lists the thirteen body-composition metrics the report can show, each with a numeric id, an
 * icon, a name string and a description string. The helpers in WeightDataEnumKt compare against
 * id, not ordinal. Here each id happens to equal the entry's position, so reordering or inserting
 * entries would break that match unless the ids are kept.
 */
package com.caldatro.haylou.ui.fatweight.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.caldatro.haylou.R

/**
 * 体脂秤数据
 */
enum class WeightDataEnum(
    val id: Int,
    @DrawableRes val icon: Int,
    @StringRes val dataName: Int,
    @StringRes val dataDes: Int,
) {

    /**
     * Seven entries pass 0 as dataDes instead of a string resource: WEIGHT, BMI, BODY_FAT,
     * PROTEIN, SKELETAL_MUSCLE, VISCERAL_FAT and SUBCUTANEOUS_FAT. Code that shows descriptions
     * has to check for 0 before resolving it.
     */
    WEIGHT(0, R.mipmap.icon_fat_weight,
        R.string.my_fat_weight_report_weight,
        0
    ),

    BMI(1, R.mipmap.icon_report_bmi,
        R.string.my_fat_weight_report_bmi,
        0
    ),

    BODY_FAT(2, R.mipmap.icon_fat_rate,
        R.string.my_fat_weight_report_body_fat,
        0
    ),

    METABOLISM(3, R.mipmap.icon_metabolism,
        R.string.my_fat_weight_report_metabolism,
        R.string.my_fat_weight_report_metabolism_desc
    ),

    MUSCLE(4, R.mipmap.icon_muscle,
        R.string.my_fat_weight_report_muscle,
        R.string.my_fat_weight_report_muscle_desc
    ),

    BONES(5, R.mipmap.icon_bone,
        R.string.my_fat_weight_report_bones,
        R.string.my_fat_weight_report_bones_desc
    ),

    PROTEIN(6, R.mipmap.icon_protein,
        R.string.my_fat_weight_report_protein,
        0
    ),

    WATER(7, R.mipmap.icon_moisture,
        R.string.my_fat_weight_report_water,
        R.string.my_fat_weight_report_water_desc
    ),

    SKELETAL_MUSCLE(8, R.mipmap.icon_skeletal_muscle,
        R.string.my_fat_weight_report_skeletal_muscle,
        0
    ),

    VISCERAL_FAT(9, R.mipmap.icon_visceral_fat,
        R.string.my_fat_weight_report_visceral_fat,
        0
    ),

    SUBCUTANEOUS_FAT(10, R.mipmap.icon_subcutaneous_fat,
        R.string.my_fat_weight_report_subcutaneous_fat,
        0
    ),

    FAT_FREE_WEIGHT(11, R.mipmap.icon_lean_body,
        R.string.my_fat_weight_report_fat_free_weight,
        R.string.my_fat_weight_report_fat_free_weight_desc
    ),

    BODY_AGE(12, R.mipmap.icon_age,
        R.string.my_fat_weight_report_body_age,
        R.string.my_fat_weight_report_body_age_desc
    ),

}
