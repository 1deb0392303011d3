package com.caldatro.diywatchlib.ext

import java.io.DataOutput
import java.io.File

/**
 * The dial file is little-endian, unlike DataOutput's own writeInt/writeShort.
 */
fun DataOutput.customWriteInt(value: Int) {
    write(byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte()))
}

fun DataOutput.customWriteShort(value: Int) {
    write(byteArrayOf(value.toByte(), (value shr 8).toByte()))
}

fun File.isPic(): Boolean = isFile && extension.lowercase() in setOf("png", "jpg", "jpeg", "bmp", "webp")
