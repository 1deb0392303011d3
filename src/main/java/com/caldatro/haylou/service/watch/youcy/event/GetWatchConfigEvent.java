/*
 * Reads the watch configuration by reading one GATT characteristic instead of writing a command.
 * It then logs the raw reply as hex and completes the event with a YoucyWatchConfigEntity built
 * from those bytes.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.youcy.entity.YoucyWatchConfigEntity;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import constants.YoucyWatchBleUUIDs;

public class GetWatchConfigEvent extends YoucyCmdEvent {
    private static final String TAG = GetWatchConfigEvent.class.getSimpleName();

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        readCharacteristicData(YoucyWatchBleUUIDs.ServicesId.SERVICE2_ID.ordinal(),
                YoucyWatchBleUUIDs.Services2CharacsId.SERVICES2_CHARACS0_ID.ordinal());
    }

    @Override
    public void parseBleData(int cmdId, byte[] value) {
        super.parseBleData(cmdId, value);
        LogUtil.d(TAG, NumUtil.dumpBytes(value));
        handleEventCompleted(cmdId, new YoucyWatchConfigEntity(value));
    }

    @Override
    protected String getEventName() {
        // Unlike the sibling events, this one keeps the inherited name.
        return super.getEventName();
    }
}
