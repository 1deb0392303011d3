package com.caldatro.diywatchlib.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.caldatro.diywatchlib.core.DiyDialParam
import com.caldatro.diywatchlib.scan.DiyResScanHelper

/**
 * Draws the dial as the watch shows it: the background, then the first picture of every other
 * element folder at its x/y.
 */
class PreviewHelper(private val diyDialParam: DiyDialParam) {

    fun getPreviewBitmap(targetFile: java.io.File): Bitmap {
        val resMap = DiyResScanHelper(targetFile.absolutePath).startScan().getResMap()
        val bg = BitmapFactory.decodeFile(resMap["background"]?.resPathList?.firstOrNull()
            ?: throw RuntimeException("bg is not found in ${diyDialParam.resPathBase}"))
        val preview = bg.copy(Bitmap.Config.ARGB_8888, true)
        bg.recycle()
        val canvas = Canvas(preview)
        resMap.filter { it.key != "preview" && it.key != "background" }.values.forEach { res ->
            if (!res.prop.getBoolean("isElement", true)) return@forEach
            val path = res.resPathList.firstOrNull() ?: return@forEach
            val pic = BitmapFactory.decodeFile(path) ?: return@forEach
            canvas.drawBitmap(pic, res.prop.getInt("x", 0).toFloat(), res.prop.getInt("y", 0).toFloat(), null)
            pic.recycle()
        }
        return preview
    }
}
