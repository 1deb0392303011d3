/*
 * Stops the grandparent view from intercepting touch events for the duration of a gesture that
 * starts inside this layout. As a result, a swipe inside the layout reaches its children instead
 * of being taken by an enclosing scroller or pager.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * <p> Descriptions:解决地图与viewpage相互滑动冲突问题
 **/
public class MapRelativeLayout extends RelativeLayout {

    public MapRelativeLayout(Context context) {
        super(context);
    }

    public MapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Targets the grandparent and assumes this view has at least two ancestors; a null
            // parent would throw here.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The event is still dispatched normally; this override only toggles interception and
        // never consumes anything itself.
        return super.dispatchTouchEvent(ev);
    }
}
