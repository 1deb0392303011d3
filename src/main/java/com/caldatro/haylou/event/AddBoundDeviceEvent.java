/*
 * Value object carrying the bound device record that was added to the bound-device list.
 */
package com.caldatro.haylou.event;

import com.caldatro.haylou.db.entity.BoundedDevice;

/**
 * 绑定设备列表添加设备
 *
 */
public class AddBoundDeviceEvent extends BaseEvent {

    public BoundedDevice device;

    public AddBoundDeviceEvent(BoundedDevice device) {
        this.device = device;
    }
}
