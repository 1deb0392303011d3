/*
 * Builds the JSON body for uploading one weighing result. The constructor copies each field of a
 * WeightResultEntity into Gson-serialized properties, mostly as strings, under the key names given
 * by @SerializedName. The source entity is @Transient, so Gson leaves it out. Every value except
 * weightId is fixed at construction.
 */
package com.caldatro.haylou.ui.fatweight.data

import com.google.gson.annotations.SerializedName

/**
 * The parameter is nullable, but physicalAge, bodyScore and bmr read it with !!, so constructing
 * with null throws NullPointerException.
 */
class WeightUploadEntity(@Transient private val resultEntity: WeightResultEntity?) {

    /**
     * Not filled from resultEntity, so it stays null unless assigned after construction.
     */
    @SerializedName("weightId") var weightId: String? = null

    /**
     * 单位g
     */
    @SerializedName("weight") val weight: String = resultEntity?.weight.toString()

    /**
     * Kotlin's toString on a null value gives the text "null", so a null source value is sent as
     * that string, which also holds for the safe-call freeFatWeight.
     */
    @SerializedName("impedance") val impedance: String = resultEntity?.impedance.toString()

    /**
     * Passed through as an object, so Gson writes it as nested JSON.
     */
    @SerializedName("scales") val scales: WeightScaleEntity? = resultEntity?.scales

    /**
     * 体质指数BMI
     */
    @SerializedName("bmi") val bmi: String = resultEntity?.bmi.toString()

    /**
     * 体脂百分比
     **/
    @SerializedName("fatRate") val bodyFatPercent: String = resultEntity?.bodyFatPercent.toString()

    /**
     * 肌肉率
     */
    @SerializedName("muscleMass") val musclePercent: String =
        resultEntity?.musclePercent.toString()

    /**
     * 骨量
     */
    @SerializedName("boneMass") val boneMass: String = resultEntity?.boneMass.toString()

    /**
     * 蛋白质
     */
    @SerializedName("protein") val protein: String = resultEntity?.protein.toString()

    /**
     * 水分百分比
     */
    @SerializedName("waterContent") val moisturePercent: String =
        resultEntity?.moisturePercent.toString()

    /**
     * 骨骼肌百分比
     */
    @SerializedName("skeletalMuscleRate") val skeletalMuscle: String =
        resultEntity?.skeletalMuscle.toString()

    /**
     * 内脏脂肪等级
     */
    @SerializedName("visceralFatRate") val visceralFat: String =
        resultEntity?.visceralFat.toString()

    /**
     * 皮下脂肪百分比
     */
    @SerializedName("subcutaneousFatRate") val subcutaneousFatPercent: String =
        resultEntity?.subcutaneousFatPercent.toString()

    /**
     * 去脂体重
     */
    @SerializedName("fatFreeWeight") val freeFatWeight: String =
        resultEntity?.freeFatWeight?.toInt().toString()

    /**
     * 身体年龄
     */
    @SerializedName("physicalAge") val physicalAge: Int = resultEntity?.physicalAge!!

    /**
     * 身体评分
     */
    @SerializedName("bodyScore") val bodyScore: Int = resultEntity?.bodyScore!!

    /**
     * 基础代谢
     */
    @SerializedName("basalMetabolism") val bmr: Int = resultEntity?.bmr!!

    /**
     * 测量时间
     */
    @SerializedName("weighingTime") val weighingTime: String = resultEntity?.weighingTime ?: ""
}
