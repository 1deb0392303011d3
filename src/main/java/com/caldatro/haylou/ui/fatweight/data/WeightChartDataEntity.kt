/*
 * Holds one chart point: a float weight, its record time string and its scale.
 */
package com.caldatro.haylou.ui.fatweight.data

data class WeightChartDataEntity(val weight: Float, val recordTime: String, val scales: WeightScaleEntity)
