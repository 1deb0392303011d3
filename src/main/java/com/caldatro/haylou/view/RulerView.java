/*
 * Draws a scrollable scale and turns drags and flings into a chosen value. The pointer's place is
 * kept as a float tick count, mTickPos, clamped to 0..tickCount(), and every value conversion goes
 * through tickValue(). On touch down any running glide stops; each move scrolls by the finger's
 * pixel delta divided by the tick spacing. On release the ruler either snaps to the nearest tick
 * or asks a Scroller where a fling would end and animates there. mLastReported keeps
 * onScrollResult from repeating the same formatted value twice in a row. The range and tick
 * setters keep the pointer on the same value.
 */
package com.caldatro.haylou.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A horizontal ruler for picking a value between minScale and maxScale, read at the fixed
 * pointer in the middle. Numbered marks stand every 10 units with scaleCount ticks between two
 * of them, so one tick is 10 / scaleCount units (scaleCount 10: whole units, 100: tenths).
 * While it is dragged it reports each value it passes; when it comes to rest it snaps to the
 * nearest tick and reports that value as the end result. Values are written with the result
 * format (a DecimalFormat pattern, "." as the decimal point).
 */
public class RulerView extends View {
    /**
     * Units between two numbered marks, so one tick is LABEL_EVERY / mScaleCount units.
     */
    private static final int LABEL_EVERY = 10;
    private static final int POINTER_COLOR = 0xFF1FBAFF;
    private static final int TICK_COLOR = 0xFF999999;
    private static final int TEXT_COLOR = 0xFF333333;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mMinFling;
    private final float mDensity;
    /**
     * Ticks are 8 dp apart; touch deltas in px are divided by this to get ticks.
     */
    private final float mTickSpacing;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private ValueAnimator mAnimator;

    private int mMinScale = 0;
    private int mMaxScale = 100;
    private int mScaleCount = 10;
    private String mUnit = "";
    /**
     * US symbols make the decimal point "." whatever the device locale.
     */
    private DecimalFormat mFormat = format("#0.#");
    /**
     * The pointer's place on the ruler, in ticks from minScale; whole when at rest.
     */
    private float mTickPos;
    /**
     * The last value string sent or silently set, compared against to suppress repeated scroll
     * reports.
     */
    private String mLastReported;
    private OnChooseResulterListener mListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTickSpacing = 8 * mDensity;
        mScroller = new Scroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    private static DecimalFormat format(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /**
     * The value is read before the range changes so the pointer stays on it. Moving min from 0 to
     * 50 with the value at 60 turns tickPos into 10.
     */
    public void setMinScale(int minScale) {
        float value = getValue();
        mMinScale = minScale;
        moveTo(value);
    }

    public void setMaxScale(int maxScale) {
        float value = getValue();
        mMaxScale = maxScale;
        moveTo(value);
    }

    /**
     * Changing scaleCount from 10 to 100 with the value at 60 makes tickValue 0.1 and tickPos 600.
     */
    public void setScaleCount(int scaleCount) {
        float value = getValue();
        mScaleCount = scaleCount;
        moveTo(value);
    }

    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
        invalidate();
    }

    public void setScaleResultFormat(String pattern) {
        mFormat = format(pattern);
        invalidate();
    }

    /**
     * Puts the pointer on value (the nearest tick within the range) without reporting it.
     */
    public void setFirstScale(float value) {
        moveTo(value);
    }

    /**
     * Moves without reporting, exactly like setFirstScale.
     */
    public void computeScrollTo(float value) {
        moveTo(value);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        mListener = listener;
    }

    /**
     * scaleCount 10 gives 1 unit per tick; scaleCount 100 gives 0.1.
     */
    private float tickValue() {
        return (float) LABEL_EVERY / mScaleCount;
    }

    private int tickCount() {
        // A range of 0 to 100 with tickValue 0.1 gives 1000 ticks; the rounding absorbs float
        // error from the division.
        return Math.round((mMaxScale - mMinScale) / tickValue());
    }

    /**
     * mTickPos is rounded, so mid-drag the value is the nearest tick's: tickPos 12.6 with min 0
     * and tickValue 1 reads as 13.
     */
    private float getValue() {
        return mMinScale + Math.round(mTickPos) * tickValue();
    }

    private void moveTo(float value) {
        stopAnimation();
        // The pointer lands on a whole, in-range tick. mLastReported is updated so the next drag
        // reports only real changes from here.
        mTickPos = clamp(Math.round((value - mMinScale) / tickValue()));
        mLastReported = mFormat.format(getValue());
        invalidate();
    }

    private float clamp(float tickPos) {
        return Math.max(0, Math.min(tickCount(), tickPos));
    }

