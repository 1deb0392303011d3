/*
 * Draws a square ring chart. A light grey full circle serves as the track, and one arc per entry
 * of progress is drawn on it, each in its own color and stroke width, chained end to end from the
 * top. setProgress stores three parallel arrays and asks for a redraw. onSizeChanged derives the
 * center and the radius. onDraw walks the arrays and marks the joints between arcs with small
 * dots.
 */
package com.caldatro.haylou.view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.DeviceUtil;

public class CircularCalorieView extends View {
    private Paint mPaint;
    private RectF mRectF;
    private int mCenterY;
    private int mCenterX;
    private Paint dotPaint;
    /**
     * Default ring width in pixels, used for the grey track on every draw; each progress arc uses
     * its own entry of sizes instead.
     */
    int stroke = DeviceUtil.dip2px(8);
    private int radius = 150;
    /**
     * Gap in degrees added after each arc; at zero the arcs abut.
     */
    private final int deltAngle = 0;

    private int sweepAngle = 270;
    private int maxAngle = 360;
    private int startAngle = -90;
    /**
     * Parallel arrays filled by setProgress: progress in percent, colors as color resource ids and
     * sizes as stroke widths in dp. colors and sizes must be at least as long as progress, or
     * onDraw indexes past their end.
     */
    int[] sizes;
    int[] colors;
    int[] progress;
    int minWh = 0;
    int solidCicleRadius = 0;

    public CircularCalorieView(Context context) {
        super(context);
        init();
    }

    public CircularCalorieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularCalorieView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Insets the ring by the paint's current stroke width. After a draw, that is the width
        // last set in onDraw rather than stroke.
        radius = (int) ((minWh / 2) - mPaint.getStrokeWidth());
        solidCicleRadius = (int) ((radius) * 0.6);
        mCenterX = w / 2;
        mCenterY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //circle color
        mRectF.set(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getResources().getColor(R.color.color_f3f3f3));
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mCenterX, mCenterY, radius, mPaint);
        // With no data, only the track is drawn.
        if (progress == null || progress.length == 0) {
            return;
        }

        // arcs always start at the top
        startAngle = -90;
        float x = 0, y = 0;
        // Walks from the last entry to the first, so the last entry starts at the top and entry 0
        // ends the chain.
        for (int i = progress.length - 1; i >= 0; i--) {
            // A negative sweep runs the arc counter-clockwise, and integer math truncates: 33
            // gives -11880 / 100 = -118 degrees.
            sweepAngle = -maxAngle * progress[i] / 100;

            mPaint.setStrokeWidth(DeviceUtil.dip2px(sizes[i]));
            mPaint.setColor(getResources().getColor(colors[i]));
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);

            // x is still 0 on the first pass, so the joint dot is drawn only from the second arc
            // on, over the arc just drawn.
            if (x > 0) {
                canvas.drawCircle(x, y, DeviceUtil.dip2px(1.5f), dotPaint);
            }

            // position of the dot at the end of the current arc
            final int finalAngle = startAngle + sweepAngle + 90;
            // The color set here is used for the dot at this arc's end, which is drawn on the next
            // pass, or just below for entry 0.
            dotPaint.setColor(getResources().getColor(progress[i] > 0 ? R.color.white : colors[i]));
            // Adding 90 turns a canvas angle (0 at three o'clock) into one measured from the top,
            // so sin gives x and minus cos gives y. Start -90 with 25 percent sweeps -90, giving
            // finalAngle -90 and sin -1, so the dot sits at nine o'clock.
            x = (float) (mCenterX + (radius + 0) * Math.sin(finalAngle * Math.PI / 180));
            y = (float) (mCenterY - (radius + 0) * Math.cos(finalAngle * Math.PI / 180));
            if (i == 0) {
                canvas.drawCircle(x, y, DeviceUtil.dip2px(1.5f), dotPaint);
            }

            // The next arc starts where this one ended.
            startAngle += sweepAngle + deltAngle;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses only the width's size for both specs, so the view is always square.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int exectWidthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int exectHeightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(exectWidthSpec, exectHeightSpec);
    }


    public void setProgress(int[] progress, int[] colors, int[] sizes) {
        this.progress = progress;
        this.colors = colors;
        this.sizes = sizes;
        // Resets the start so the next draw begins at the top; postInvalidate also works off the
        // UI thread.
        startAngle = -90;
        this.postInvalidate();
    }
}
