/*
 * TextView that paints two filled concentric circles behind its text. The outer circle fills the
 * largest square that fits inside the padding, and the inner circle is that radius times a
 * configurable ratio. One reused Paint draws both circles with a colour switch between them.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldatro.haylou.R;

public class DoubleCircleTextView extends AppCompatTextView {
    private Paint mPaint;
    /**
     * Inner-to-outer radius ratio; values above 1 make the inner circle cover the outer one
     * completely.
     */
    private float mRadiusRatio = 0.5f;
    private int mOutCircleBgColor;
    private int mInnerBgColor;

    public DoubleCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DoubleCircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleCircleTextView);
        // Both colours default to blue, so without attributes the two circles cannot be told
        // apart.
        mOutCircleBgColor = typedArray.getColor(R.styleable.DoubleCircleTextView_outCircleBgColor, Color.BLUE);
        mInnerBgColor = typedArray.getColor(R.styleable.DoubleCircleTextView_innerBgColor, Color.BLUE);
        mRadiusRatio = typedArray.getFloat(R.styleable.DoubleCircleTextView_radiusRatio, 0.5f);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

    }


    @Override
    protected void onDraw(Canvas canvas) {

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        // 获取外部矩形的最大（圆的最大半径）
        int radius = Math.min(getWidth() - horizontalPadding, getHeight() - verticalPadding) / 2;

        // 画外圆
        mPaint.setColor(mOutCircleBgColor);
        // The centre uses the full view size, not the padded box, so unequal padding does not move
        // the circles.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);

        // 画内圆
        mPaint.setColor(mInnerBgColor);
        // Continuing the example, 30 * 0.5 gives an inner radius of 15.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius  * mRadiusRatio, mPaint);


        // 画控件上面的字体
        super.onDraw(canvas);
    }

}
