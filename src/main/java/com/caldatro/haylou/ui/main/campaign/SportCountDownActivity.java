/*
 * Shows a pre-workout countdown and then hands over to the indoor running screen.
 * CountTimerUtil.start runs the countdown on the number view, and its end callback launches
 * RunningStartIndoorActivity with the same sportWithWatch extra before finishing this screen.
 * Slide-in and slide-out animators are rebuilt from the view's measured height whenever the window
 * gains focus. A StopSportCounterEvent posted on EventBus cancels a running slide-out and closes
 * the screen instead.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityCountDownTimeBinding;
import com.caldatro.haylou.event.StopSportCounterEvent;
import com.caldatro.haylou.utils.CountTimerUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportCountDownActivity extends BaseActivity<ActivityCountDownTimeBinding, BaseVm> {

    private ValueAnimator apperaAnim1;
    private ValueAnimator hiddenAnim1;
    private final int SPORT = 18;

    @Override
    protected ActivityCountDownTimeBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_count_down_time,
                null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        setStatusBarColor(R.color.transparent, false);
        CountTimerUtil.start(mBinding.tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {

            }

            @Override
            public void repeat() {

            }

            @Override
            public void end() {
                RunningStartIndoorActivity.startBy(SportCountDownActivity.this,
                        getIntent().getBooleanExtra("sportWithWatch", false));
                finish();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Building here means getHeight returns the laid-out height, whereas before layout it is
        // 0; each focus gain replaces both animator fields.
        if (hasFocus) {
            setApperaAnimationView();
            setHiddenAnimationView();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void setApperaAnimationView() {
        int singleHeight = mBinding.tvNumberAnim.getHeight();
        // Slides the number up from twice its height to its resting place in 500 ms, e.g. a 120 px
        // view moves from 240 px to 0; the view is disabled while moving and re-enabled on end or
        // cancel.
        apperaAnim1 = ValueAnimator.ofFloat(2 * singleHeight, 0);
        apperaAnim1.setDuration(500);
        apperaAnim1.setTarget(mBinding.tvNumberAnim);
        apperaAnim1.addUpdateListener(animation -> mBinding.tvNumberAnim.setTranslationY((Float) animation.getAnimatedValue()));
        apperaAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.tvNumberAnim.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.tvNumberAnim.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mBinding.tvNumberAnim.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public static void startBy(BaseFunActivity activity, boolean sportWithWatch) {
        Intent intent = new Intent(activity, SportCountDownActivity.class);
        intent.putExtra("sportWithWatch", sportWithWatch);
        activity.startActivity(intent);
    }

    public void setHiddenAnimationView() {
        int singleHeight = mBinding.tvNumberAnim.getHeight();
        // Mirror of the slide-in: from 0 down to twice the height in 500 ms, e.g. 0 to 240 px for
        // a 120 px view, with the same enable handling.
        hiddenAnim1 = ValueAnimator.ofFloat(0, 2 * singleHeight);
        hiddenAnim1.setDuration(500);
        hiddenAnim1.setTarget(mBinding.tvNumberAnim);
        hiddenAnim1.addUpdateListener(animation -> mBinding.tvNumberAnim.setTranslationY((Float) animation.getAnimatedValue()));
        hiddenAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.tvNumberAnim.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mBinding.tvNumberAnim.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mBinding.tvNumberAnim.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread, so cancelling the animator and finishing run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(StopSportCounterEvent event) {
        stopCounter();
    }

    private void stopCounter() {
        // Only the slide-out animator is cancelled; the activity finishes whether or not it was
        // running.
        if (hiddenAnim1 != null && hiddenAnim1.isRunning()) {
            hiddenAnim1.cancel();
        }
        finish();
    }

    @Override
    public void onClickView(View v) {

    }

    @Override
    protected boolean isRegistEventBus() {
        // Opting in here is what lets eventPost receive StopSportCounterEvent.
        return true;
    }

    @Override
    protected boolean isMarginTop() {
        return false;
    }

    /**
     * Empty override without super, so back presses are ignored for the whole countdown.
     */
    @Override
    public void onBackPressed() {

    }
}
