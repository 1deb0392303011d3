/*
 * Holds the chart payload, with nullable BMI and weight histories; targetWeight and scales are
 * mutable.
 */
package com.caldatro.haylou.ui.fatweight.data

data class WeightChartEntity(
    val bmiHistory: List<BmiChartDataEntity>?,
    val weightHistory: List<WeightChartDataEntity>?,
    var targetWeight: String?,
    var scales: WeightScaleEntity?
)
