/*
 * Request body that bundles sleep, heart-rate, step and sport records for one device and one
 * upload time.
 */
package com.caldatro.haylou.ui.main.mine

import com.google.gson.annotations.SerializedName
import com.caldatro.haylou.db.entity.HeartRateDataEntity
import com.caldatro.haylou.db.entity.SleepDataEntity
import com.caldatro.haylou.db.entity.SportEntity
import com.caldatro.haylou.db.entity.StepDataEntity

/**
 * The sleep, hrm and step lists default to empty mutable lists; the sport list has no default and
 * must always be passed.
 */
data class SportDataReq(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("uploadTime") val uploadTime: String,
    @SerializedName("sleep") var sleep: MutableList<SleepDataEntity> = ArrayList(),
    @SerializedName("hrm") var hrm: MutableList<HeartRateDataEntity> = ArrayList(),
    @SerializedName("step") var step: MutableList<StepDataEntity> = ArrayList(),
    @SerializedName("sport") val sportEntityList: List<SportEntity>
)
