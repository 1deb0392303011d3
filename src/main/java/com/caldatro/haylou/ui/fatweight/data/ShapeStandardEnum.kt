/*
 * Lists the nine body-shape grades, each with only a label string resource and no color, unlike
 * the other standard enums. Ids run from 1 to 9 in declaration order, so each id equals its
 * ordinal plus one.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.R

enum class ShapeStandardEnum(val id:Int, val standard:Int) {
    SHAPE1(1, R.string.my_fat_weight_report_standard_shape1),
    SHAPE2(2, R.string.my_fat_weight_report_standard_shape2),
    SHAPE3(3, R.string.my_fat_weight_report_standard_shape3),
    SHAPE4(4, R.string.my_fat_weight_report_standard_shape4),
    SHAPE5(5, R.string.my_fat_weight_report_standard_shape5),
    SHAPE6(6, R.string.my_fat_weight_report_standard_shape6),
    SHAPE7(7, R.string.my_fat_weight_report_standard_shape7),
    SHAPE8(8, R.string.my_fat_weight_report_standard_shape8),
    SHAPE9(9, R.string.my_fat_weight_report_standard_shape9)
}
