/*
 * Byte sizes of the header and element records, plus a demo main printing even-index items.
 */
@file:JvmName("DiyDialFileKt")

package com.caldatro.diywatchlib.core

const val HEAD_SIZE = 32
const val ELEMENT_SIZE = 28

fun main() {
    val list = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    for (i in list.indices step 2) {
        println(list[i])
    }
}
