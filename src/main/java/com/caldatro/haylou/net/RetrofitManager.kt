/*
 * Builds one Retrofit instance on first use and creates service interfaces from it, so every
 * service shares its base URL, OkHttp client, Gson converter and RxJava call adapter.
 */
package com.caldatro.haylou.net

import kotlin.LazyThreadSafetyMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit管理类
 */
object RetrofitManager {

    /**
     * SYNCHRONIZED lazy initialization makes concurrent first callers build the instance only
     * once.
     */
    private val retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
                .baseUrl(RetrofitFactory.baseUrl(RetrofitFactory.SERVICE_BASE_URL_PROPERTY, "https://app.service.example/"))
                .client(RetrofitFactory.getOkHttpClient(null))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
    }

    /**
     * Each call returns a new proxy backed by the same shared instance.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
