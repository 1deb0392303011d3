/*
 * Holds one full body composition record for a member, keyed by weightId. It has numeric metrics,
 * the sex, age and stature used alongside them, and an optional scale reading that may be null.
 */
package com.caldatro.haylou.ui.fatweight.data

data class WeightRecordEntity(
    val weightId: String,
    val mainMemberId: String,
    val memberId: String,
    val weight: Int,
    val impedance: String,
    val bmi: Float,
    val fatRate: Float,
    val basalMetabolism: Int,
    val muscleMass: Float,
    val boneMass: Float,
    val protein: Float,
    val waterContent: Float,
    val skeletalMuscleRate: Float,
    val visceralFatRate: Float,
    val subcutaneousFatRate: Float,
    val fatFreeWeight: Float,
    val physicalAge: Int,
    val bodyScore: Int,
    val shape: String,
    val weighingTime: String,
    val sex: Int,
    val age: Int,
    val stature: Float,
    val scales: WeightScaleEntity?,
)
