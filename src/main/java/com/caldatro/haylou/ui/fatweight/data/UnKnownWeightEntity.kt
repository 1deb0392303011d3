/*
 * Holds one weigh-in record: an integer weight, an optional impedance and scale, and the weighing
 * time.
 */
package com.caldatro.haylou.ui.fatweight.data

data class UnKnownWeightEntity(
    val weightId: String,
    val weight: Int,
    val impedance: String?,
    val scales: WeightScaleEntity?,
    val weighingTime: String
)
