/*
 * Checks whether the server offers newer watch firmware than the one installed, and decides when
 * to ask the watch for its battery level. checkOtaVersion posts its verdict to the hasLatestOta
 * LiveData that the screen observes. The verdict comes from the private comparison helper once the
 * HTTP response arrives. Requests and device commands go through the owning activity held by the
 * base class.
 */
package com.caldatro.haylou.ui.device.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.device.WatchSettingActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.global.Version;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class WatchSettingVm extends BaseVm<WatchSettingActivity> {

    private static final String TAG = "WatchSettingVm";
    /**
     * Posted with false when no local firmware info exists, or with the comparison result after a
     * response.
     */
    private MutableLiveData<Boolean> hasLatestOta = new MutableLiveData<>();

    public WatchSettingVm(WatchSettingActivity activity) {
        super(activity);
    }

    public MutableLiveData<Boolean> getHasLatestOta() {
        return hasLatestOta;
    }

    public void checkOtaVersion(String macAddress) {
        LogUtil.d(TAG, "start to get watch firmware, macAddress: " + macAddress);
        // An empty address returns before anything is posted, so observers keep their previous
        // value.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }

        String[] otaUpdateInfo = CommonUtil.getOtaUpdateInfo();
        if (otaUpdateInfo == null || otaUpdateInfo.length == 0) {
            hasLatestOta.postValue(false);
            return;
        }
        // Index 0 is sent as the project number and index 1 as the installed version, which is
        // also kept for the later comparison.
        String projectNo = otaUpdateInfo[0];
        String otaVersion = otaUpdateInfo[1];
        Map<String, String> params = new HashMap<>();
        params.put("projectNo", projectNo);
        params.put("otaVersion", otaVersion);
        params.put("mac", macAddress);
        mActivity.requestHttp(mActivity.buildHttpService().getFirmwareData(HttpRequest.getBody(params)), new HttpCallback<WatchFirmwareBean>() {
            @Override
            public void onNext(WatchFirmwareBean watchFirmwareBean) {
                LogUtil.d(TAG, "watch firmware get success==");
                boolean latestOta = hasLatestOta(watchFirmwareBean, otaVersion);
                hasLatestOta.postValue(latestOta);
            }
        });
    }

    private boolean hasLatestOta(WatchFirmwareBean watchFirmwareBean, String otaVersion) {
        boolean hasLatest = false;
        if (watchFirmwareBean == null || watchFirmwareBean.getData() == null) {
            return false;
        }
        String netOtaVersion = watchFirmwareBean.getData().getOtaVersion();
        if (!TextUtils.isEmpty(netOtaVersion) && !TextUtils.isEmpty(otaVersion)) {
            // Uppercasing and then removing every V turns "v1.2.3" and "V1.2.0" into "1.2.3" and
            // "1.2.0"; the result is true only when the server version orders above the local one.
            hasLatest = new Version(netOtaVersion.toUpperCase().replace("V", "")).compareTo(new Version(otaVersion.toUpperCase().replace("V", ""))) > 0;
        }
        return hasLatest;
    }

    public void syncWatchBattery() {
        long lastSyncTime = SpUtil.getLatestSyncWatchTime();
        // 1800000 ms is 30 minutes, so a last sync 20 minutes ago (1200000 ms) skips the battery
        // request.
        if (System.currentTimeMillis() - lastSyncTime > 1800000L) {
            mActivity.getControlHelper().getDeviceBattery();
        }
    }
}
