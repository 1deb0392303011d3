/*
 * Draws three concentric progress rings centred in the view, each made of a background circle, a
 * clockwise arc starting at 12 o'clock and an optional icon at the arc's start. Colours, progress,
 * sizes and icons come from XML attributes in the constructor or from setters, and every draw pass
 * reads these shared fields. calculate derives the gap and stroke width from the view size so that
 * the outer ring touches the view's edge. setProgress stores new values and calls startAnim, which
 * either animates mAnimatedValue from 0 to 1, redrawing each frame, or sets it to 1 at once.
 */
package com.caldatro.haylou.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.caldatro.haylou.R;

public class TricyclicView extends View {

    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    /**
     * Fraction from 0 to 1 that scales every arc's sweep; the animator moves it, and onSizeChanged
     * resets it to 1.
     */
    private float mAnimatedValue;

    private int mOuterRingBgColor;
    private int mCenterRingBgColor;
    private int mInnerRingBgColor;
    private float mInnerRingRadius;
    /**
     * Stroke width divided by the gap between rings; the default of 3 makes each ring three gaps
     * thick.
     */
    private float mRingWidthMarginRatio;

    private int mOuterRingProgressColor;
    private int mCenterRingProgressColor;
    private int mInnerRingProgressColor;
    private int mOuterProgress;
    private int mCenterProgress;
    private int mInnerProgress;
    /**
     * Gap between neighbouring rings, set by calculate; the stroke width is mMargin times
     * mRingWidthMarginRatio.
     */
    private float mMargin;

    /**
     * Icons drawn where each arc starts; they must be BitmapDrawable or null, because
     * drawStartIcon casts them.
     */
    private Drawable mOuterStartDrawable;
    private Drawable mCenterStartDrawable;
    private Drawable mInnerStartDrawable;

    private boolean mShowAnim;
    private int mAnimDuration;
    private ValueAnimator mValueAnimator;

    public TricyclicView(Context context) {
        this(context, null);
    }

