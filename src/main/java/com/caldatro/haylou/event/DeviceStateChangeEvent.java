/*
 * Carries a device state int; the constants define CONNECTED as 1 and DISCONNECTED as 0, and the
 * constructor stores any value unchecked.
 */
package com.caldatro.haylou.event;

public class DeviceStateChangeEvent {
    public int state;
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 0;

    public DeviceStateChangeEvent(int state) {
        this.state = state;
    }
}
