package com.caldatro.haylou.event;

import com.caldatro.haylou.bluetooth.BleDataInfo;

import java.util.List;

/**
 * to common api for ble capture
 *
 */

public class CaptureBleEvent {


    public List<BleDataInfo> mList;

    /**
     * Stores the caller's list itself, so later changes show up here.
     */
    public CaptureBleEvent(List<BleDataInfo> list) {
        mList = list;
    }

}
