/*
 * Runs a 3-2-1 countdown on a TextView. One AnimatorSet plays scale and fade together, and each
 * animator repeats twice more. The fade animator's listener lowers the shown number on every
 * repeat and passes start, repeat and end to the optional callback.
 */
package com.caldatro.haylou.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 倒计时动画: shows 3, 2, 1 in the TextView, each number scaling in and fading out over a second.
 */
public class CountTimerUtil {
    private static final int COUNT = 3;

    public interface AnimationState {
        void start();

        void repeat();

        void end();
    }

    public static void start(final TextView textView, final AnimationState state) {
        textView.setText(String.valueOf(COUNT));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0.3f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f);
        for (ValueAnimator animator : new ValueAnimator[]{scaleX, scaleY, alpha}) {
            // Two repeats give three one-second passes, one for each number.
            animator.setRepeatCount(COUNT - 1);
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.playTogether(scaleX, scaleY, alpha);
        // Listening on alpha alone fires each callback once per pass, not three times.
        alpha.addListener(new AnimatorListenerAdapter() {
            // Each start call gets its own counter: the first repeat sets the text to 2 and the
            // second sets it to 1.
            private int count = COUNT;

            @Override
            public void onAnimationStart(Animator animation) {
                if (state != null) state.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                count--;
                textView.setText(String.valueOf(count));
                if (state != null) state.repeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (state != null) state.end();
            }
        });
        set.start();
    }
}
