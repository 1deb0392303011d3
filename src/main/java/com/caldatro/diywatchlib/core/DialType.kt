/*
 * Dial model codes; the short value goes into the file header.
 */
package com.caldatro.diywatchlib.core

enum class DialType(val value: Short) {
    LS_05S(1)
}
