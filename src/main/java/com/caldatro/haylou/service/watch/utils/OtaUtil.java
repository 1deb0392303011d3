/*
 * Asks the server about watch firmware for a MAC and shows a confirm dialog whose title, message
 * and buttons depend on an update state. The state is 0 for no firmware data, 1 for an optional
 * update and 2 for a forced one. Confirming state 1 or 2 opens the OTA screen unless the saved
 * watch battery is below 20. A background checker shows no loading dialog and stays silent on
 * state 0.
 */
package com.caldatro.haylou.service.watch.utils;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.setting.OtaActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class OtaUtil {
    private BaseFunActivity mActivity;
    private boolean checkInBackground = false;

    public OtaUtil(BaseFunActivity activity) {
        mActivity = activity;
        checkInBackground = false;
    }

    public OtaUtil(BaseFunActivity activity, boolean background) {
        mActivity = activity;
        checkInBackground = background;
    }
    public void checkOtaVersion(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // The info array is read as project number, OTA version and project id at indexes 0, 1 and
        // 2. All three go into the request body along with the MAC.
        String[] otaUpdateInfo = CommonUtil.getOtaUpdateInfo();
        if (otaUpdateInfo == null || otaUpdateInfo.length == 0) {
            return;
        }
        if (!checkInBackground) {
            mActivity.showLoadingDialog();
        }
        String projectNo = otaUpdateInfo[0];
        final String otaVersion = otaUpdateInfo[1];
        String projectId = otaUpdateInfo[2];
        Map<String, Object> pms = new HashMap<>();
        pms.put("projectNo", projectNo);
        pms.put("otaVersion", otaVersion);
        pms.put("projectId", projectId);
        pms.put("mac", mac);
        mActivity.requestHttp(mActivity.buildHttpService().getFirmwareData(HttpRequest.getBody(pms)), new HttpCallback<WatchFirmwareBean>() {
            @Override
            public void onNext(WatchFirmwareBean watchFirmwareBean) {
                mActivity.dismissLoadingDialog();
                int upState = hasLatestOta(watchFirmwareBean, otaVersion);
                showOtaUpdateDialog(upState, watchFirmwareBean.getData());
            }
        });
    }

    private void showOtaUpdateDialog(int upState, WatchFirmwareBean.Data data) {
        if (checkInBackground && upState == 0) {
            return;
        }
        // Only state 1 keeps a cancel button; states 0 and 2 offer one button.
        boolean isHiddenCancel = upState != 1;

        // Both lookups unbox, so they need a state from 0 to 2.
        int titleId = titleIdsMap.get(upState);
        int msgId = msgIdsMap.get(upState);

        ConfirmDialog.newInstance()
                .setTitle(titleId)
                .setMessage(msgId)
                .setOneButton(isHiddenCancel)
                .setSubmitOnclickListener(() -> {
                    // For state 0, the submit does nothing here.
                    if (upState > 0) {
                        // Battery is read from preferences under "watch_batt" with a default of 0.
                        // A level that was never saved therefore blocks the update with the
                        // low-battery toast.
                        int watch_batt = SpUtil.getInt("watch_batt", 0);
                        if (watch_batt < 20) {
                            ToastUtil.showToast(R.string.batter_lower_tip);
                            return;
                        }
                        OtaActivity.startBy(mActivity, data);
                    }
                })
                .show(mActivity.getSupportFragmentManager());
    }

    private int hasLatestOta(WatchFirmwareBean watchFirmwareBean, String oldVersion) {
        // A null response or missing data gives state 0, a forceUp of 1 gives state 2, and any
        // other data gives state 1.
        if (watchFirmwareBean == null || watchFirmwareBean.getData() == null) {
            return 0;
        }
        WatchFirmwareBean.Data data = watchFirmwareBean.getData();
        if (data.getForceUp() == 1) {//强制升级
            return 2;
        }
        return 1;
    }

    /**
     * Keyed by update state 0 to 2; states 1 and 2 share the same title and message.
     */
    private static final Map<Integer, Integer> titleIdsMap = new HashMap<Integer, Integer>() {
        {
            put(0, R.string.dialog_title);
            put(1, R.string.ota_update_dialog_title);
            put(2, R.string.ota_update_dialog_title);
        }
    };

    private static final Map<Integer, Integer> msgIdsMap = new HashMap<Integer, Integer>() {
        {
            put(0, R.string.ota_update_dialog_content1);
            put(1, R.string.ota_update_dialog_content0);
            put(2, R.string.ota_update_dialog_content0);
        }
    };
}
