/*
 * Carries one Bluetooth data record, stored as given, in a public mutable field.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.bluetooth.BleDataInfo;

public class BleDeviceEvent extends BaseEvent {

    public BleDataInfo bleDataInfo;

    public BleDeviceEvent(BleDataInfo bleDataInfo) {
        this.bleDataInfo = bleDataInfo;
    }

}
