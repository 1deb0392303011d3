/*
 * Maps a skeletal muscle grade id (1 to 3) to a label string and a color resource, using the same
 * resources as SubFatStandardEnum.
 */
package com.caldatro.haylou.ui.fatweight.data

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.caldatro.haylou.R

enum class SkMuscleStandardEnum(val id: Int, @StringRes val standard: Int, @ColorRes val color: Int) {

    LOWER(1, R.string.my_fat_weight_report_standard_lower, R.color.color_558BFF),

    NORMAL(2, R.string.my_fat_weight_report_standard_normal, R.color.color_98CF00),

    HIGHER(3, R.string.my_fat_weight_report_standard_higher, R.color.color_FFB403),

}
