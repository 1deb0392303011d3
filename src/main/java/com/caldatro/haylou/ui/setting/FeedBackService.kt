/*
 * Declares two Retrofit endpoints sent with a NeedToken header: a multipart image upload that
 * returns ImgFile entries, and a save call taking a FeedBackReq whose images list holds entries of
 * that type.
 */
package com.caldatro.haylou.ui.setting

import com.caldatro.haylou.net.HttpResp
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedBackService {
    @POST("upload/feedbackImage")
    @Headers("NeedToken: true")
    suspend fun uploadFiles(@Body requestBody: MultipartBody): HttpResp<MutableList<ImgFile>>


    @POST("user/feedback/save")
    @Headers("NeedToken: true")
    suspend fun save(@Body feedBackReq: FeedBackReq): HttpResp<String>

}
