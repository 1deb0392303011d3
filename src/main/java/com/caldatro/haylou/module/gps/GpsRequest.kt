/*
 * Gson request body asking for GPS data by type and navigation system name; dataDays defaults to
 * 0.
 */
package com.caldatro.haylou.module.gps

import com.google.gson.annotations.SerializedName

data class GpsRequest(
    @SerializedName("dataType") var dataType: String,
    @SerializedName("navSys") var navSys: String,
    @SerializedName("dataDays") var dataDays: Int = 0
)
