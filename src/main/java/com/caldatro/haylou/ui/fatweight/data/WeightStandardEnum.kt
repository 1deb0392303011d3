package com.caldatro.haylou.ui.fatweight.data

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.caldatro.haylou.R

/**
 * The id runs 1 to 4 from thin to fat; standard is a string resource and color a color resource
 * for display.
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
