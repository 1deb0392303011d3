/*
 * Gives the round image its own tap and long-press listener types by wrapping the standard View
 * listeners. For long presses a touch listener and a long-click listener share two one-element
 * arrays. These hold the press start time and whether the long press fired, and the release uses
 * them to report either nothing or the seconds held.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round image button that reports taps and long presses to its own listener types (the run
 * screen's end button: a tap asks, a long press ends the workout).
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

    /**
     * This overloads rather than overrides View.setOnClickListener, because the parameter type is
     * the nested interface. Null clears the click listener.
     */
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickView(v);
            }
        });
    }

    /**
     * Passing null clears both the touch listener and the long-click listener.
     */
    public void setOnLongClickListener(final OnLongClickListener listener) {
        // One-element arrays let the two anonymous listeners share values they can change: the
        // press start time and whether the long press fired.
        final long[] downAt = {0};
        final boolean[] recorded = {false};
        super.setOnTouchListener(listener == null ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each new press resets the flag, so the result of an earlier press does not carry
                // over.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downAt[0] = event.getEventTime();
                    recorded[0] = false;
                    listener.onActionDown();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Only a press released before the long press fired reports its hold time, in
                    // whole seconds rounded down. Example: released after 1800 ms reports 1.
                    if (!recorded[0]) {
                        listener.onNoMinRecord((int) ((event.getEventTime() - downAt[0]) / 1000));
                    }
                    // onActionFinish runs on every release or cancel, after a long press as well.
                    listener.onActionFinish();
                }
                // Returning false lets the view go on handling the event, which it needs to detect
                // clicks and long presses at all.
                return false;
            }
        });
        super.setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the press as recorded so the coming release skips onNoMinRecord. Returning
                // true consumes the long click, so no tap follows.
                recorded[0] = true;
                listener.onLongClick();
                listener.onRecordFinishedListener();
                return true;
            }
        });
    }

    public interface OnClickListener {
        void onClickView(View v);
    }

    /**
     * A press held until the long-press time records (onRecordFinishedListener); a press let go
     * sooner reports the seconds held (onNoMinRecord).
     */
    public interface OnLongClickListener {
        void onLongClick();

        void onRecordFinishedListener();

        void onNoMinRecord(int second);

        void onActionDown();

        void onActionFinish();
    }
}
