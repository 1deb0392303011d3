/*
 * Runs a firmware update screen: it reads the firmware data passed in the "otaData" extra, hands
 * it to the view model, and spins a progress ring until updateError or updateSuccess is called.
 * Both outcomes clear isUpdate, show a toast, stop the ring and finish the activity. While
 * isUpdate is true the back key is swallowed so the screen cannot be left mid-update, and the
 * screen is kept on throughout. The ring pauses in onPause, resumes in onResume, and is ended and
 * dropped in onDestroy.
 */
package com.caldatro.haylou.ui.setting;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.databinding.ActivityOtaBinding;
import com.caldatro.haylou.ui.setting.vm.OtaVm;
import com.caldatro.haylou.utils.ToastUtil;

public class OtaActivity extends BaseActivity<ActivityOtaBinding,OtaVm> {
    private static final String TAG = "OtaActivity";
    private ObjectAnimator mAnimator;
    /**
     * True until an outcome is reported; dispatchKeyEvent reads it to decide whether back is
     * blocked.
     */
    private boolean isUpdate = true;
    @Override
    protected ActivityOtaBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_ota, null, false);
        return mBinding;
    }

    @Override
    protected OtaVm getViewModel() {
        return new OtaVm(this);
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        startAnimation();
        getIntent().getStringExtra("watchAddress");
        // The key must match the one startBy writes, and the cast assumes the extra holds a
        // WatchFirmwareBean.Data.
        WatchFirmwareBean.Data data = (WatchFirmwareBean.Data) getIntent().getSerializableExtra("otaData");
        mVm.handleOtaUpdate(data);
    }

    private void startAnimation(){
        // Linear timing, 1500 ms per 0 to 360 degree turn and restarting forever give a constant
        // 240 degrees per second with no jump at the wrap.
        mAnimator = ObjectAnimator.ofFloat(mBinding.ivProgressCircle,"rotation",0f,360f);
        mAnimator.setDuration(1500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }

    public void stopAnimation(){
        if (mAnimator != null)
            mAnimator.end();
    }

    public void updateError(){
        isUpdate = false;
        ToastUtil.showToast(R.string.ota_update_failed);
        stopAnimation();
        finish();
    }

    public void updateSuccess(){
        isUpdate = false;
        ToastUtil.showToast(R.string.ota_update_successed);
        stopAnimation();
        finish();
    }


    @Override
    public void onClickView(View v) {

    }
    public static void startBy(BaseFunActivity activity, WatchFirmwareBean.Data data){
        Intent intent = new Intent(activity,OtaActivity.class);
        intent.putExtra("otaData",data);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAnimator != null && mAnimator.isPaused())
            mAnimator.resume();
    }

    @Override
    protected boolean isKeepScreenOn() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAnimator != null && !mAnimator.isPaused())
            mAnimator.pause();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks the event handled, so the activity stays open; once isUpdate is
        // false the method returns false without passing the event to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
            if (isUpdate)
                ToastUtil.showToast(R.string.ota_update_exit_tip);
            return isUpdate;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimation();
        mAnimator = null;
    }
}
