/*
 * Declares Retrofit endpoints that post the same HeartRateRequest body to a day, week, month or
 * year period path. Each call suspends until the response arrives and returns a HttpResp wrapping
 * HeartRateData.
 */
package com.caldatro.haylou.ui.main.home.heartrate

import com.caldatro.haylou.net.HttpResp
import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface HeartRateService {

    /**
     * Every call sends the custom header NeedToken set to true. The four methods differ only in
     * the last segment of the path.
     */
    @Headers("NeedToken: true")
    @POST("hrm/data/period/day")
    suspend fun getHeartDataByDay(@Body heartRateRequest: HeartRateRequest): HttpResp<HeartRateData>

    @Headers("NeedToken: true")
    @POST("hrm/data/period/week")
    suspend fun getHeartDataByWeek(@Body heartRateRequest: HeartRateRequest): HttpResp<HeartRateData>

    @Headers("NeedToken: true")
    @POST("hrm/data/period/month")
    suspend fun getHeartDataByMonth(@Body heartRateRequest: HeartRateRequest): HttpResp<HeartRateData>

    @Headers("NeedToken: true")
    @POST("hrm/data/period/year")
    suspend fun getHeartDataByYear(@Body heartRateRequest: HeartRateRequest): HttpResp<HeartRateData>
}
