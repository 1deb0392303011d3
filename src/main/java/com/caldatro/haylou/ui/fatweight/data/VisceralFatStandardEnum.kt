/*
 * Maps a visceral fat grade id to a label and a color, on a scale without a low grade: id 1 is
 * NORMAL here, but LOWER in the other grade enums.
 */
package com.caldatro.haylou.ui.fatweight.data

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.caldatro.haylou.R

enum class VisceralFatStandardEnum(val id: Int, @StringRes val standard: Int, @ColorRes val color: Int) {

    NORMAL(1, R.string.my_fat_weight_report_standard_regular, R.color.color_98CF00),

    HIGHER(2, R.string.my_fat_weight_report_standard_higher, R.color.color_FFB403),

    HIGH(3, R.string.my_fat_weight_report_standard_high, R.color.color_F7453E),

}
