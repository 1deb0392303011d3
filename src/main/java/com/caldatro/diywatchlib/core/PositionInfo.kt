package com.caldatro.diywatchlib.core

import com.caldatro.diywatchlib.ext.customWriteShort
import java.io.DataOutput

/**
 * Where an element sits on the dial: 12 bytes in the element table (x, y, width, height,
 * alignment, two reserved bytes).
 */
class PositionInfo(
    val x: Short, val y: Short, var width: Short = 0, var height: Short = 0,
    val alignment: Alignment = Alignment.GUI_TA_NO
) : IWrite {
    override fun write(dataOutput: DataOutput) {
        dataOutput.customWriteShort(x.toInt())
        dataOutput.customWriteShort(y.toInt())
        dataOutput.customWriteShort(width.toInt())
        dataOutput.customWriteShort(height.toInt())
        dataOutput.customWriteShort(alignment.value.toInt())
        dataOutput.customWriteShort(0)
    }
}
