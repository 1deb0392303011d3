/*
 * An exception that carries a numeric code and a message. It is built from an ERROR entry, from an
 * explicit code and text, or from an HttpResp's code and msg.
 */
package com.caldatro.haylou.net.error

import com.caldatro.haylou.net.HttpResp

open class ResponseThrowable : Exception {
    var code = 0
    // 重新new一个String变量，和父类的message并不是同一个
    var errMsg : String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(error.value, e) {
        code = error.key
        this.errMsg = error.value
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(msg, e) {
        this.code = code
        this.errMsg = msg
    }

    constructor(base: HttpResp<*>, e: Throwable? = null) : super(base.msg, e) {
        this.code = base.code
        this.errMsg = base.msg
    }

    /**
     * Prints the code and errMsg joined by a colon and leaves out the cause.
     */
    override fun toString(): String {
        return "$code:$errMsg"
    }
}
