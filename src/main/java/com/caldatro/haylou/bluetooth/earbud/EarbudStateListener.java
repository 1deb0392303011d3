package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothDevice;

public interface EarbudStateListener {
    /** cmdId: the earbuds' characteristic number (1 click ... 0x21 low latency); data as hex. */
    void onDataRead(int cmdId, String data);

    void onDeviceConnected(String name, String address);

    void onDeviceConnectionFailed();

    void onDeviceDisconnected(BluetoothDevice device);
}