    /**
     * Drags within one tick's rounding give the same string and report nothing; only a new value
     * reaches onScrollResult.
     */
    private void scrollBy(float ticks) {
        mTickPos = clamp(mTickPos + ticks);
        String result = mFormat.format(getValue());
        if (!result.equals(mLastReported)) {
            mLastReported = result;
            if (mListener != null) {
                mListener.onScrollResult(result);
            }
        }
        invalidate();
    }

    /**
     * Reports onEndResult every time it runs, even if the value did not change.
     */
    private void finishAtTick() {
        mTickPos = Math.round(mTickPos);
        mLastReported = mFormat.format(getValue());
        invalidate();
        if (mListener != null) {
            mListener.onEndResult(mLastReported);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is 110 dp; the width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (110 * mDensity), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                stopAnimation();
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // dragging the ruler left brings larger values under the pointer
                scrollBy((mLastX - event.getX()) / mTickSpacing);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is measured in px per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    // the Scroller only works out where a fling of this speed would stop
                    int start = (int) (mTickPos * mTickSpacing);
                    mScroller.fling(start, 0, (int) -velocity, 0, 0, (int) (tickCount() * mTickSpacing), 0, 0);
                    int duration = Math.min(1000, mScroller.getDuration());
                    float end = mScroller.getFinalX() / mTickSpacing;
                    // The Scroller is never stepped; only its final X and duration are used.
                    mScroller.forceFinished(true);
                    glideTo(end, duration);
                } else {
                    finishAtTick();
                }
                break;
        }
        return true;
    }

    private void stopAnimation() {
        // mAnimator is cleared before cancel() because cancel triggers onAnimationEnd. That
        // listener then sees a different animator and skips finishAtTick.
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void glideTo(float tickPos, int duration) {
        stopAnimation();
        // The glide target is rounded and clamped, so it ends on a valid tick.
        final ValueAnimator animator = ValueAnimator.ofFloat(mTickPos, clamp(Math.round(tickPos)));
        animator.setDuration(Math.max(1, duration));
        animator.setInterpolator(new DecelerateInterpolator());
        // Each frame passes the difference from the current position, so scrollBy lands on the
        // animated value and reports every value crossed.
        animator.addUpdateListener(a -> scrollBy((Float) a.getAnimatedValue() - mTickPos));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the glide still in charge finishes; stopped or replaced glides end
                // silently.
                if (mAnimator == animator) {
                    mAnimator = null;
                    finishAtTick();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        // Ticks hang from 45% of the height, and the value text sits at 30%.
        float tickTop = height * 0.45f;

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(24 * mDensity);
        canvas.drawText(mFormat.format(getValue()) + " " + mUnit, centerX, height * 0.3f, mPaint);

        mPaint.setStrokeWidth(Math.max(1f, mDensity));
        mPaint.setTextSize(11 * mDensity);
        // Only ticks within half the width on each side, plus one extra, are drawn. A 720 px width
        // with 16 px spacing gives about 22.5 ticks per side.
        int first = (int) Math.max(0, Math.floor(mTickPos - centerX / mTickSpacing) - 1);
        int last = (int) Math.min(tickCount(), Math.ceil(mTickPos + centerX / mTickSpacing) + 1);
        for (int i = first; i <= last; i++) {
            float x = centerX + (i - mTickPos) * mTickSpacing;
            // Major ticks fall every scaleCount ticks, which is every 10 units. When scaleCount is
            // even, a middle tick falls halfway between them; with scaleCount 10, that is where i
            // % 5 == 0.
            boolean major = i % mScaleCount == 0;
            boolean middle = !major && mScaleCount % 2 == 0 && i % (mScaleCount / 2) == 0;
            // Major, middle and minor ticks are 30%, 20% and 12% of the view height long.
            float length = (major ? 0.3f : middle ? 0.2f : 0.12f) * height;
            mPaint.setColor(TICK_COLOR);
            canvas.drawLine(x, tickTop, x, tickTop + length, mPaint);
            if (major) {
                mPaint.setColor(TEXT_COLOR);
                canvas.drawText(mFormat.format(mMinScale + i * tickValue()), x, tickTop + length + 14 * mDensity, mPaint);
            }
        }
        mPaint.setColor(POINTER_COLOR);
        mPaint.setStrokeWidth(3 * mDensity);
        // The pointer is drawn last so it lies over the ticks.
        canvas.drawLine(centerX, tickTop - 4 * mDensity, centerX, tickTop + 0.36f * height, mPaint);
    }

    /**
     * onScrollResult is called during drags and glides; onEndResult is called once the ruler is at
     * rest.
     */
    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }
}
