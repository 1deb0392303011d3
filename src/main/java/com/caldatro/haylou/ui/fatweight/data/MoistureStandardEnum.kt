/*
 * Maps moisture grade ids 1 to 3 to label and color resources for lower, normal and higher.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.R

enum class MoistureStandardEnum(val id:Int, val standard:Int, val color:Int) {
    LOWER(1, R.string.my_fat_weight_report_standard_lower,R.color.color_558BFF),
    NORMAL(2, R.string.my_fat_weight_report_standard_normal,R.color.color_98CF00),
    HIGHER(3, R.string.my_fat_weight_report_standard_higher,R.color.color_FFB403),
}
