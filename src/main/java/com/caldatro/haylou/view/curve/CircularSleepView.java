/*
 * Draws a sleep progress ring: an optional icon centered at its own pixel size, a thin full
 * background ring, and a thicker arc running clockwise from the top in proportion to progress. A
 * small white dot marks the arc's end while progress is below 100. The stroke and color fields are
 * read on every draw, and the chainable setters only store values, so a redraw has to be requested
 * separately. onSizeChanged fixes the center and radius that onDraw and drawIcon both use.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

public class CircularSleepView extends View {
    private Paint mPaint;
    private RectF mRectF;
    private int mCenterY;
    private int mCenterX;
    private Paint dotPaint;
    /**
     * Progress arc width in pixels; setStroke replaces it with a raw pixel value.
     */
    int stroke = DeviceUtil.dip2px(6);
    int secondStroke = DeviceUtil.dip2px(4);
    /**
     * Color fields hold resource ids, which are resolved on every draw.
     */
    int secondColor = R.color.color_eaf5ff;
    int color = R.color.color_558aff;

    private boolean drawDot = true;
    private int radius = 150;

    private int maxAngle = 360;
    private int sweepAngle = 135;
    private int startAngle = -90;
    private Bitmap iconBmp;
    /**
     * Percent, capped at 100 by setProgress; a negative value hides the progress arc.
     */
    int progress = 100;
    int minWh = 0;

    public CircularSleepView(Context context) {
        super(context);
        init();
    }

    public CircularSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        mPaint.setColor(getResources().getColor(R.color.color_558aff));
        mRectF = new RectF();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // smaller of the view's width and height
        minWh = w > h ? h : w;
        // Insets by the paint's current stroke width. That is init's default before the first
        // draw, and stroke after it.
        radius = (int) ((minWh / 2) - mPaint.getStrokeWidth());
        mCenterX = w / 2;
        mCenterY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is painted first, so both rings cover it where they overlap.
        drawIcon(canvas);
        mRectF.set(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
        mPaint.setStrokeWidth(secondStroke);
        mPaint.setColor(getResources().getColor(secondColor));
        // The background ring is a full 360-degree arc and is always drawn.
        canvas.drawArc(mRectF, startAngle, maxAngle, false, mPaint);

        // setProgress caps only at 100, so a negative value leaves just the background ring.
        if (progress < 0) return;

        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getResources().getColor(color));
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        // At 100 the arc closes and no dot is drawn; drawDot can turn the dot off at any value.
        if (drawDot && progress < 100) {
            // position of the dot at the end of the progress arc
            int finalAngle = startAngle + sweepAngle + 90;
            float x = (float) (mCenterX + (radius + 0) * Math.sin(finalAngle * Math.PI / 180));
            float y = (float) (mCenterY - (radius + 0) * Math.cos(finalAngle * Math.PI / 180));

            // The dot's radius is 40 percent of the background ring width.
            canvas.drawCircle(x, y, (float) (0.4 * secondStroke), dotPaint);
        }
    }

    private void drawIcon(Canvas canvas) {
        if (iconBmp != null) {
            int iconWidth = iconBmp.getWidth();
            int iconHeight = iconBmp.getHeight();
            // Rebuilds the size from the center, so an odd dimension loses a pixel; the icon stays
            // centered on the ring's center.
            int viewW = mCenterX * 2;
            int viewH = mCenterY * 2;
            float left = iconWidth / 2.0f;
            float top = iconHeight / 2.0f;

            RectF iconRect;
            // The bitmap keeps its own pixel size and is not scaled to fit inside the ring.
            iconRect = new RectF(viewW / 2 - left, viewH / 2 - top, viewW / 2 + left, viewH / 2 + top);
            canvas.drawBitmap(iconBmp, null, iconRect, new Paint());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int exectWidthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int exectHeightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(exectWidthSpec, exectHeightSpec);
    }

    /**
     * Setters return this for chaining and do not redraw; call postInvalidate after them.
     */
    public CircularSleepView setStroke(int stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircularSleepView setSecondStroke(int secondStroke) {
        this.secondStroke = secondStroke;
        return this;
    }

    public CircularSleepView setColor(int color) {
        this.color = color;
        return this;
    }

    public CircularSleepView setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        return this;
    }

    public CircularSleepView setIcon(int drawableId) {
        // Decodes the resource at once and keeps the bitmap until it is replaced.
        iconBmp = BitmapFactory.decodeResource(getResources(), drawableId);
        return this;
    }


    public CircularSleepView setProgress(int progress) {
        if (progress > 100) progress = 100;
        this.progress = progress;
        // sweepAngle changes only here, so a new progress takes effect only through this method;
        // 40 gives 144 degrees.
        sweepAngle = maxAngle * progress / 100;
        return this;
    }

    public CircularSleepView setDrawDot(boolean drawDot) {
        this.drawDot = drawDot;
        return this;
    }

    @Override
    public void postInvalidate() {

        super.postInvalidate();
    }
}
