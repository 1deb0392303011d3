/*
 * Carries a bound device record, in the public field bd, for receivers of a device change.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.db.entity.BoundedDevice;

public class DeviceChangeEvent {

    public BoundedDevice bd;

    public DeviceChangeEvent(BoundedDevice bd) {
        this.bd = bd;
    }
}
