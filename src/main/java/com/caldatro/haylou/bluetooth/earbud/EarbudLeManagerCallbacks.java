/*
 * Extends the Nordic BLE library's manager callbacks with earbud events: matched service
 * characteristics, debug log lines, and characteristic values read as hex.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface EarbudLeManagerCallbacks extends BleManagerCallbacks {
    void onRegisteredServiceMatched(BluetoothGattCharacteristic[] allCharacteristic);

    void onLogDebug(String publicTag, String message, boolean b);

    /** uuid of the characteristic, its value as hex. */
    void onDataRead(String uuid, String value);
}
