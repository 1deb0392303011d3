/*
 * Heart-rate early-warning screen: it inflates its layout, creates an EarlyWarnHeartrateVm bound
 * to this activity, and passes all further work to that view model. initData titles the screen and
 * calls mVm.init(). Each of the three handled clicks maps to one view-model call: the auto-check
 * toggle, the high threshold and the low threshold.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityWarnHeartrateBinding;
import com.caldatro.haylou.ui.device.vm.EarlyWarnHeartrateVm;

/**
 * 心率早期预警
 */
public class HealthyEarlyWarnActivity
        extends BaseActivity<ActivityWarnHeartrateBinding, EarlyWarnHeartrateVm> {

    @Override
    protected ActivityWarnHeartrateBinding getmBinding() {
        // The binding is stored in mBinding as well as returned, so later code can reach the views
        // through the field.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_warn_heartrate, null, false);
        return mBinding;
    }

    @Override
    protected EarlyWarnHeartrateVm getViewModel() {
        return new EarlyWarnHeartrateVm(this);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.healthy_monitor));
        mVm.init();
    }


    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fl_heartrate_auto_check:
                mVm.switchAutoCheck();
                break;
            case R.id.rl_hr_high:
                mVm.setHighHr();
                break;
            case R.id.rl_hr_low:
                mVm.setLowHr();
                break;

        }
    }

    /**
     * Plain launch with no extras and no result expected.
     */
    public static void startBy(BaseFunActivity context) {
        context.startActivity(new Intent(context, HealthyEarlyWarnActivity.class));
    }

}
