/*
 * Builds a byte array, keeping each int's low 8 bits; 0x81 becomes -127.
 */
@file:JvmName("GPS")

package com.caldatro.haylou.service.watch.youcy

fun arrayByte(vararg nums: Int): ByteArray {
    val byteArray = ByteArray(nums.size)
    for (i in nums.indices) {
        byteArray[i] = nums[i].toByte()
    }
    return byteArray
}
