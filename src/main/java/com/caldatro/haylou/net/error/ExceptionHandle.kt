/*
 * Maps any Throwable from a network call onto a ResponseThrowable, so callers handle one error
 * type. An existing ResponseThrowable passes through unchanged. HTTP, JSON or parse, connect, SSL,
 * socket-timeout and unknown-host failures each map to a fixed ERROR entry. Anything else becomes
 * UNKNOWN.
 */
package com.caldatro.haylou.net.error

import android.net.ParseException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 网络请求异常处理工具类
 */
object ExceptionHandle {
    fun handleException(e: Throwable): ResponseThrowable {
        // Branches are checked in order, and the first matching type wins.
        return when {
            e is ResponseThrowable -> {
                e
            }
            e is HttpException -> {
                ResponseThrowable(ERROR.HTTP_ERROR, e)
            }
            e is JsonParseException || e is JSONException || e is ParseException -> {
                ResponseThrowable(ERROR.PARSE_ERROR, e)
            }
            e is ConnectException -> {
                ResponseThrowable(ERROR.NETWORD_ERROR, e)
            }
            e is SSLException -> {
                ResponseThrowable(ERROR.SSL_ERROR, e)
            }
            e is SocketTimeoutException -> {
                ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            }
            e is UnknownHostException -> {
                ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            }
            else -> {
                // An unmatched error with a non-empty message keeps that message under the UNKNOWN
                // key. For example, an IllegalStateException("boom") yields code ERROR.UNKNOWN.key
                // and errMsg "boom". Otherwise the UNKNOWN entry's own text is used.
                val message = e.message
                if (!message.isNullOrEmpty()) {
                    ResponseThrowable(ERROR.UNKNOWN.key, message, e)
                } else {
                    ResponseThrowable(ERROR.UNKNOWN, e)
                }
            }
        }
    }
}
