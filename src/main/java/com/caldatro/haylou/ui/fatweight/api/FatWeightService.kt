/*
 * Declares the Retrofit endpoints for body-fat scale data: reports, recent weights and chart
 * history, calendar lookups, uploads and edits of measurements, unclaimed weight records, and
 * member management. Every method is a suspend function that returns an HttpResp wrapper, so
 * callers must run it in a coroutine and unwrap the result themselves. Every endpoint sends the
 * header NeedToken: true. Request bodies come in three forms: typed entities that the converter
 * serializes, RequestBody objects the caller builds, or plain lists.
 */
package com.caldatro.haylou.ui.fatweight.api

import com.caldatro.haylou.bean.NoDataBean
import com.caldatro.haylou.net.HttpResp
import com.caldatro.haylou.ui.fatweight.data.UnKnownWeightListEntity
import com.caldatro.haylou.ui.fatweight.data.WeightChartEntity
import com.caldatro.haylou.ui.fatweight.data.WeightHistoryEntity
import com.caldatro.haylou.ui.fatweight.data.WeightRecordEntity
import com.caldatro.haylou.ui.fatweight.data.WeightReportEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUploadEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity
import com.caldatro.haylou.ui.fatweight.data.WeightUserListEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FatWeightService {

    @GET("fat/weight/report")
    @Headers("NeedToken: true")
    suspend fun getRecentReport(
        @Query("memberId") memberId: String,
        @Query("weightId") weightId: String?,
    ):HttpResp<WeightReportEntity>

    /**
     * If memberId is null, the request goes out with no query parameters at all.
     */
    @GET("fat/weight/recent")
    @Headers("NeedToken: true")
    suspend fun getRecentWeight(
        @Query("memberId") memberId: String?,
    ):HttpResp<WeightRecordEntity>

    @GET("fat/weight/recent/history")
    @Headers("NeedToken: true")
    suspend fun getWeightChartData(
        @Query("memberId") memberId: String?,
    ):HttpResp<WeightChartEntity>

    /**
     * The caller builds the RequestBody, so the call site sets its keys and content type. The
     * reply is a list of strings.
     */
    @Headers("NeedToken: true")
    @POST("fat/weight/calendar")
    suspend fun getWeightRecordCalendar(@Body params:RequestBody): HttpResp<List<String>>

    @Headers("NeedToken: true")
    @POST("fat/weight/calendar/weights")
    suspend fun getWeightHistoryByDate(@Body params:RequestBody): HttpResp<List<WeightHistoryEntity>>

    /**
     * This sends one entity. uploadWeightData below sends a list, so many measurements can go in
     * one request.
     */
    @Headers("NeedToken: true")
    @POST("fat/weight/update")
    suspend fun updateWeightData(@Body params:WeightUploadEntity): HttpResp<NoDataBean>

    @Headers("NeedToken: true")
    @POST("fat/weight/upload")
    suspend fun uploadWeightData(@Body params:List<WeightUploadEntity>): HttpResp<NoDataBean>

    //手动录入测量结果
    @Headers("NeedToken: true")
    @POST("fat/member/setManualWeight")
    suspend fun uploadWeightDataByUser(@Body params: RequestBody): HttpResp<NoDataBean>

    //设置用户的目标体重
    @Headers("NeedToken: true")
    @POST("fat/member/setTargetWeight")
    suspend fun updateMemberWeightTarget(@Body params: RequestBody): HttpResp<NoDataBean>

    /**
     * pageNo and pageSize are path segments, not query values. For example, 1 and 20 request
     * fat/weight/unclaimeds/1/20.
     */
    @GET("fat/weight/unclaimeds/{pageNo}/{pageSize}")
    @Headers("NeedToken: true")
    suspend fun getUnKnownWeightList(@Path("pageNo") pageNo: Int, @Path("pageSize") pageSize: Int): HttpResp<UnKnownWeightListEntity>

    /**
     * The list of strings is itself the request body, not wrapped in an object.
     */
    @Headers("NeedToken: true")
    @POST("fat/weight/clearWeight")
    suspend fun deleteUnKnownWeight(@Body params: List<String>): HttpResp<NoDataBean>

    /**
     * This is a GET keyed by memberId. It returns HttpResp<*>, so callers get no typed payload.
     */
    @GET("fat/weight/clearAllWeight")
    @Headers("NeedToken: true")
    suspend fun deleteAllUnKnownWeight(@Query("memberId") memberId: String): HttpResp<*>

    @Headers("NeedToken: true")
    @POST("fat/weight/claimWeight")
    suspend fun saveUnKnownWeight(@Body params: RequestBody): HttpResp<NoDataBean>

    /**
     * Paging uses path segments in the same way as getUnKnownWeightList.
     */
    @GET("fat/member/list/{pageNo}/{pageSize}")
    @Headers("NeedToken: true")
    suspend fun getMemberList(
        @Path("pageNo") pageNo: Int,
        @Path("pageSize") pageSize: Int
    ): HttpResp<WeightUserListEntity>

    //查询用户本人
    @GET("fat/member/buildMainMember")
    @Headers("NeedToken: true")
    suspend fun initWeightMainMember():HttpResp<WeightUserInfoEntity>

    @Headers("NeedToken: true")
    @POST("fat/member/addMember")
    suspend fun addWeightMember(@Body params: WeightUserInfoEntity):HttpResp<NoDataBean>

    /**
     * The query key here is id, not memberId.
     */
    @GET("fat/member/findById")
    @Headers("NeedToken: true")
    suspend fun getMemberInfo(@Query("id") id: String): HttpResp<WeightUserInfoEntity>

    @Headers("NeedToken: true")
    @POST("fat/member/delMember")
    suspend fun deleteWeightMember(@Body params: RequestBody): HttpResp<NoDataBean>

    @Headers("NeedToken: true")
    @POST("fat/member/editMember")
    suspend fun updateWeightMember(@Body params: WeightUserInfoEntity): HttpResp<NoDataBean>
}
