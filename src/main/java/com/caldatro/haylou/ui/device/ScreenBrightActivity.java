/*
 * Lets the user pick one of three durations, 5, 10 or 15, stored as an int under the preference
 * key "watch_screen_bright_dur" with 5 as default. The stored value is shown as a selected index
 * on the binding, and a tap saves the new value and closes with RESULT_OK for the caller that used
 * startActivityForResult.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityScreenBrightBinding;
import com.caldatro.haylou.utils.sp.SpUtil;

/**
 * 屏幕亮度
 */
public class ScreenBrightActivity extends BaseActivity<ActivityScreenBrightBinding, BaseVm> {

    @Override
    protected ActivityScreenBrightBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_screen_bright, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.screen_dur);
        setScreenDuration(SpUtil.getInt("watch_screen_bright_dur",5));
    }

    /**
     * Maps the duration to the binding's selectIndex (5→0, 10→1, 15→2) and persists it. Any other
     * value, e.g. 20, shows index 0 but is still written unchanged; initData also calls this, so
     * opening the screen writes back the value it just read.
     */
    private void setScreenDuration(int duration) {
        switch (duration){
            case 5:
                mBinding.setSelectIndex(0);
                break;
            case 10:
                mBinding.setSelectIndex(1);
                break;
            case 15:
                mBinding.setSelectIndex(2);
                break;
            default:
                mBinding.setSelectIndex(0);
                break;
        }
        SpUtil.put("watch_screen_bright_dur", duration);
    }

    /**
     * Each of the three rows saves its duration, then returns RESULT_OK with no extras and
     * finishes; other view ids do nothing.
     */
    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout5:
                setScreenDuration(5);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout10:
                setScreenDuration(10);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout15:
                setScreenDuration(15);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public static void startBy(BaseFunActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ScreenBrightActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }
}
