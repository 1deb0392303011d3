/*
 * Maps BMI grade ids 1 to 4 to a label string resource and a color resource, running from lower
 * through normal and higher to high.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.R

enum class BMIStandardEnum(val id:Int, val standard:Int, val color:Int) {
    LOWER(1, R.string.my_fat_weight_report_standard_lower,R.color.color_558BFF),
    NORMAL(2, R.string.my_fat_weight_report_standard_normal,R.color.color_98CF00),
    HIGHER(3, R.string.my_fat_weight_report_standard_higher,R.color.color_FFB403),
    HIGH(4, R.string.my_fat_weight_report_standard_high,R.color.color_F7453E)
}
