/*
 * Ten abstract adapters for the Nordic BLE library's DataReceivedCallback. Each forwards only the
 * raw byte array from Data.getValue() to its own abstract hook and drops the BluetoothDevice
 * argument. The classes differ only in the hook's name, so a subclass chooses the one whose name
 * fits the data it registers for.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public class EarbudCommunicationDataCallbacks {

    /**
     * The hooks are package-private, so only classes in this package can implement them.
     */
    public static abstract class ReadDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            // Runs whenever the library delivers data to this callback; the device argument is not
            // passed on.
            onDataRead(data.getValue());
        }

        /**
         * Receives the payload as delivered, with no length or type check; any parsing, such as
         * EarbudCmdParser's, is left to the implementer.
         */
        abstract void onDataRead(byte[] cmd);
    }

    public static abstract class ReadRightClickDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onDataRead(data.getValue());
        }

        abstract void onDataRead(byte[] cmd);
    }

    public static abstract class ReadLeftClickDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onDataRead(data.getValue());
        }

        abstract void onDataRead(byte[] cmd);
    }

    /**
     * Same forwarding pattern, with the hook named for bass data.
     */
    public static abstract class ReadBassDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onBassDataRead(data.getValue());
        }

        abstract void onBassDataRead(byte[] cmd);
    }

    public static abstract class ReadEqDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onEqDataRead(data.getValue());
        }

        abstract void onEqDataRead(byte[] cmd);
    }

    /**
     * Status payloads also arrive as raw bytes here; nothing is decoded before the hook.
     */
    public static abstract class ReadStatusDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onStatusDataRead(data.getValue());
        }

        abstract void onStatusDataRead(byte[] cmd);
    }

    public static abstract class ReadRightDoubleClickDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onRightDoubleClickRead(data.getValue());
        }

        abstract void onRightDoubleClickRead(byte[] cmd);
    }

    public static abstract class ReadLeftDoubleClickDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onLeftDoubleClickRead(data.getValue());
        }

        abstract void onLeftDoubleClickRead(byte[] cmd);
    }

    /**
     * Name bytes reach the hook undecoded, so no charset conversion happens in this class.
     */
    public static abstract class ReadNameDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onNameRead(data.getValue());
        }

        abstract void onNameRead(byte[] cmd);
    }

    /**
     * Version bytes likewise go straight to the hook without conversion.
     */
    public static abstract class ReadVersionDataCallback implements DataReceivedCallback {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            onVersionDataRead(data.getValue());
        }

        abstract void onVersionDataRead(byte[] cmd);
    }
}
