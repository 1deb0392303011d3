/*
 * Pairs the two BMR grade ids, 1 and 2, with a label and a color resource.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.R

enum class BMRStandardEnum(val id:Int, val standard:Int, val color:Int) {
    LOWER(1, R.string.my_fat_weight_report_standard_lower,R.color.color_558BFF),
    FINE(2, R.string.my_fat_weight_report_standard_fine,R.color.color_3DE4C8),
}
