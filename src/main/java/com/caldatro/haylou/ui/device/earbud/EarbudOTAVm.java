/*
 * Starts an SPP firmware update for one earbud on a new background thread. It sets the bin file on
 * the bound service's update manager, then starts the update with the battery threshold and
 * background flag. Any exception is shown in the activity's status and tip views on the UI thread.
 */
package com.caldatro.haylou.ui.device.earbud;

import androidx.databinding.ObservableField;

import com.lorvevel.liblinker.model.SppLinkParam;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.utils.LogUtil;

public class EarbudOTAVm extends BaseVm<EarbudOTAActivity> {
    private static final String TAG = "EarbudOTAVm";
    private boolean isBackground;
    private String level;
    public String otaBinFileName;
    public ObservableField<String> progressValue = new ObservableField<>();

    public EarbudOTAVm(EarbudOTAActivity activity) {
        super(activity);
    }

    public boolean mIsFotaRunning = false;
    /**
     * Passed to start as the minimum battery level; replaced by level when level holds non-empty
     * text.
     */
    public int mBatteryLevelThrd = 30; //Set as your battery level threshold

    public void startConnectThread(final String bdAddr) {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The same file name is passed for both path arguments.
                    mActivity.getBluetoothService().getLorvevelFotaExMgr().setFilePath(otaBinFileName, otaBinFileName);

                    if (level != null && level.length() > 0) {
                        // Text that is not a number makes parseInt throw NumberFormatException,
                        // which the catch below reports as an update error.
                        mBatteryLevelThrd = Integer.parseInt(level);
                    }
                    SppLinkParam spp = new SppLinkParam(bdAddr);
                    //connect & fota for SPP
                    mActivity.getBluetoothService().getLorvevelFotaExMgr().start(spp, mBatteryLevelThrd, isBackground, true, true);
                    // Set only once start has returned without throwing.
                    mIsFotaRunning = true;
                } catch (Exception e) {
                    // The exception is raised on the worker thread, so the views are updated on
                    // the UI thread instead.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.mBinding.tvOtaStatus.setText("earbud ota error:" + e.getMessage());
                            LogUtil.d(TAG, "earbud ota error:" + e.getMessage());
                            mActivity.mBinding.tvOtaTip.setText(mActivity.getStr(R.string.ota_update_failed) + " " + e.getMessage());
                        }
                    });
                }
            }
        });
        th.start();
    }
}
