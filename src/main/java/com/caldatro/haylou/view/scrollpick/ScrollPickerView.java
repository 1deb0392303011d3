/*
 * Lays items on a vertical wheel. The wheel's position is kept in px as mScrollY, and a row's
 * height is the view height divided by five. A drag shifts mScrollY directly. On release, settleAt
 * picks a target row and animates there through scrollTo. When the animation ends, it sets
 * mSelected and calls the listener. onSizeChanged realigns mScrollY with mSelected, because the
 * row height depends on the view height.
 */
package com.caldatro.haylou.view.scrollpick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: five rows, the middle one selected. A drag or fling scrolls it; it
 * comes to rest on the nearest item (after a fling, the one where it would stop) and reports that
 * position. setSelectedPosition moves it without reporting. Subclasses draw one item.
 */
public abstract class ScrollPickerView<T> extends View {
    private static final int VISIBLE_ITEM_COUNT = 5;

    /**
     * Holds the wheel's own list; setData copies items into it, so later changes to the caller's
     * list do not reach the wheel.
     */
    private final List<T> mData = new ArrayList<>();
    private final Scroller mScroller;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    /**
     * How far the wheel has turned, in px: position p is in the middle at p * item height.
     */
    private float mScrollY;
    /**
     * Set only at rest, by setSelectedPosition or when a settle ends.
     */
    private int mSelected;
    private ValueAnimator mAnimator;
    private OnSelectedListener mListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The old selection is kept when still in range, or moved to the new last item: selected 7
        // with 5 items becomes 4. An empty list gives 0.
        setSelectedPosition(Math.min(mSelected, Math.max(0, mData.size() - 1)));
    }

    /**
     * Moves the wheel to position at once; the listener is not told.
     */
    public void setSelectedPosition(int position) {
        stopAnimation();
        // With an empty list, min gives -1 and max lifts it to 0.
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        // Before layout the height is 0, so mScrollY is 0 here until onSizeChanged recomputes it.
        mScrollY = mSelected * getItemHeight();
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    protected int getItemHeight() {
        // Integer division leaves the remainder unused: a height of 242 gives 48 px rows.
        return getHeight() / VISIBLE_ITEM_COUNT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the selected row centred when the view is resized.
        mScrollY = mSelected * getItemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is five rows of 44 dp.
        int itemHeight = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEM_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        // Nothing is drawn before layout or while the list is empty.
        if (itemHeight <= 0 || mData.isEmpty()) {
            return;
        }
        // The middle row's top, which centres it vertically.
        float centerTop = (getHeight() - itemHeight) / 2f;
        // One extra row is drawn on each side so rows cut by the edges still appear. mScrollY 100
        // with 40 px rows gives first -1, clamped to 0, and last 6.
        int first = (int) Math.floor(mScrollY / itemHeight) - VISIBLE_ITEM_COUNT / 2 - 1;
        int last = (int) Math.ceil(mScrollY / itemHeight) + VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(mData.size() - 1, last); i++) {
            // Item 3 with mScrollY 120 and 40 px rows lands at centerTop, so it is the middle row.
            float top = centerTop + i * itemHeight - mScrollY;
            // -1 one row above the middle, 0 in the middle, 1 one row below
            float relative = (i * itemHeight - mScrollY) / itemHeight;
            drawItem(canvas, mData, i, relative, top, itemHeight);
        }
    }

    /**
     * Draws data[position] in the row starting at top; relative is its distance from the middle
     * row in rows.
     */
    protected abstract void drawItem(Canvas canvas, List<T> data, int position, float relative, float top, int itemHeight);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the down event, so no further events of that gesture arrive.
        if (mData.isEmpty() || getItemHeight() <= 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                stopAnimation();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down lowers mScrollY, bringing earlier items to the middle.
                scrollTo(mScrollY - (event.getY() - mLastY));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is capped at the system's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    // the Scroller only works out where a fling of this speed would stop
                    mScroller.fling(0, (int) mScrollY, 0, (int) -velocity, 0, 0, 0, maxScroll());
                    int duration = Math.min(1000, mScroller.getDuration());
                    float end = mScroller.getFinalY();
                    mScroller.forceFinished(true);
                    // The predicted stop in px is rounded to the nearest row.
                    settleAt(Math.round(end / getItemHeight()), duration);
                } else {
                    // A slow release settles on the nearest row in 200 ms.
                    settleAt(Math.round(mScrollY / getItemHeight()), 200);
                }
                break;
        }
        return true;
    }

    private int maxScroll() {
        // 10 items with 40 px rows can scroll up to 360 px.
        return (mData.size() - 1) * getItemHeight();
    }

    private void scrollTo(float y) {
        mScrollY = Math.max(0, Math.min(maxScroll(), y));
        invalidate();
    }

    private void stopAnimation() {
        // mAnimator is cleared before cancel() so the end listener, which cancel triggers, sees a
        // mismatch and does not select or report.
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Glides to position and reports it when there.
     */
    private void settleAt(int position, int duration) {
        stopAnimation();
        // The target is clamped to a real index.
        final int target = Math.max(0, Math.min(mData.size() - 1, position));
        final ValueAnimator animator = ValueAnimator.ofFloat(mScrollY, target * getItemHeight());
        animator.setDuration(Math.max(1, duration));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> scrollTo((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A stopped or replaced animation ends without selecting or reporting.
                if (mAnimator != animator) {
                    return;
                }
                mAnimator = null;
                mSelected = target;
                // Snaps exactly onto the row before reporting it. The report happens even when the
                // position equals the previous one.
                scrollTo(target * getItemHeight());
                if (mListener != null) {
                    mListener.onSelected(ScrollPickerView.this, target);
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
