/*
 * Response to the sport data upload, holding the server's update time as a string.
 */
package com.caldatro.haylou.ui.main.mine

data class SportDataResp(
    val updateTime: String
)
