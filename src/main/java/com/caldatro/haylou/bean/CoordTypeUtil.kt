/*
 * Looks up a CoordType by its id field with a linear scan, falling back to DEFAULT.
 */
@file:JvmName("CoordTypeUtil")

package com.caldatro.haylou.bean

// 未匹配到id时返回默认类型
fun withId(id: Int): CoordType {
    for (value in CoordType.values()) {
        if (value.id == id) {
            return value
        }
    }
    return CoordType.DEFAULT
}

fun main() {
    CoordType.GPS.ordinal
}
