/*
 * Runs a firmware update on the connected watch through the realsil GATT DFU adapter. doEvent
 * takes the firmware path and an ICustomCallback from data, reads the bonded watch from the BLE
 * service, then initializes the adapter with mDfuHelperCallback. From there the callback drives
 * the flow: once initialized it connects to the watch's address, once prepared it builds a
 * DfuConfig and starts the OTA process, and it reports progress to the caller until the event
 * completes. The callback reads otaPath, customCallback, bluetoothDevice and mDfuHelper, so
 * doEvent must set all of them before the adapter reports any state.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.bluetooth.BluetoothDevice;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.callback.ICustomCallback;
import com.caldatro.haylou.utils.LogUtil;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

public class OtaUpdateEvent extends HaylouCmdEvent {

    private static final String TAG = OtaUpdateEvent.class.getSimpleName();
    // Placeholder: replace with the 32-byte DFU secret key
    private static final byte[] mSecretKey = new byte[32];

    private String otaPath;
    private ICustomCallback customCallback;
    private BluetoothDevice bluetoothDevice;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // Both items must be present, in the order path then callback; with any other payload
        // nothing is set up and this method neither starts the update nor ends the event.
        if(data != null && data.length == 2) {
            otaPath = (String) data[0];
            customCallback = (ICustomCallback) data[1];
            // The device is taken once here, and its address is used both for the connection and
            // for the DfuConfig.
            bluetoothDevice = HyApplication.mApp.getWatchBleComService().getmWatchBleControl().getBluetoothDevice();
            mDfuHelper = GattDfuAdapter.getInstance(HyApplication.mApp);
            // All later state, progress and error reports for this update arrive through the
            // callback passed here.
            mDfuHelper.initialize(mDfuHelperCallback);
        }
    }

    private GattDfuAdapter mDfuHelper;
    /**
     * Each handler calls super first, then adds this event's reaction to the state or result it
     * receives.
     */
    private DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            LogUtil.d(TAG, "onStateChanged state:" + state);
            // 258: STATE_INIT_OK
            if(state == 258) {
                LogUtil.d(TAG, "onStateChanged STATE_INIT_OK");
                // DFU流程准备就绪，准备连接设备
                ConnectParams params = new ConnectParams.Builder()
                        .address(bluetoothDevice.getAddress())
                        .build();
                // 连接设备
                mDfuHelper.connectDevice(params);
            // 1024: STATE_PREPARED
            } else if(state == 1024) {
                LogUtil.d(TAG, "onStateChanged STATE_PREPARED");
                // The return value is not kept; only the work mode queried on the next line feeds
                // the configuration.
                mDfuHelper.getOtaDeviceInfo();
                OtaModeInfo otaModeInfo = mDfuHelper.getPriorityWorkMode(16);
                DfuConfig dfuConfig = new DfuConfig();
                dfuConfig.setChannelType(0);
                dfuConfig.setOtaWorkMode(otaModeInfo.getWorkmode());
                dfuConfig.setAddress(bluetoothDevice.getAddress());
                dfuConfig.setAutomaticActiveEnabled(true);
                // 可以从DfuUtils中获取速度等级参数
                int controlSpeed = DfuUtils.getControlSpeed(0);
                // Speed control is switched on only when a positive speed level comes back;
                // otherwise speed control and the battery check are both switched off.
                if(controlSpeed > 0) {
                    dfuConfig.setSpeedControlEnabled(true);
                    dfuConfig.setControlSpeed(controlSpeed);
                } else {
                    dfuConfig.setSpeedControlEnabled(false);
                    dfuConfig.setControlSpeed(0);
                    dfuConfig.setBatteryCheckEnabled(false);
                }
                dfuConfig.setVersionCheckEnabled(false);
                dfuConfig.setFilePath(otaPath);
                dfuConfig.setSecretKey(mSecretKey);
                // From here the adapter reports through onProgressChanged and onError, and one of
                // them ends the event.
                mDfuHelper.startOtaProcess(dfuConfig);
            }
        }

        @Override
        public void onTargetInfoChanged(final OtaDeviceInfo deviceInfo) {
            super.onTargetInfoChanged(deviceInfo);
            LogUtil.d(TAG, "onTargetInfoChanged OtaDeviceInfo:"+deviceInfo.getDeviceMac());
        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            LogUtil.d(TAG, "onError no:"+type + " subNo.:" + code);
            // The caller's callback may be null, so failure is reported only when one was passed
            // in data.
            if (null != customCallback) {
                customCallback.callBackOtaUpdateFailed();
            }
            // An error ends the event through the normal completion path, after the caller has
            // been told the update failed.
            handleEventCompleted(cmdId);
        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            LogUtil.d(TAG, "onProcessStateChanged:"+state);
        }

        @Override
        public void onProgressChanged(DfuProgressInfo info) {
            super.onProgressChanged(info);
            LogUtil.d(TAG, "onProgressChanged:"+info.getProgress());
            if (null != customCallback) {
                customCallback.callBackOtaProgressChanged(info.getProgress());
            }
            // Every progress value goes to the caller, but only 100 or more ends the event, so a
            // progress of 99 keeps the event running.
            if (info.getProgress() >= 100) {
                handleEventCompleted(cmdId);
            }
        }
    };


    @Override
    protected String getEventName() {
        return TAG;
    }
}
