/*
 * Carries one earbud Bluetooth data record, stored as given, in a public field.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;

public class DialogBleDeviceEvent {

    public EarBleDataInfo bleDataInfo;

    public DialogBleDeviceEvent(EarBleDataInfo bleDataInfo) {
        this.bleDataInfo = bleDataInfo;
    }

}
