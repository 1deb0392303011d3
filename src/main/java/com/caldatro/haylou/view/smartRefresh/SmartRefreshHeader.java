package com.caldatro.haylou.view.smartRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The pull-to-refresh header: one icon in the middle of a 60 dp strip. While pulled it shows the
 * pull-down icon, turned as far as the pull goes (half a turn when a release would refresh);
 * while the refresh runs the loading icon spins; at the end it shows the done or the failure
 * icon for half a second.
 */
public class SmartRefreshHeader extends LinearLayout implements RefreshHeader {
    private static final int RESULT_SHOW_MS = 500;

    private final ImageView mIcon;
    private final int mPulldownRes;
    private final int mLoadingRes;
    private final int mDoneRes;
    private final int mFailureRes;

    public SmartRefreshHeader(Context context, int pulldownRes, int loadingRes, int doneRes, int failureRes) {
        super(context);
        mPulldownRes = pulldownRes;
        mLoadingRes = loadingRes;
        mDoneRes = doneRes;
        mFailureRes = failureRes;
        float density = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * density));
        mIcon = new ImageView(context);
        mIcon.setImageResource(pulldownRes);
        int size = (int) (28 * density);
        addView(mIcon, new LayoutParams(size, size));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onPulling(float percent) {
        mIcon.clearAnimation();
        mIcon.setImageResource(mPulldownRes);
        mIcon.setRotation(Math.min(1f, percent) * 180f);
    }

    @Override
    public void onRefreshing() {
        mIcon.setRotation(0);
        mIcon.setImageResource(mLoadingRes);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        mIcon.startAnimation(spin);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mIcon.clearAnimation();
        mIcon.setImageResource(success ? mDoneRes : mFailureRes);
        return RESULT_SHOW_MS;
    }
}
