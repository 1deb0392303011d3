/*
 * Draws a round colour swatch: a white background, an outer ring shown only while isSelect is
 * true, an optional thin inner ring and a disc filled with bgColor. The view is inflated from XML,
 * and the two-argument constructor reads sizes and colours from the CircleView styleable
 * attributes. Setting isSelect redraws the view, which is how ColorAdapter shows the picked
 * colour.
 */
package com.caldatro.haylou.ui.main.diywatchface

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.caldatro.haylou.R

class CircleView : View {

    private val clipPath = Path()

    // 表内颜色
    var bgColor = 0

    /**
     * outBorderSize：外层边框尺寸
     * borderPadding：边框和表内颜色的间距
     * outBorderColor：外层边框的颜色
     * interBorderSize：内层边框的粗细
     * interBorderColor：内层边框颜色
     */
    private var outBorderSize = 2f
    private var borderPadding = 5f
    private var outBorderColor = -0xffff01
    private var interBorderSize = 0.5f
    private var interBorderColor = 0
    var isSelect = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Set in the three-argument constructor, which the two-argument one also runs, so it exists
     * before onDraw.
     */
    private lateinit var paint: Paint

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        paint = Paint()
        paint.apply {
            isAntiAlias = true
        }
    }

    /**
     * Only this constructor reads the XML attributes; the three-argument one on its own keeps the
     * field defaults.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        initRes(attrs)
    }

    private fun initRes(attrs: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CircleView)
        try {
            outBorderColor = typedArray.getColor(
                R.styleable.CircleView_border_color,
                resources.getColor(R.color.color_558BFF)
            )

            outBorderSize = typedArray.getDimension(
                R.styleable.CircleView_border_size, 5f
            )
            interBorderColor = typedArray.getColor(
                R.styleable.CircleView_inter_border_color,
                resources.getColor(R.color.color_B3B3B3)
            )

            interBorderSize = typedArray.getDimension(
                R.styleable.CircleView_inter_border_size, 0.5f
            )
            borderPadding =
                typedArray.getDimension(R.styleable.CircleView_borderPadding, 4f)
            bgColor =
                typedArray.getColor(R.styleable.CircleView_color, resources.getColor(R.color.white))
        } finally {
            // In finally, so the TypedArray is returned even when a read throws.
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width spec is used for both sides, so the view is always square, and onDraw takes
        // its centre from width alone.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.WHITE)
        //确定中心，半径
        val x = width / 2f
        val y = width / 2f
        // 画外框
        if (isSelect) {
            paint.run {
                style = Paint.Style.STROKE
                strokeWidth = outBorderSize
                color = outBorderColor
            }
            // The radius keeps the stroke inside the bounds: width 100 and border 5 give centre 50
            // and radius 45.
            canvas.drawCircle(x, y, x - outBorderSize, paint)
        }
        // 画内边框
        if (interBorderSize > 0) {
            paint.run {
                style = Paint.Style.STROKE
                strokeWidth = interBorderSize
                color = interBorderColor
            }
            // This ring and the fill share one radius: width 100, border 5, padding 4 and inner
            // 0.5 give 50 - 5 - 4 - 0.5 = 40.5.
            canvas.drawCircle(
                x, y,
                x - outBorderSize - borderPadding - interBorderSize, paint
            )
        }
        // 画内容底色
        paint.run {
            style = Paint.Style.FILL
            color = bgColor
        }
        // Drawn after the inner ring at the same radius, so the fill covers the inner half of that
        // ring's stroke.
        canvas.drawCircle(
            x, y,
            x - outBorderSize - borderPadding - interBorderSize, paint
        )
        // 内容绘制
        super.onDraw(canvas)
    }
}
