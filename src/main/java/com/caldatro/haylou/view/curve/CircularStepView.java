/*
 * Draws a step progress ring. It has a dashed light track and an arc that runs clockwise from the
 * top, painted through a sweep gradient. An arrow bitmap sits at the top of the ring. While
 * progress is above zero, a white dot and a point bitmap mark the arc's end. setProgress clamps
 * the value, converts it to degrees and triggers a redraw. onSizeChanged shrinks the radius so the
 * point bitmap fits inside the square. Both bitmaps are loaded on first draw and cached in fields.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

public class CircularStepView extends View {
    private Paint mPaint;
    private RectF mRectF;
    private int mCenterY;
    private int mCenterX;
    private Paint dotPaint;
    int stroke = DeviceUtil.dip2px(8);
    /**
     * Half the side of the point bitmap drawn at the arc's end; the ring is inset by this amount.
     */
    int pointRadius = DeviceUtil.dip2px(14);
    private int radius = 150;

    private int maxAngle = 360;
    private int sweepAngle = 0;
    private int startAngle = -90;
    int progress = 0;
    int minWh = 0;
    private Bitmap arrowBmp, pointBmp;

    /**
     * Two gradient stops for the progress arc; both are the same color, so the arc looks solid.
     */
    private int[] mColors = new int[2];

    public CircularStepView(Context context) {
        super(context);
        init();
    }

    public CircularStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dotPaint = new Paint();
        dotPaint.setColor(getResources().getColor(R.color.white));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(stroke);
        mColors[0] = Color.parseColor("#1FBAFF");
        mColors[1] = Color.parseColor("#1FBAFF");
        mRectF = new RectF();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        minWh = w > h ? h : w;
        // A 300 px square with pointRadius 28 px gives radius 122.
        radius = (minWh / 2) - pointRadius;
        mCenterX = w / 2;
        mCenterY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRectF.set(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
        // dashed background ring
        Paint trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(getResources().getColor(R.color.color_ffe9e2));
        trackPaint.setStrokeWidth(stroke);
        // Dashes 1.5 dp long with 3 dp gaps and a phase of 1.
        trackPaint.setPathEffect(new DashPathEffect(new float[]{DeviceUtil.dip2px(1.5f), DeviceUtil.dip2px(3)}, 1));
        canvas.drawCircle(mCenterX, mCenterY, radius, trackPaint);

        // At zero or negative progress this forces a one-degree arc, so a start cap still shows
        // and the gradient's second position is above 0; setProgress restores the real value.
        if (progress <= 0) sweepAngle = 1;
        // The second stop sits at the arc's end as a fraction of the circle, so 180 degrees gives
        // 0.5.
        float[] positions = new float[]{0, sweepAngle * 1.0f / 360};
        SweepGradient sweepGradient = new SweepGradient(mCenterX, mCenterY, mColors, positions);
        Matrix matrix = new Matrix();
        // A sweep gradient starts at three o'clock; rotating it by -95 moves its start 5 degrees
        // counter-clockwise of the top, where the arc begins at -90.
        matrix.setRotate(-95, mCenterX, mCenterY);
        sweepGradient.setLocalMatrix(matrix);
        mPaint.setShader(sweepGradient);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);

        // Drawn after the arc, so the arrow covers the arc's start.
        drawArrow(canvas);

        if (progress > 0) {
            // position of the dot at the end of the progress arc
            int finalAngle = startAngle + sweepAngle + 90;
            float x = (float) (mCenterX + (radius - 0) * Math.sin(finalAngle * Math.PI / 180));
            float y = (float) (mCenterY - (radius + 0) * Math.cos(finalAngle * Math.PI / 180));

            canvas.drawCircle(x, y, (float) (0.5 * stroke), dotPaint);
            // Loaded once and cached for later draws.
            if (pointBmp == null)
                pointBmp = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_point_slice)).getBitmap();
            if (pointBmp != null) {
                // A square of side 2 × pointRadius centered on the arc's end, drawn over the white
                // dot.
                RectF pointRect = new RectF(x - pointRadius, y - pointRadius, x + pointRadius, y + pointRadius);
                // Turns on bitmap filtering so the scaled bitmap is smoothed; the filter stays set
                // on this canvas.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawBitmap(pointBmp, null, pointRect, mPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int exectWidthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int exectHeightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(exectWidthSpec, exectHeightSpec);
    }


    private void drawArrow(Canvas canvas) {
        if (arrowBmp == null)
            arrowBmp = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_step_narrow_slice)).getBitmap();
        if (arrowBmp == null) return;
        // draw arrow
        float scale = 0.6f;
        int realStroke = stroke / 6;
        // 1.2 times the bitmap's width and 0.6 times stroke tall, centered on the ring's top point
        // (mCenterY - radius).
        RectF arrowRect = new RectF(mCenterX - scale * arrowBmp.getWidth(),
                mCenterY - radius - scale * stroke / 2,
                mCenterX + scale * arrowBmp.getWidth(),
                mCenterY - radius + scale * stroke / 2);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(arrowBmp, null, arrowRect, mPaint);
    }

    public void setProgress(int progress) {
        if (progress > 100) progress = 100;
        this.progress = progress;
        // Integer math truncates, so 37 gives 13320 / 100 = 133 degrees. This setter redraws by
        // itself.
        sweepAngle = maxAngle * progress / 100;
        postInvalidate();
    }
}
