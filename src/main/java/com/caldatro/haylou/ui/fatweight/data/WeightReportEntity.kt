package com.caldatro.haylou.ui.fatweight.data

import com.google.gson.annotations.SerializedName

/**
 * 体脂秤评估报告
 */
data class WeightReportEntity(
    @SerializedName("bodyScore")
    //身体分数
    val bodyScore: Int,

    @SerializedName("shape")
    //身型描述
    val shape: String?,
    @SerializedName("weighingTime")
    //称重时间
    val weighingTime: String,
    @SerializedName("reportList")
    //身体各个维度指标数据评估
    val reportList: List<WeightReportDataEntity>?,
)
