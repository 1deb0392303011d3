/*
 * Retrofit interface whose methods all POST to a full URL passed in by the caller and read the
 * body as a String. Form-encoded and multipart variants are offered, and all but one return an Rx
 * Observable; getStringResponse returns a Call instead.
 */
package com.caldatro.haylou.base;

import rx.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface BaseApi {
    @FormUrlEncoded
    @POST
    Observable<String> getStringData(@Url String url, @FieldMap Map<String, String> params);


    @Multipart
    @POST
    Observable<String> getFileData(@Url String url, @PartMap Map<String, RequestBody> params);



    @FormUrlEncoded
    @POST
    Call<String> getStringResponse(@Url String url, @FieldMap Map<String, String> params);



    /**
     * Sends three named text parts plus one file part built by the caller.
     */
    @Multipart
    @POST()
    Observable<String> upImg(@Url String url, @Part("FunName") RequestBody funName,
                             @Part("path") RequestBody path, @Part("appfile") RequestBody appFile, @Part MultipartBody.Part file);


}
