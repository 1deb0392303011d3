/*
 * Carries the address of the device to delete in a public mutable string field.
 */
package com.caldatro.haylou.event;

public class DelDeviceEvent extends BaseEvent {
    public String address;


    public DelDeviceEvent(String address) {
        this.address = address;
    }
}
