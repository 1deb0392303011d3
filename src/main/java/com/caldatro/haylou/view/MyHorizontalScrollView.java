/*
 * Reports scroll state to a listener. Each finger move reports TOUCH_SCROLL. After release, a
 * runnable samples the scroll offset every 50 ms, reporting FLING while it still moves and IDLE
 * once two samples match.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private final static String TAG = "MyHorizontalScrollView";

    /**
     * Last sampled offset; it starts far negative, so the first sample after the first release
     * reports FLING.
     */
    private int currentX = -9999999;

    private ScrollType scrollType = ScrollType.IDLE;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable scrollRunnable = new Runnable() {
        public void run() {
            // An offset unchanged across one 50 ms interval ends polling with IDLE. Otherwise
            // FLING is reported and the check rescheduled, so a listener may get FLING several
            // times in a row.
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                mHandler.removeCallbacks(this);
                return;
            } else {
                scrollType = ScrollType.FLING;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                currentX = getScrollX();
                mHandler.postDelayed(this, 50);
            }

        }
    };

    /**
     * Posts to the looper of the thread that constructs the view.
     */
    private Handler mHandler = new Handler();
    /**
     * A no-op default lets calls proceed without a listener, and the null checks also cover
     * setScrollViewListener(null).
     */
    private ScrollViewListener scrollViewListener = new ScrollViewListener() {
        @Override
        public void onScrollChanged(ScrollType type) {

        }
    };

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollType);
                }
                // Cancels polling left from an earlier release so it can't report IDLE or FLING
                // during a drag.
                mHandler.removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                // Starts polling; other actions, such as ACTION_CANCEL, start none.
                mHandler.post(scrollRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }


    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }


    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }
}
