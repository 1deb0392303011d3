/*
 * Holds a scan state and a count as public ints; both are 1 when the object is built without
 * arguments.
 */
package com.caldatro.haylou.event;

public class BleScanStateChangeEvent {

    public int state = 1;
    public int count = 1;

    public BleScanStateChangeEvent() {
        state = 1;
    }

    public BleScanStateChangeEvent(int state, int count) {
        this.state = state;
        this.count = count;
    }
}
