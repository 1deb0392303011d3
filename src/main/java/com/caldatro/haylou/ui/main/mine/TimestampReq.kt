/*
 * Body for the timestamp request, naming the device by a nullable ID.
 */
package com.caldatro.haylou.ui.main.mine

import com.google.gson.annotations.SerializedName

data class TimestampReq(
    @SerializedName("deviceId")
    var deviceId: String?,
)
