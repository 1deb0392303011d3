/*
 * Tints a bitmap with a single color by drawing it through a SRC_ATOP color filter onto a new
 * ARGB_8888 bitmap of the same size, leaving the input bitmap unchanged.
 */
package com.caldatro.diywatchlib.color

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

class ColorHelper {
    fun bitmapToChangeColor(bitmap: Bitmap,changeColor: Int,pixIsChange: (alpha : Int, r: Int, g: Int, b: Int) -> Boolean = ::pixIsChange):Bitmap{
        // SRC_ATOP keeps each pixel's alpha and replaces its color, so an opaque red over a
        // half-transparent grey pixel gives half-transparent red.
        val colorFilter = PorterDuffColorFilter(changeColor,PorterDuff.Mode.SRC_ATOP)
        val targetBitmap = Bitmap.createBitmap(bitmap.width,bitmap.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        val paint = Paint()
        paint.setColorFilter(colorFilter)
        canvas.drawBitmap(bitmap,0f,0f, paint)
        return targetBitmap
    }

    /**
     * Returns false only for pure black and ignores alpha: (255,0,0,0) gives false, while
     * (255,1,0,0) gives true.
     */
    private fun pixIsChange(a : Int, r: Int, g: Int, b: Int) : Boolean{
        return !(r == 0 && g == 0 && b == 0)
    }
}
