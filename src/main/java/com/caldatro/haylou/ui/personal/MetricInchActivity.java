/*
 * Unit-system picker that stores the choice under "watch_metric_system" as 1 or 2 (default 1).
 * When a watch is connected, it also pushes the new distance format to it. It reuses the
 * time-format layout with its two rows relabelled; tapping a row saves the value, sets RESULT_OK
 * and closes.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityTimeFormatBinding;
import com.caldatro.haylou.utils.sp.SpUtil;

/**
 * @description: 度量衡，支持公英制
 */
public class MetricInchActivity extends BaseActivity<ActivityTimeFormatBinding, BaseVm> {
    @Override
    protected ActivityTimeFormatBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_time_format, null, false);
        return mBinding;
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle(R.string.unit_set);
        int metric = SpUtil.getInt("watch_metric_system", 1);
        // setMetric also writes the value back and notifies the watch, so merely opening this
        // screen resends the stored format to a connected watch.
        setMetric(metric);
        mBinding.tv1.setText(getString(R.string.metric_system));
        mBinding.tv2.setText(getString(R.string.british_system));
    }

    private void setMetric(int metric) {
        // The radio buttons follow the stored value: 2 checks rbAuto, 1 checks rbManual, and any
        // other value checks neither.
        mBinding.rbAuto.setChecked(metric == 2);
        mBinding.rbManual.setChecked(metric == 1);
        SpUtil.put("watch_metric_system",metric);
        // The format is sent only when a control helper exists and the watch reports itself
        // connected; otherwise only the stored preference changes.
        if (getControlHelper() != null && getIControl().isWatchConnected()) {
            getControlHelper().setDistanceFormat();
        }
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()){
            case R.id.layout_auto:
                setMetric(2);
                // RESULT_OK is set even when the value did not change. Because startBy uses
                // startActivity rather than startActivityForResult, a caller opened that way
                // receives no result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_manual:
                setMetric(1);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, MetricInchActivity.class));
    }
}
