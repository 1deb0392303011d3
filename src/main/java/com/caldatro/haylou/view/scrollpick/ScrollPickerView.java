package com.caldatro.haylou.view.scrollpick;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: visibleItemCount rows, the middle one selected. A drag or fling
 * scrolls it, and when it comes to rest it snaps to the nearest item and reports that position.
 * setSelectedPosition moves it without reporting. Subclasses draw one item.
 */
public abstract class ScrollPickerView<T> extends View {
    private static final int VISIBLE_ITEM_COUNT = 5;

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
    private int mSelected;
    private int mPendingPosition;
    private static final int IDLE = 0;
    private static final int FLING = 1;
    private static final int SETTLE = 2;
    private int mMode = IDLE;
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
        setSelectedPosition(Math.min(mSelected, Math.max(0, mData.size() - 1)));
    }

    /**
     * Moves the wheel to position at once; the listener is not told.
     */
    public void setSelectedPosition(int position) {
        mScroller.forceFinished(true);
        mMode = IDLE;
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mPendingPosition = mSelected;
        mScrollY = mSelected * getItemHeight();
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    protected int getItemHeight() {
        return getHeight() / VISIBLE_ITEM_COUNT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScrollY = mSelected * getItemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEM_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        if (itemHeight <= 0 || mData.isEmpty()) {
            return;
        }
        float centerTop = (getHeight() - itemHeight) / 2f;
        int first = (int) Math.floor(mScrollY / itemHeight) - VISIBLE_ITEM_COUNT / 2 - 1;
        int last = (int) Math.ceil(mScrollY / itemHeight) + VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(mData.size() - 1, last); i++) {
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
                mScroller.forceFinished(true);
                mMode = IDLE;
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(mScrollY - (event.getY() - mLastY));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, (int) mScrollY, 0, (int) -velocity, 0, 0, 0, maxScroll());
                    mMode = FLING;
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    private int maxScroll() {
        return (mData.size() - 1) * getItemHeight();
    }

    private void scrollTo(float y) {
        mScrollY = Math.max(0, Math.min(maxScroll(), y));
        invalidate();
    }

    /**
     * Glides to the nearest item; computeScroll reports it when it is there.
     */
    private void settle() {
        int itemHeight = getItemHeight();
        mPendingPosition = Math.round(mScrollY / itemHeight);
        int target = mPendingPosition * itemHeight;
        mMode = SETTLE;
        mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mMode == IDLE) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrY());
            if (!mScroller.isFinished()) {
                return;
            }
        }
        if (mMode == FLING) {
            settle();
            return;
        }
        mMode = IDLE;
        mSelected = mPendingPosition;
        mScrollY = mSelected * getItemHeight();
        invalidate();
        if (mListener != null) {
            mListener.onSelected(this, mSelected);
        }
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