    public TricyclicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TricyclicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        initAttrs(context, attrs);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TricyclicView);

        mOuterRingBgColor = typedArray.getColor(R.styleable.TricyclicView_outerRingBgColor, resources.getColor(R.color.color_F7FAFF));
        mCenterRingBgColor = typedArray.getColor(R.styleable.TricyclicView_centerRingBgColor, resources.getColor(R.color.color_F7F6FF));
        mInnerRingBgColor = typedArray.getColor(R.styleable.TricyclicView_innerRingBgColor, resources.getColor(R.color.color_fff5f1));
        mInnerRingRadius = typedArray.getDimension(R.styleable.TricyclicView_innerRingRadius, 0);

        mOuterRingProgressColor = typedArray.getColor(R.styleable.TricyclicView_outerRingProgressColor, resources.getColor(R.color.color_558BFF));
        mCenterRingProgressColor = typedArray.getColor(R.styleable.TricyclicView_centerRingProgressColor, resources.getColor(R.color.color_7E7ADF));
        mInnerRingProgressColor = typedArray.getColor(R.styleable.TricyclicView_innerRingProgressColor, resources.getColor(R.color.color_FF885E));

        // Progress is read as a percentage, and drawArc maps 100 to a full turn.
        mOuterProgress = typedArray.getInteger(R.styleable.TricyclicView_outerProgress, 0);
        mCenterProgress = typedArray.getInteger(R.styleable.TricyclicView_centerProgress, 0);
        mInnerProgress = typedArray.getInteger(R.styleable.TricyclicView_innerProgress, 0);

        mRingWidthMarginRatio = typedArray.getFloat(R.styleable.TricyclicView_ringWidthMarginRatio, 3);

        mOuterStartDrawable = typedArray.getDrawable(R.styleable.TricyclicView_outerStartDrawable);//获取drawable或BitmapDrawable
        mCenterStartDrawable = typedArray.getDrawable(R.styleable.TricyclicView_centerStartDrawable);
        mInnerStartDrawable = typedArray.getDrawable(R.styleable.TricyclicView_innerStartDrawable);

        mShowAnim = typedArray.getBoolean(R.styleable.TricyclicView_showAnim, false);
        mAnimDuration = typedArray.getInteger(R.styleable.TricyclicView_animDuration, 600);

        // Recycle only after every value has been read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        calculate();

        // A new size shows full arcs immediately, with no animation.
        mAnimatedValue = 1.0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the size from the last layout; onSizeChanged recalculates once the new size is
        // applied.
        mWidth = getWidth();
        mHeight = getHeight();
        calculate();
    }

    private void calculate() {
        // Example: a 300 by 300 view with inner radius 50 and ratio 3 gives 100 here, so mMargin
        // is 100 / 9.5 ≈ 10.5 and the stroke ≈ 31.6; the outer ring then sits at radius ≈ 134.2
        // and its outer edge at 150.
        float centerToOuterRadius = Math.min(mWidth, mHeight) / 2.0f - mInnerRingRadius;
        // 外环外边缘恰好到达控件边界: mMargin * (2 + 2.5 * ringWidthMarginRatio) = centerToOuterRadius
        mMargin = centerToOuterRadius / (2.5f * mRingWidthMarginRatio + 2);
        // All three rings share this one stroke width.
        mPaint.setStrokeWidth(mMargin * mRingWidthMarginRatio);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: arcs paint over the background circles, and icons paint over the arcs'
        // starts.
        drawBgCircle(canvas);
        drawProgress(canvas);
        drawStartIcon(canvas);
    }

    private void drawBgCircle(Canvas canvas) {
        // Style is reset here because drawBitmap leaves the shared paint in FILL mode from the
        // previous frame.
        mPaint.setStyle(Paint.Style.STROKE);
        drawCircle(canvas, mInnerRingRadius, mInnerRingBgColor);
        // Each ring sits one gap plus one stroke width further out, so the edges of neighbouring
        // rings stay exactly one gap apart.
        drawCircle(canvas, mInnerRingRadius + mMargin + mMargin * mRingWidthMarginRatio, mCenterRingBgColor);
        drawCircle(canvas, mInnerRingRadius + (mMargin + mMargin * mRingWidthMarginRatio) * 2, mOuterRingBgColor);
    }

    private void drawProgress(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        drawArc(canvas, mInnerRingRadius, mInnerRingProgressColor, mInnerProgress);
        drawArc(canvas, mInnerRingRadius + mMargin + mMargin * mRingWidthMarginRatio, mCenterRingProgressColor, mCenterProgress);
        drawArc(canvas, mInnerRingRadius + (mMargin + mMargin * mRingWidthMarginRatio) * 2, mOuterRingProgressColor, mOuterProgress);
    }

    private void drawStartIcon(Canvas canvas) {
        drawBitmap(canvas, mInnerRingRadius, (BitmapDrawable) mInnerStartDrawable, mInnerRingProgressColor);
        drawBitmap(canvas, mInnerRingRadius + mMargin + mMargin * mRingWidthMarginRatio, (BitmapDrawable) mCenterStartDrawable, mCenterRingProgressColor);
        drawBitmap(canvas, mInnerRingRadius + (mMargin + mMargin * mRingWidthMarginRatio) * 2, (BitmapDrawable) mOuterStartDrawable, mOuterRingProgressColor);
    }

    private void drawCircle(Canvas canvas, float radius, int color) {
        mPaint.setColor(color);
        canvas.drawCircle(mWidth / 2.0f, mHeight / 2.0f, radius, mPaint);
    }

    private void drawArc(Canvas canvas, float radius, int color, int progress) {
        mPaint.setColor(color);
        // Round caps extend each end of the arc by half the stroke width.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        RectF oval = new RectF(mWidth / 2.0f - radius, mHeight / 2.0f - radius, mWidth / 2.0f + radius, mHeight / 2.0f + radius);
        // Example: progress 25 halfway through the animation gives 25 × 0.5 / 100 × 360 = 45
        // degrees; a start of -90 is 12 o'clock, and a positive sweep runs clockwise.
        final float angle = progress * mAnimatedValue / 100.0f * 360.0f;
        canvas.drawArc(oval, -90, angle, false, mPaint);
    }

    private void drawBitmap(Canvas canvas, float radius, BitmapDrawable drawable, int color) {
        if (drawable == null) return;
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap == null) return;
        // Insets the icon by a fifth of the stroke on each side; a 31.6 px stroke gives 6 px,
        // leaving about a 19.6 px square.
        int padding = (int) (mMargin * mRingWidthMarginRatio / 5);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        // Draws a filled disc as wide as the stroke at the top of the ring, where the arc starts,
        // so the icon sits on the ring's progress colour.
        canvas.drawCircle(mWidth / 2.0f, mHeight / 2.0f - radius, mMargin * mRingWidthMarginRatio / 2, mPaint);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect((int) (mWidth / 2 - mMargin * mRingWidthMarginRatio / 2 + padding),
                        (int) (mHeight / 2 - radius - mMargin * mRingWidthMarginRatio / 2 + padding),
                        (int) (mWidth / 2 + mMargin * mRingWidthMarginRatio / 2 - padding),
                        (int) (mHeight / 2 - radius + mMargin * mRingWidthMarginRatio / 2 - padding)), mPaint);
    }

    private void startAnim() {
        if (mShowAnim) {
            mAnimatedValue = 0.0f;
            // Built once and reused, so its duration is fixed from mAnimDuration at first
            // creation.
            if (mValueAnimator == null) {
                mValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(mAnimDuration);
                mValueAnimator.addUpdateListener(animation -> {
                    mAnimatedValue = (Float) animation.getAnimatedValue();
                    invalidate();
                });
            }
            // Cancelling first restarts a running animation from zero instead of leaving it
            // partway through.
            mValueAnimator.cancel();
            mValueAnimator.start();
        } else {
            mAnimatedValue = 1.0f;
            invalidate();
        }
    }

    /**
     * Colour setters do not redraw; the change shows on the next invalidate, for example from
     * setProgress.
     */
    public void setRingBgColor(@ColorInt int outerRingBgColor, @ColorInt int centerRingBgColor, @ColorInt int innerRingBgColor) {
        mOuterRingBgColor = outerRingBgColor;
        mCenterRingBgColor = centerRingBgColor;
        mInnerRingBgColor = innerRingBgColor;
    }

    public void setRingProgressColor(@ColorInt int outerRingProgressColor, @ColorInt int centerRingProgressColor, @ColorInt int innerRingProgressColor) {
        mOuterRingProgressColor = outerRingProgressColor;
        mCenterRingProgressColor = centerRingProgressColor;
        mInnerRingProgressColor = innerRingProgressColor;
    }

    /**
     * Drawing uses the new radius at once, but mMargin and the stroke width keep their old values
     * until the next measure or size change.
     */
    public void setInnerRingRadius(float innerRingRadius) {
        mInnerRingRadius = innerRingRadius;
    }

    /**
     * Ring spacing in the draw methods uses the new ratio at once, while mMargin and the paint's
     * stroke width update only on the next measure or size change.
     */
    public void setRingWidthMarginRatio(float ringWidthMarginRatio) {
        mRingWidthMarginRatio = ringWidthMarginRatio;
    }

    public void setRingStartDrawable(Drawable outerStartDrawable, Drawable centerStartDrawable, Drawable innerStartDrawable) {
        mOuterStartDrawable = outerStartDrawable;
        mCenterStartDrawable = centerStartDrawable;
        mInnerStartDrawable = innerStartDrawable;
    }

    public void setShowAnim(boolean showAnim) {
        mShowAnim = showAnim;
    }

    public void setAnimDuration(int animDuration) {
        mAnimDuration = animDuration;
    }

    /**
     * Also replaces the animation setting, then redraws through startAnim, growing the arcs from
     * empty when showAnim is true.
     */
    public void setProgress(int outerProgress, int centerProgress, int innerProgress, boolean showAnim) {
        mOuterProgress = outerProgress;
        mCenterProgress = centerProgress;
        mInnerProgress = innerProgress;
        mShowAnim = showAnim;
        startAnim();
    }
}
