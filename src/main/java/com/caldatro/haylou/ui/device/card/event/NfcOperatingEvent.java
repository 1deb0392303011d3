/*
 * Pairs an operation type with an index in one event object; CITY_CODE holds the value zero.
 */
package com.caldatro.haylou.ui.device.card.event;

public class NfcOperatingEvent {

    public static final int CITY_CODE = 0;

    public int operationType;
    public int index;

    public NfcOperatingEvent(int operationType, int index) {
        this.operationType = operationType;
        this.index = index;
    }

}
