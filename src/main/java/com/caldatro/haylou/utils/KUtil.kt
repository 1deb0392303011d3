/*
 * Big-endian byte-to-number helpers that read from index 0; an array shorter than the bytes read
 * throws.
 */
package com.caldatro.haylou.utils

class KUtil {
    companion object {
        /**
         * Reads four bytes as a signed 32-bit Int; the first byte needs no mask because its sign
         * bits shift out.
         */
        fun convertTwoUnSignInt(byteArray: ByteArray): Int {
            return byteArray[0].toInt() shl 24 or (byteArray[1].toInt() and 0xff shl 16) or (byteArray[2].toInt() and 0xff shl 8) or (byteArray[3].toInt() and 0xff)
        }

        /**
         * Reads two bytes as a signed 16-bit value, e.g. FF 38 gives -200.
         */
        fun convertTwoSignInt(byteArray: ByteArray): Int {
            return byteArray[0].toInt() shl 8 or (byteArray[1].toInt() and 0xff)
        }

        /**
         * Reads two bytes as an unsigned value from 0 to 65535, e.g. 01 02 gives 258.
         */
        @JvmStatic
        fun convertFourUnSignInt(byteArray: ByteArray): Int {
            return byteArray[0].toInt() and 0xFF shl 8 or (byteArray[1].toInt() and 0xFF)
        }
        // 4个unsigned 转为longd

        @JvmStatic
        fun convertFourUnSignLong(byteArray: ByteArray): Long {
            // Masking every byte into a Long keeps the value unsigned, so FF FF FF FF gives
            // 4294967295 rather than -1.
            return (byteArray[0].toLong() and 0xFF shl 24 or (byteArray[1].toLong() and 0xFF shl 16) or (byteArray[2].toLong() and 0xFF shl 8) or (byteArray[3].toLong() and 0xFF))
        }
    }
}
