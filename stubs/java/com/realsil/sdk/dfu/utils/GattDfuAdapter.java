// Stand-in for the Realtek DFU over GATT (com.realsil.sdk.dfu.utils.GattDfuAdapter). The watch is a
// device and its firmware transfer is not rebuilt here: the adapter runs the callbacks from what the
// app hands it, on the main thread, one step per message. initialize reports STATE_INIT_OK;
// connectDevice takes a valid Bluetooth address as the target and reports it, then STATE_PREPARED;
// startOtaProcess reads the firmware file at the configured path and "sends" it packet by packet,
// reporting each new percent, then the throughput. A bad address, no target, or a missing or empty
// file is reported through onError instead.
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class GattDfuAdapter extends DfuAdapter {
    private static final int ERROR_TYPE_CONNECTION = 1;
    private static final int ERROR_TYPE_IMAGE = 2;
    private static final int PROCESS_SENDING = 1;
    private static final int PROCESS_COMPLETED = 2;
    private static final int PACKET_SIZE = 1024;

    private static GattDfuAdapter instance;

    private Handler handler;
    private DfuHelperCallback callback;
    private OtaDeviceInfo target;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        target = null;
        handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callback.onStateChanged(STATE_INIT_OK));
    }

    public void connectDevice(ConnectParams params) {
        DfuHelperCallback cb = callback;
        handler.post(() -> {
            if (params.address == null || !BluetoothAdapter.checkBluetoothAddress(params.address)) {
                cb.onError(ERROR_TYPE_CONNECTION, 0);
                return;
            }
            target = new OtaDeviceInfo(params.address);
            cb.onTargetInfoChanged(target);
            cb.onStateChanged(STATE_PREPARED);
        });
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return target;
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    public void startOtaProcess(DfuConfig config) {
        DfuHelperCallback cb = callback;
        if (target == null || !target.getDeviceMac().equalsIgnoreCase(String.valueOf(config.getAddress()))) {
            handler.post(() -> cb.onError(ERROR_TYPE_CONNECTION, 1));
            return;
        }
        byte[] image;
        try {
            image = config.getFilePath() == null ? new byte[0] : Files.readAllBytes(new File(config.getFilePath()).toPath());
        } catch (IOException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            handler.post(() -> cb.onError(ERROR_TYPE_IMAGE, 0));
            return;
        }
        long start = SystemClock.elapsedRealtime();
        handler.post(() -> cb.onProcessStateChanged(PROCESS_SENDING, new Throughput(0, 0)));
        sendPacket(cb, image.length, 0, -1, start);
    }

    private void sendPacket(DfuHelperCallback cb, int total, int sent, int lastPercent, long start) {
        handler.post(() -> {
            int nowSent = Math.min(total, sent + PACKET_SIZE);
            int percent = (int) (nowSent * 100L / total);
            if (percent != lastPercent) {
                cb.onProgressChanged(new DfuProgressInfo(percent));
            }
            if (nowSent < total) {
                sendPacket(cb, total, nowSent, percent, start);
            } else {
                cb.onProcessStateChanged(PROCESS_COMPLETED, new Throughput(total, SystemClock.elapsedRealtime() - start));
            }
        });
    }
}
