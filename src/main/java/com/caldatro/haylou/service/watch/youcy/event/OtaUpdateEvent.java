/*
 * Runs a firmware update on the connected watch through the Realsil DFU SDK. doEvent takes the
 * firmware path and a progress callback from data, looks up the current Bluetooth device and
 * initializes the GattDfuAdapter with mDfuHelperCallback. From then on the callback drives the
 * process. On the state logged as STATE_INIT_OK it connects to the device, and on the state logged
 * as STATE_PREPARED it builds a DfuConfig and starts the update. Progress and failures are
 * forwarded to the caller's callback, and the event completes on an error or at 100 percent
 * progress.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.bluetooth.BluetoothDevice;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.callback.ICustomCallback;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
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

/**
 * 手表系统OTA升级
 */
public class OtaUpdateEvent extends CmdEventImpl {
    private static final String TAG = "OtaUpdateEvent--";

    private ICustomCallback customCallback;
    private String otaPath;
    private BluetoothDevice bluetoothDevice;
    private static final byte[] mSecretKey = new byte[]{};
    private GattDfuAdapter mDfuHelper;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // Exactly two values are needed, the path and the callback; with anything else the event
        // returns without starting or completing.
        if (null == data || data.length != 2) {
            return;
        }
        otaPath = (String) data[0];
        customCallback = (ICustomCallback) data[1];
        // The device is looked up before initialize is called, so the state callbacks can use its
        // address.
        bluetoothDevice = HyApplication.mApp.getWatchBleComService().getmWatchBleControl().getBluetoothDevice();

        mDfuHelper = GattDfuAdapter.getInstance(HyApplication.mApp);
        mDfuHelper.initialize(mDfuHelperCallback);
    }

    /**
     * Created together with the instance, so it already exists when doEvent passes it to
     * initialize.
     */
    private DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            LogUtil.d(TAG, "onStateChanged state:" + state);
            if (state == 258) {
                LogUtil.d(TAG, "onStateChanged STATE_INIT_OK");
                ConnectParams params = new ConnectParams.Builder().
                        address(bluetoothDevice.getAddress()).build();// 开始连接设备
                mDfuHelper.connectDevice(params);
            } else if (state == 1024) {
                LogUtil.d(TAG, "onStateChanged STATE_PREPARED");
                mDfuHelper.getOtaDeviceInfo();
                // The preferred work mode comes from the adapter and is copied into the config.
                OtaModeInfo otaModeInfo = mDfuHelper.getPriorityWorkMode(16);
                DfuConfig config = new DfuConfig();
                config.setChannelType(0);
                config.setOtaWorkMode(otaModeInfo.getWorkmode());
                config.setAddress(bluetoothDevice.getAddress());
                config.setAutomaticActiveEnabled(true);
                // A positive speed from DfuUtils turns on speed control at that speed; otherwise
                // speed control and the battery check are both turned off.
                int controlSpeed = DfuUtils.getControlSpeed(0);
                if (controlSpeed > 0) {
                    config.setSpeedControlEnabled(true);
                    config.setControlSpeed(controlSpeed);
                } else {
                    config.setSpeedControlEnabled(false);
                    config.setControlSpeed(0);
                    config.setBatteryCheckEnabled(false);
                }
                config.setVersionCheckEnabled(false);
                config.setFilePath(otaPath);
                config.setSecretKey(mSecretKey);
                mDfuHelper.startOtaProcess(config);
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            super.onTargetInfoChanged(otaDeviceInfo);
            LogUtil.d(TAG, "onTargetInfoChanged OtaDeviceInfo:" + otaDeviceInfo.getDeviceMac());
        }

        @Override
        public void onError(int errorCode, int subCode) {
            super.onError(errorCode, subCode);
            LogUtil.d(TAG, "onError no:" + errorCode + " subNo.:" + subCode);
            // The caller is told of the failure before the event is completed, so both happen on
            // every error.
            if (null != customCallback)
                customCallback.callBackOtaUpdateFailed();
            handleEventCompleted(cmdId);
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            LogUtil.d(TAG, "onProcessStateChanged:" + processState);
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            LogUtil.d(TAG, "onProgressChanged:" + progressInfo.getProgress());
            if (null != customCallback)
                customCallback.callBackOtaProgressChanged(progressInfo.getProgress());
            // Completion waits for a reported progress of 100 or more; smaller values only update
            // the caller.
            if (progressInfo.getProgress() >= 100) {
                handleEventCompleted(cmdId);
            }
        }
    };

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return OtaUpdateEvent.class.getSimpleName();
    }
}
