/*
 * Wraps a single scan on/off flag that stays mutable through setScan after construction.
 */
package com.caldatro.haylou.event;

public class ScanControlEvent {

    boolean isScan;

    public ScanControlEvent(boolean isScan) {
        this.isScan = isScan;
    }

    public boolean isScan() {
        return isScan;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }
}
