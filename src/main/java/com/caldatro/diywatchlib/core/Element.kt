/*
 * Describes one dial element: its position, icon and element type, and the images drawn for it.
 * DiyDialFile first calls writeRes to append the pixel data. It then stores the returned byte
 * total in size and the data's offset in addr. Finally it calls write to emit the fixed record
 * that points at that data.
 */
package com.caldatro.diywatchlib.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import com.caldatro.diywatchlib.ext.customWriteInt
import java.io.DataOutput
import java.nio.ByteBuffer

data class Element(
    private val positionInfo: PositionInfo,
    var atWill: UInt = 0u, private val iconType: IconType, val elementType: ElementType,
    val resPathList: List<String>
) : IWrite {

    private var type2: Byte = 0
    val count = resPathList.size.toUByte()
    var addr: UInt = 0u
    var size: UInt = 0u

    //element write,
    override fun write(dataOutput: DataOutput) {
        dataOutput.customWriteInt(addr.toInt())
        dataOutput.customWriteInt(size.toInt())
        positionInfo.write(dataOutput)
        dataOutput.customWriteInt(atWill.toInt())
        dataOutput.writeByte(iconType.ordinal)
        dataOutput.writeByte(elementType.ordinal)
        dataOutput.writeByte(type2.toInt() and 0xFF)
        dataOutput.writeByte(count.toInt() and 0xFF)
    }

    /**
     * Returns the summed byte length of all images; for example, two 10x20 images give 2*10*20*2 =
     * 800.
     */
    fun writeRes(dataOutput: DataOutput): UInt {
        var res = 0u
        resPathList.forEach {
            val byteArray = picToByteArray(dataOutput, it)
            dataOutput.write(byteArray)
            res += byteArray.size.toUInt()
        }
        return res
    }

    private fun picToByteArray(dataOutput: DataOutput, picPath: String): ByteArray {

        val option = BitmapFactory.Options()
        option.inPreferredConfig = Bitmap.Config.RGB_565
        val srcBitmap = BitmapFactory.decodeFile(picPath, option)
        val srcHeight = srcBitmap.height
        val srcWidth = srcBitmap.width
        // Each decoded image overwrites the width and height, so the record keeps the last image's
        // size, and writeRes must run before write.
        positionInfo.height = srcHeight.toShort()
        positionInfo.width = srcWidth.toShort()
        val destBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.RGB_565)
        val paint = Paint()
        val canvas = Canvas(destBitmap)
        canvas.drawBitmap(srcBitmap, 0f, 0f, paint)
        srcBitmap.recycle()

        // RGB_565 uses two bytes per pixel, so the length is even and the swap loop's i+1 stays in
        // range.
        val buffer = ByteBuffer.allocate(destBitmap.byteCount)
        destBitmap.copyPixelsToBuffer(buffer)
        val bArray = buffer.array()
        // swap the two bytes of every RGB565 pixel
        for (i in bArray.indices step 2) {
            val tmp = bArray[i]
            bArray[i] = bArray[i + 1]
            bArray[i + 1] = tmp
        }
        destBitmap.recycle()
        return bArray
    }


}
