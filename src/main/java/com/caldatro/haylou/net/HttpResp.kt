package com.caldatro.haylou.net

/**
 * 接口返回: the envelope {code, msg, data} of the Kotlin coroutine services.
 */
data class HttpResp<T>(val code: Int, val msg: String, val data: T)
