/*
 * Writes the dial header in this order: fixed magic and valid bytes, dial type and id,
 * element-type bitmask, element count, then the offset where the resource data begins, and
 * reserved zeros.
 */
package com.caldatro.diywatchlib.core

import com.caldatro.diywatchlib.ext.customWriteInt
import com.caldatro.diywatchlib.ext.customWriteShort
import java.io.DataOutput

class Head(val dialType: Short, val id: Short) : IWrite {
    private val magic = byteArrayOf(0x64, 0x69, 0x61, 0x6c)
    private val valid = byteArrayOf(-1, -1, -1, -1)
    var elementType: UInt = 0x0u
    var elementCount: UByte = 0u
    private val reserve = ByteArray(12)
    var addrOffset: UShort = 0u

    override fun write(dataOutput: DataOutput) {
        dataOutput.write(this.magic)
        dataOutput.write(this.valid)
        dataOutput.customWriteShort(dialType.toInt())
        dataOutput.customWriteShort(id.toInt())
        dataOutput.customWriteInt(elementType.toInt())
        dataOutput.writeByte(elementCount.toInt() and 0xFF)
        // This pad byte makes the fields total 4+4+2+2+4+1+1+2+12 = 32 bytes, matching HEAD_SIZE.
        dataOutput.writeByte(0)
        dataOutput.customWriteShort(addrOffset.toInt() and 0xFFFF)
        dataOutput.write(reserve)
    }

}
