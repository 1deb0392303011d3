/*
 * Carries the new on or off state of the Bluetooth switch in a public field.
 */
package com.caldatro.haylou.event;

/**
 * ble bluetooth switch change event
 *
 */

public class BluetoothStateEvent extends BaseEvent {

    public boolean isBluetoothOn = false;

    public BluetoothStateEvent(boolean isBluetoothOn) {
        this.isBluetoothOn = isBluetoothOn;
    }

}
