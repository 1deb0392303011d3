/*
 * A text view that draws a full-width filled bar along its bottom edge after its text, coloured by
 * whether it is selected.
 */
package com.caldatro.haylou.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.realsil.sdk.core.utility.DensityUtils

class UnderLineTextView(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {
    //绘制
    val paint: Paint = Paint()

    //未选中颜色
    var unselectColor = Color.parseColor("#0fffffff")

    //选中颜色
    var selectColor = Color.parseColor("#ffffff")

    //下划线与文字之间的空隙
    val space: Int = DensityUtils.dip2px(context, 2f)

    /**
     * 是不是选中状态
     */
    var isDrawUnderLine = false
        set(value) {
            field = value
            // Redraws at once so the bar switches between selectColor and unselectColor.
            invalidate()
        }

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.color = unselectColor
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = if (isDrawUnderLine) selectColor else unselectColor
        val x1 = (0).toFloat()
        // The bar is space pixels tall, which is 2 dp: at density 3 a view 100 px tall fills y
        // from 94 to 100.
        val y1 = height.toFloat() - space
        val x2 = width.toFloat()
        val y2 = height.toFloat()
        canvas?.drawRect(x1, y1, x2, y2, paint)
    }


}
