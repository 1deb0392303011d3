package com.caldatro.haylou.net

import com.caldatro.haylou.base.BaseResult

/**
 * 接口返回: the envelope {code, msg, data} of the Kotlin coroutine services.
 */
data class HttpResp<T>(val code: Int, val msg: String, val data: T) {
    val isSuccess: Boolean
        get() = code == BaseResult.SUC
}
