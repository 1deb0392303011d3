/*
 * Holds one value in kilograms and pounds, both defaulting to zero when not given.
 */
package com.caldatro.haylou.ui.fatweight.data

data class WeightScaleEntity(
    /**
     * 千克
     */
    val kg: Int = 0,

    val lb: Int = 0
)
