/*
 * One chart point: a float value and a date string, typed as WEIGHT unless stated otherwise.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.caldatro.haylou.view.curve.ChartData

data class ChartDataEntity(
    val data: Float,
    val date: String,
    val dataType: ChartData = ChartData.WEIGHT,
) {
    var scales:WeightScaleEntity?=null
}
