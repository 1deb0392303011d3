/*
 * Height units, each with a numeric id and the label shown beside values.
 */
package com.caldatro.haylou.ui.fatweight.data

/**
 * 身高单位
 */
enum class HeightUnitEnum(val unitId: Int, val unit: String) {
    CM(0, "cm"),
    INCH(1, "inch"),
}
