/*
 * Gson model for one GPS data entry. navSys and dataType arrive as strings, which navSysWithName
 * and dataTypeWithName can map to enums.
 */
package com.caldatro.haylou.module.gps

import com.google.gson.annotations.SerializedName

data class GpsResponse(
    @SerializedName("navSys") val navSys: String,
    @SerializedName("verTime") val verTime: String,
    @SerializedName("dataType") val dataType: String,
    @SerializedName("dataName") val dataName: String,
    @SerializedName("file") val gpsF: GpsF
)
