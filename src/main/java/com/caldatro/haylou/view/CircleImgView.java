package com.caldatro.haylou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round image button that reports taps and long presses to its own listener types (the run
 * screen's end button: a tap asks, a long press ends).
 */
public class CircleImgView extends CircleImageView {

    public CircleImgView(Context context) {
        super(context);
    }

    public CircleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickView(v);
            }
        });
    }

    public void setOnLongClickListener(final OnLongClickListener listener) {
        super.setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongClick();
                return true;
            }
        });
    }

    public interface OnClickListener {
        void onClickView(View v);
    }

    public interface OnLongClickListener {
        void onLongClick();
    }
}
