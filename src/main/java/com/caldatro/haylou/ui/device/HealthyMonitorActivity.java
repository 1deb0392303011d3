/*
 * Health-monitor menu screen with no view model, so getViewModel returns null. It only routes
 * taps: the heart-rate row opens HealthyEarlyWarnActivity and the SpO2 row opens
 * EarlyWarnSpo2Activity, each through its own startBy. No state is kept here, and no result is
 * read back from either screen.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityHealthMonitorBinding;

/**
 * 健康监测
 */
public class HealthyMonitorActivity extends BaseActivity<ActivityHealthMonitorBinding, BaseVm> {
    @Override
    protected ActivityHealthMonitorBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_health_monitor, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        // Returning null is the contract for screens that need no view model; all logic here lives
        // in the click handler.
        return null;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.healthy_monitor));
    }


    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fl_heartrate:
                HealthyEarlyWarnActivity.startBy(this);
                break;
            case R.id.fl_spo2:
                EarlyWarnSpo2Activity.startBy(this);
                break;

        }
    }

    /**
     * Started without extras; nothing is returned to the caller.
     */
    public static void startBy(BaseFunActivity context) {
        context.startActivity(new Intent(context, HealthyMonitorActivity.class));
    }

}
