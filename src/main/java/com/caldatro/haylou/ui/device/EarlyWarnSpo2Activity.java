/*
 * Hosts the health-monitoring warning settings screen. It inflates the layout, sets the title and
 * hands all further setup to EarlyWarnSpo2Vm through init, which gets this activity as its host.
 */
package com.caldatro.haylou.ui.device;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.databinding.ActivityWarnSpo2Binding;
import com.caldatro.haylou.ui.device.vm.EarlyWarnSpo2Vm;

public class EarlyWarnSpo2Activity extends BaseActivity<ActivityWarnSpo2Binding, EarlyWarnSpo2Vm> {

    @Override
    protected ActivityWarnSpo2Binding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_warn_spo2, null, false);
        return mBinding;
    }

    @Override
    protected EarlyWarnSpo2Vm getViewModel() {
        return new EarlyWarnSpo2Vm(this);
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.healthy_monitor));
        // Everything past the title is set up by the view model, so initData must run after mVm
        // has been created.
        mVm.init();
    }

    public static void startBy (BaseFunActivity by) {
        by.startActivity(new Intent(by, EarlyWarnSpo2Activity.class));
    }

    /**
     * This override is empty, so clicks routed through onClickView do nothing on this screen.
     */
    @Override
    public void onClickView(View v) {
    }
}
