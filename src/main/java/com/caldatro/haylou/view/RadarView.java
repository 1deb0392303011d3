/*
 * Animates a radar sweep. Each frame stretches a background image over the whole view, then draws
 * an inner image at its own pixel size, rotated about the view's centre. It adds 3 degrees and
 * requests the next frame until setStop halts the loop.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.caldatro.haylou.R;

public class RadarView extends View {

    private static final float INNER_RADAR_PERCENT = 0.62f;
    private Paint mBitmapPaint;
    /**
     * Rotation angle in degrees, raised by 3 on each frame.
     */
    private int mDegree = 0;
    boolean stopDraw;


    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);
        // Stretched to the full view bounds, since no source rectangle is given.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.img_radar_bg)).getBitmap();
        canvas.drawBitmap(bitmap, null, rectF, mBitmapPaint);

        bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.img_radar_inner_bg)).getBitmap();

        Matrix matrix = new Matrix();
        // Moves the bitmap's centre to the origin, rotates it there, then moves it to the view's
        // centre, so it spins in place; reordering the post calls would swing it around a corner
        // instead.
        matrix.postTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
        matrix.postRotate(mDegree);
        matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        canvas.drawBitmap(bitmap, matrix, mBitmapPaint);
        matrix.reset();
        mDegree += 3;
        // A stop still draws this frame and advances the angle, but schedules no further frame.
        if (stopDraw) return;
        postInvalidate();

    }

    /**
     * setStop(false) restarts the loop, since the redraw it requests reaches onDraw, which posts
     * the next one.
     */
    public void setStop(boolean stop) {
        stopDraw = stop;
        invalidate();
    }
}
