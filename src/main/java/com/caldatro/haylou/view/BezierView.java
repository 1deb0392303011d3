/*
 * Draws a smooth curve through band points, where x comes from initPointsX and height from
 * updateBezierView. Both setters just store their array and invalidate, and onDraw pairs the two
 * arrays by index. Each pair of neighbouring points is joined by a cubic segment. The same path is
 * then closed down to the bottom of the view and filled.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The EQ curve: a smooth line through one point per band, at the band's x (initPointsX) and at a
 * height given by its level from 0 (bottom) to 1 (top), with the area under it lightly filled.
 */
public class BezierView extends View {
    private static final int LINE_COLOR = 0xFF1FBAFF;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Empty arrays until the setters are called, so nothing is drawn before both are given.
     */
    private int[] mPointsX = new int[0];
    private float[] mValues = new float[0];

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mLinePaint.setColor(LINE_COLOR);
        mFillPaint.setColor(LINE_COLOR);
        mFillPaint.setAlpha(40);
    }

    /**
     * The array is stored as given, not copied, so later changes to it appear on the next redraw.
     */
    public void initPointsX(int[] pointsX) {
        mPointsX = pointsX;
        invalidate();
    }

    public void updateBezierView(float[] values) {
        mValues = values;
        invalidate();
    }

    /**
     * Maps a level to a y coordinate, clamped to 0..1 and kept one stroke width inside the padding
     * so the line is not cut. Example: height 200, no padding, stroke 4 gives top 4 and bottom
     * 196, so 0.5 maps to 100.
     */
    private float yOf(float value) {
        float top = getPaddingTop() + mLinePaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth();
        return bottom - Math.max(0, Math.min(1, value)) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only as many points as both arrays cover are used, and a curve needs at least two.
        int n = Math.min(mPointsX.length, mValues.length);
        if (n < 2) {
            return;
        }
        mPath.reset();
        mPath.moveTo(mPointsX[0], yOf(mValues[0]));
        for (int i = 1; i < n; i++) {
            // Both control points sit at the midpoint x, each at the height of its own end. This
            // gives a flat tangent at every band point, and the curve never goes above or below
            // the values it joins.
            float midX = (mPointsX[i - 1] + mPointsX[i]) / 2f;
            mPath.cubicTo(midX, yOf(mValues[i - 1]), midX, yOf(mValues[i]), mPointsX[i], yOf(mValues[i]));
        }
        // The line is stroked before the path is closed, so the closing edges along the bottom get
        // no stroke.
        canvas.drawPath(mPath, mLinePaint);
        // Extends the curve path down to the view's bottom edge at both ends, which gives the
        // region under the curve for the translucent fill.
        mPath.lineTo(mPointsX[n - 1], getHeight());
        mPath.lineTo(mPointsX[0], getHeight());
        mPath.close();
        canvas.drawPath(mPath, mFillPaint);
    }
}
