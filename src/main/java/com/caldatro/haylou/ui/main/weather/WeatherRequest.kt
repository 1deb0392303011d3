/*
 * Holds the location sent as the JSON body of the seven-day weather request: country, province and
 * city are required, while area, lng and lat default to empty strings, so a caller may give only
 * the region names.
 */
package com.caldatro.haylou.ui.main.weather

import com.google.gson.annotations.SerializedName

data class WeatherRequest(@SerializedName("country")
                          var country: String,
                          @SerializedName("province")
                          var province: String,
                          @SerializedName("city")
                          var city: String,
                          @SerializedName("area")
                          var area: String = "",
                          @SerializedName("lng")
                          var lng: String = "",
                          @SerializedName("lat")
                          var lat: String = "")
