/*
 * Holds the "mine" page's display state as LiveData: the nickname, the distance unit label and the
 * ear switch state. Each show method computes its value and publishes it with setValue, so callers
 * must be on the main thread. Changing the unit also pushes the distance format to the watch
 * through the BLE service's control helper when one exists. It then posts a UnitChangeEvent on the
 * default EventBus. Changing the ear switch asks the scanner service to re-evaluate background
 * scanning.
 */
package com.caldatro.haylou.ui.main.mine.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.event.UnitChangeEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class MineViewModel_V3 extends BaseVm<BaseActivity> {

    public MutableLiveData<String> mUserNickName = new MutableLiveData<>();
    public MutableLiveData<String> mUnit = new MutableLiveData<>();
    public MutableLiveData<Boolean> mEarSwitcher = new MutableLiveData<>();

    public MineViewModel_V3(BaseActivity context) {
        super(context);
    }

    public void showUserNickName() {
        UserInfo userInfo = HyApplication.getInstance().getUserInfo();
        String nickName;
        // A null user or an empty nickname both fall back to the fixed label below.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            nickName = userInfo.getNickName();
        } else {
            nickName = "HAYLOU";
        }
        mUserNickName.setValue(nickName);
    }

    public void showDistanceUnit() {
        // Metric is the default; the british label replaces it only when the public-metric setting
        // is off.
        String unit = Utils.getString(R.string.metric_system);
        if (!CommonUtil.isPublicMetric()) {
            unit = Utils.getString(R.string.british_system);
        }
        mUnit.setValue(unit);
        // The service and its helper can each be absent, for example with no watch bound, and then
        // the watch update is skipped.
        if (HyApplication.mApp.getWatchBleComService() != null) {
            ControlHelper controlHelper = HyApplication.mApp.getWatchBleComService().getControlHelper();
            if (controlHelper != null) {
                controlHelper.setDistanceFormat();
            }
        }
        // The event is posted whether or not the watch was updated, so other screens refresh their
        // units either way.
        EventBus.getDefault().post(new UnitChangeEvent());
    }

    public void showEarSwitcherState(boolean b) {
        // The LiveData is updated before the scanner is told, so observers see the new state even
        // when no scanner service exists.
        mEarSwitcher.setValue(b);
        if (HyApplication.mApp.getBleScannerService() != null) {
            HyApplication.mApp.getBleScannerService().bleBgScanStateChange();
        }
    }
}
