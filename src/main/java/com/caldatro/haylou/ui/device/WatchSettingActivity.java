package com.caldatro.haylou.ui.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.databinding.ActivityWatchSettingBinding;
import com.caldatro.haylou.service.watch.utils.OtaUtil;
import com.caldatro.haylou.ui.device.vm.WatchSettingVm;

/**
 * Settings of the bound watch, opened from the watch home's head-right icon: refreshes the battery
 * when it is older than half an hour, and marks the firmware row while the server offers a newer
 * firmware; the row checks again and offers the update.
 */
public class WatchSettingActivity extends BaseActivity<ActivityWatchSettingBinding, WatchSettingVm> {

    private String address;

    @Override
    protected ActivityWatchSettingBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_watch_setting, null, false);
        return mBinding;
    }

    @Override
    protected WatchSettingVm getViewModel() {
        return new WatchSettingVm(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.setting);
        address = getIntent().getStringExtra("address");
        View dot = mBinding.getRoot().findViewById(R.id.view_ota_dot);
        mBinding.getRoot().findViewById(R.id.ll_ota).setOnClickListener(this::onClickView);
        mVm.getHasLatestOta().observe(this, latest -> dot.setVisibility(latest ? View.VISIBLE : View.GONE));
        mVm.syncWatchBattery();
        mVm.checkOtaVersion(address);
    }

    @Override
    public void onClickView(View v) {
        if (v.getId() == R.id.ll_ota) {
            new OtaUtil(this).checkOtaVersion(address);
        }
    }

    public static void startBy(Context context, String address) {
        Intent intent = new Intent(context, WatchSettingActivity.class);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }
}
