/*
 * Variant for one watch model whose advertisement is not parsed: fixed product values are set
 * instead. It is always searchable, skipping the parent's checksum and bound-watch checks.
 */
package com.caldatro.haylou.bluetooth.watch.entity;

import com.caldatro.haylou.utils.LogUtil;

public class Watch_Ls05s extends WatchBleDataInfo {
    private static final String TAG = Watch_Ls05s.class.getSimpleName();

    public static final String DEVICE_NAME = "Ls-05s";

    @Override
    protected void parseWatchDataInfo(String manufacturerHex, int offset) {
        LogUtil.d(TAG,"parseWatchDataInfo, hasHayLouServiceUuid:"+ hasHayLouServiceUuid);
        // fixed values instead of parsing the advertisement data
        pType = 2;
        pId = 0x06;
        watchColor = 1;
        rLaddress = dev.getAddress();
    }

    @Override
    public boolean canBeSearched() {
        return true;
    }
}
