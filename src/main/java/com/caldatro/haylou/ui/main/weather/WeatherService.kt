/*
 * Declares a Retrofit API with one suspending call that POSTs a WeatherRequest as the body to
 * weather/7daysHeFeng and returns the forecast inside HttpResp, or null, which callers must
 * handle.
 */
package com.caldatro.haylou.ui.main.weather

import com.caldatro.haylou.net.HttpResp
import retrofit2.http.Body
import retrofit2.http.POST

interface WeatherService {
    /**
     * 获取七日天气
     */
    @POST("weather/7daysHeFeng")
    suspend fun getWeather7Day(@Body weatherRequest: WeatherRequest): HttpResp<WeatherResp>?
}
