/*
 * Events from WatchLeManager: the resolved [service][characteristic] matrix after discovery, which
 * may hold nulls, and each received value tagged with its registration indices.
 */
package com.caldatro.haylou.bluetooth.watch;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface WatchLeManagerCallbacks extends BleManagerCallbacks {
    void onRegisteredServiceMatched(BluetoothGattCharacteristic[][] characteristics);
    void onDataRead(int serviceId, int characId, byte[] data);
    void onLogDebug(String tag, String log, boolean isHex);
}
