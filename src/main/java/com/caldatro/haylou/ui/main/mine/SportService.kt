/*
 * Retrofit endpoints for bracelet data, each a POST with a request body and a NeedToken header:
 * sport statistics, the device timestamp and the sport data upload.
 */
package com.caldatro.haylou.ui.main.mine

import com.caldatro.haylou.bean.SimpleBean
import com.caldatro.haylou.net.HttpResp
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SportService {

    @POST("braceletData/data/sport/statistics")
    @Headers("NeedToken: true")
    suspend fun getSportStatisticsData(
        @Body sportRequest: SportRequest
    ): HttpResp<SimpleBean.Data>


    /**
     * Sends a TimestampReq holding a device ID and returns a TimestampResp; both the request and
     * the result may be null.
     */
    @POST("braceletData/data/timestamp")
    @Headers("NeedToken: true")
    suspend fun getTimestamp(
        @Body timestampReq: TimestampReq?
    ): HttpResp<TimestampResp?>

    /**
     * 上传运动数据
     */
    @POST("braceletData/upload/data")
    @Headers("NeedToken: true")
    suspend fun updateSportData(
        @Body sportDataReq: SportDataReq?
    ): HttpResp<SportDataResp?>
}
