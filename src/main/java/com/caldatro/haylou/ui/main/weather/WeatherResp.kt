/*
 * Gson fills the JSON array "wea7day" into one WeatherRespBean per forecast day.
 */
package com.caldatro.haylou.ui.main.weather

import com.google.gson.annotations.SerializedName

data class WeatherResp(@SerializedName("wea7day")
                       val wea7day: List<WeatherRespBean>)
