/*
 * Abstract adapters that unwrap the library's Data into a raw byte array, one class per
 * service/characteristic pair by name. The abstract methods are package-private, so subclasses
 * must live in this package.
 */
package com.caldatro.haylou.bluetooth.watch;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public class WatchCommunicationDataCallbacks {
    public static abstract class ReadService0Charac0Callback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onService0Charac0DataRead(data.getValue());
        }

        abstract void onService0Charac0DataRead(byte[] data);
    }

    public static abstract class ReadService1Charac0Callback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onService1Charac0DataRead(data.getValue());
        }

        abstract void onService1Charac0DataRead(byte[] data);
    }
}
