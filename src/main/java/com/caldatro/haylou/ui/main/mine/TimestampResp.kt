/*
 * Server reply to the timestamp request, holding the timestamp as a string.
 */
package com.caldatro.haylou.ui.main.mine

import com.google.gson.annotations.SerializedName

data class TimestampResp(
    @SerializedName("timestamp")
    var timestamp: String
)
