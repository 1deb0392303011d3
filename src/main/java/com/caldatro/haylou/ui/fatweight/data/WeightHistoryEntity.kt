/*
 * Holds one weight history entry, with readings kept as strings and an optional scale reading.
 */
package com.caldatro.haylou.ui.fatweight.data

data class WeightHistoryEntity(
    val weightId: String,
    val weight: String,
    val scales: WeightScaleEntity?,
    val bmi: String,
    val fatRate: String,
    val recordTime: String,
    val type: Int,
)
