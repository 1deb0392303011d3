package com.caldatro.haylou.view;

import android.widget.ImageView;

/**
 * Plays a list of drawables on an ImageView, one every duration ms, from the moment it is made;
 * with loop it starts over after the last frame, without it stays on the last one. release()
 * stops it.
 */
public class FrameAnimation {
    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mLoop;
    private int mIndex;
    private boolean mReleased;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mReleased) {
                return;
            }
            mImageView.setImageResource(mFrameRes[mIndex]);
            mIndex++;
            if (mIndex == mFrameRes.length) {
                if (!mLoop) {
                    return;
                }
                mIndex = 0;
            }
            mImageView.postDelayed(this, mDuration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean loop) {
        mImageView = imageView;
        mFrameRes = frameRes;
        mDuration = duration;
        mLoop = loop;
        if (frameRes.length > 0) {
            mNextFrame.run();
        }
    }

    public void release() {
        mReleased = true;
        mImageView.removeCallbacks(mNextFrame);
    }
}
