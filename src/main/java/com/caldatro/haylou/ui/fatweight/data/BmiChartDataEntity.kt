/*
 * Holds one BMI value and its record-time string, for charting.
 */
package com.caldatro.haylou.ui.fatweight.data

data class BmiChartDataEntity(
    val bmi: Float,
    val recordTime: String,
)
