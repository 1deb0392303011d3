/*
 * Retrofit API: getGpsData posts a GpsRequest with the NeedToken header set and returns a list of
 * entries. downloadFile takes its URL at call time through @Url and returns the raw body, which
 * writeResponseBodyToDisk can stream to a file.
 */
package com.caldatro.haylou.module.gps

import com.caldatro.haylou.net.HttpResp
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface GpsService {
    @Headers("NeedToken: true")
    @POST("/gps/data")
    suspend fun getGpsData(@Body gpsRequest: GpsRequest): HttpResp<List<GpsResponse>>

    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}
