/*
 * Handles the watch menu order for the menu settings screen: a locally saved order is published
 * through localMenuOrderLv, and reads from or writes to the watch are sent only when the helper is
 * a HaylouControlHelper. With any other helper, both of those calls do nothing.
 */
package com.caldatro.haylou.ui.device.vm;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.haylou.HaylouControlHelper;
import com.caldatro.haylou.ui.device.WatchHomeMenuSettingActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

public class WatchMenuVm extends BaseVm<WatchHomeMenuSettingActivity> {

    public MutableLiveData<byte[][]> localMenuOrderLv = new MutableLiveData<>();

    public WatchMenuVm(WatchHomeMenuSettingActivity activity) {
        super(activity);
    }


    public void showWatchMenuList() {
        byte[][] menuList = SpUtil.getWatchMenuOrder();
        // A missing or empty stored order leaves the LiveData unchanged, so observers get no
        // value.
        if (menuList == null || menuList.length == 0) {
            return;
        }
        localMenuOrderLv.setValue(menuList);
    }

    public void requestWatchMenuList(ControlHelper controlHelper) {
        if (!(controlHelper instanceof HaylouControlHelper)) {
            return;
        }
        ((HaylouControlHelper) controlHelper).getWatchMenuList();
    }

    public void updateWatchMenuOrder(ControlHelper controlHelper, byte[] menuOrder) {
        if (!(controlHelper instanceof HaylouControlHelper)) {
            return;
        }
        ((HaylouControlHelper) controlHelper).setWatchMenu(new Object[]{menuOrder});
    }
}
