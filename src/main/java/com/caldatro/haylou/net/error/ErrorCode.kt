package com.caldatro.haylou.net.error

/**
 * 接口层错误码
 */
object ErrorCode {
    /**
     * short token失效
     */
    const val SHORT_TOKEN_INVALID = 100001003L

    /**
     * long token失效
     */
    const val LONG_TOKEN_INVALID = 100001004L
}
