/*
 * The current settings screen shows the step target, the headset switch and the distance unit, and
 * links to account security, third-party services and about pages. It also offers a logout that
 * resets the device. showDistanceUnit both redraws the unit label and pushes the format to the
 * watch, then posts UnitChangeEvent. Because initData calls it, every opening of the screen
 * resends the current format. The headset switch is stored under "sp_headset_alter" (0 for on) and
 * the BLE scanner service is notified of each change.
 */
package com.caldatro.haylou.ui.personal;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityPersonalCenterSettingV3Binding;
import com.caldatro.haylou.event.MetricUnitEvent;
import com.caldatro.haylou.event.UnitChangeEvent;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.ui.setting.OtherJoinListActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: PersonalCenterSettingActivity_V3
 * @Description: 个人中心-设置页
 */
public class PersonalCenterSettingActivity_V3 extends BaseActivity<ActivityPersonalCenterSettingV3Binding, BaseVm> {

    @Override
    protected ActivityPersonalCenterSettingV3Binding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_personal_center_setting_v3, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {

        setTitle(R.string.setting);
        // Besides setting the label, this call pushes the distance format to the watch and posts
        // UnitChangeEvent on every opening.
        showDistanceUnit();

        int earSwitchValue = SpUtil.getInt("sp_headset_alter", 1);
        // A stored 0 means the switch is on; the default 1 shows it off.
        mBinding.cbEarSwitcher.setChecked(earSwitchValue == 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the target in onResume refreshes the value after returning from
        // StepTargetActivity.
        String stepTarget = String.valueOf(HyApplication.mApp.getStepTarget());
        mBinding.tvStepTarget.setText(stepTarget);
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_step_target:
                StepTargetActivity.startBy(this);
                break;
            case R.id.cb_ear_switcher:
                // By the time this runs, the click has already toggled the box, so isChecked is
                // the new state to store.
                showEarSwitcherState(mBinding.cbEarSwitcher.isChecked());
                break;
            case R.id.ll_unit_change:
                showUnitDialog();
                break;
            case R.id.ll_account_safe:
                AccountSafeActivity.startBy(this);
                break;
            case R.id.ll_third_service:
                OtherJoinListActivity.startBy(this);
                break;
            case R.id.ll_about_us:
                AboutUsActivity.startBy(this);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * 显示退出登入弹窗
     */
    private void showLogoutDialog() {
        ConfirmDialog.newInstance()
                .setMessage(R.string.logout_tip)
                .setSubmitOnclickListener(() -> {
                    // The device is reset only when a bound device exists, and only through a
                    // non-null control helper; the per-device sync-date key is then removed by
                    // address.
                    if (getIControl() != null && getIControl().getBoundedDevice() != null) {
                        if (getIControl().getControlHelper() != null) {
                            getIControl().getControlHelper().resetDevice();
                        }

                        SpUtil.remove("watch_update_data_date" + getIControl().getBoundedDevice().getAddress());
                    }

                    // Activities are closed and login started before the stored data are cleared.
                    // The final finish() ends this activity explicitly.
                    ActivityManager.getAppManager().finishAllActivity();
                    LoginActivity.startBy(this);
                    SpUtil.clearLoginInfo();
                    SpUtil.clearBindDeviceInfo();
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                    HyApplication.mApp.setUserInfo(null);

                    finish();
                }).show(getSupportFragmentManager());
    }

    /**
     * 显示单位选择
     */
    private void showUnitDialog() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.metric_system));
        list.add(getString(R.string.british_system));
        new PickerDialog.Builder()
                .setDatas(list)
                .setTitle(getString(R.string.unit))
                .setCurPosition(mBinding.tvDistanceUnit.getText().toString())
                .setOnSubmitClickListener((data, index) -> {
                    // The choice is compared with the metric label: a match stores 1, anything
                    // else stores 2. showDistanceUnit then redraws, pushes the format and posts
                    // UnitChangeEvent, and MetricUnitEvent follows it.
                    SpUtil.put("watch_metric_system", data.equals(Utils.getString(R.string.metric_system)) ? 1 : 2);
                    showDistanceUnit();
                    EventBus.getDefault().post(new MetricUnitEvent());
                })
                .build()
                .show(getSupportFragmentManager());
    }

    /**
     * The label comes from CommonUtil.isPublicMetric. setDistanceFormat is called whenever the BLE
     * service and its control helper both exist, with no connection check here.
     */
    public void showDistanceUnit() {
        String unitName = Utils.getString(R.string.metric_system);
        if (!CommonUtil.isPublicMetric()) {
            unitName = Utils.getString(R.string.british_system);
        }
        mBinding.tvDistanceUnit.setText(unitName);
        if (HyApplication.mApp.getWatchBleComService() != null) {
            ControlHelper controlHelper = HyApplication.mApp.getWatchBleComService().getControlHelper();
            if (controlHelper != null) {
                controlHelper.setDistanceFormat();
            }
        }
        EventBus.getDefault().post(new UnitChangeEvent());
    }

    /**
     * The stored value is the inverse of isOpen (on becomes 0). bleBgScanStateChange is then
     * called, if the scanner service exists, so it can react to the new setting.
     */
    public void showEarSwitcherState(boolean isOpen) {
        mBinding.cbEarSwitcher.setChecked(isOpen);
        SpUtil.put("sp_headset_alter", isOpen ? 0 : 1);
        if (HyApplication.mApp.getBleScannerService() != null) {
            HyApplication.mApp.getBleScannerService().bleBgScanStateChange();
        }
    }

    public static void startBy(BaseFunActivity activity) {
        Intent intent = new Intent(activity, PersonalCenterSettingActivity_V3.class);
        activity.startActivity(intent);
    }

}
