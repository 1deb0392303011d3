/*
 * Abstract base for an earbud connection. It holds the target device, its stored bonded-device
 * record and a state listener, and leaves connecting, status checks, command sending,
 * initialisation and EQ writes to subclasses.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothDevice;

import com.caldatro.haylou.db.entity.BoundedDevice;

public abstract class EarbudControlCompat {
    /**
     * These fields are public as well as settable, so they can also be assigned directly.
     */
    public BluetoothDevice device;
    public BoundedDevice boundedDevice;
    public EarbudStateListener stateListener;

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setBoundedDevice(BoundedDevice boundedDevice) {
        this.boundedDevice = boundedDevice;
    }

    public void setStateListener(EarbudStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public abstract void connect(BluetoothDevice device);

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract void doAfterConnected();

    public abstract void sendCMD(int cmdWrite, int cmdRead, byte[] cmdData);

    public abstract void init(int cmdRead, EarbudStateListener stateListener);

    public abstract void writeEq(String s);
}
