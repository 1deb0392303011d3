/*
 * Shows the low-SpO2 warning switch and, on each change, stores it under the same key as the
 * heart-rate screen's SpO2 checkbox and sends a type-2 warning to the watch.
 */
package com.caldatro.haylou.ui.device.vm;

import android.widget.CompoundButton;

import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityWarnSpo2Binding;
import com.caldatro.haylou.service.watch.haylou.entity.WatchWarningData;
import com.caldatro.haylou.ui.device.EarlyWarnSpo2Activity;
import com.caldatro.haylou.utils.sp.SpUtil;

public class EarlyWarnSpo2Vm extends BaseVm<EarlyWarnSpo2Activity> {

    ActivityWarnSpo2Binding mBinding;

    public EarlyWarnSpo2Vm(EarlyWarnSpo2Activity mActivity) {
        super(mActivity);
        mBinding = mActivity.mBinding;
    }

    public void init() {
        // The fixed label matches the 95 sent below.
        mBinding.tvHighWarn.setText("< 95%");
        // Shares its key with the heart-rate screen's SpO2 checkbox, so both screens show the same
        // state.
        mBinding.switcher.setChecked(SpUtil.getBoolean("watch_warning_spo2_low", false));
        mBinding.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SpUtil.put("watch_warning_spo2_low", isChecked);
                // On sends 95 as both bounds, and off sends 0 for both.
                int max = isChecked ? 95 : 0;
                int min = isChecked ? 95 : 0;

                WatchWarningData warn = new WatchWarningData();
                // data type 2: spo2
                warn.setDataType(2);
                warn.setMinValue(min);
                warn.setMaxValue(max);
                mActivity.getControlHelper().setHealthyWarning(warn);
            }
        });
    }


}
