/*
 * Request body for the heart-rate queries. Gson writes each field under its own name, and timeZone
 * defaults to the current zone.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.google.gson.annotations.SerializedName
import com.caldatro.haylou.utils.DateUtils

data class HeartRateRequest(
    @SerializedName("startDate")
    val startDate: String,

    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("timeZone")
    val timeZone: String = DateUtils.getCurrentTimeZone()
)
