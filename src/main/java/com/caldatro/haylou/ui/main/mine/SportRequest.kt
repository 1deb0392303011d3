package com.caldatro.haylou.ui.main.mine

import com.google.gson.annotations.SerializedName

/**
 * 运动统计 请求参数
 */
data class SportRequest(
    @SerializedName("sportType") var sportType: String = "",
    @SerializedName("timeZone") var timeZone: String = "",
    @SerializedName("startDate") var startDate: String = "",
    @SerializedName("endDate") var endDate: String = "",
)
