/*
 * Reads a characteristic of the watch's first service and saves the two-byte value it returns as
 * the BLE maximum payload size in preferences.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

public class GetMTUEvent extends YoucyCmdEvent {
    private final String TAG = GetMTUEvent.class.getSimpleName();

    @Override
    public void doEvent(int eventKey) {
        super.doEvent(eventKey);
        readCharacteristicData(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(),
                YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal());
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        super.parseBleData(eventId, data);
        // Only an exactly two-byte reply is used, read big-endian: 0x00, 0xF4 gives 244. Any other
        // reply is ignored, and the event completes either way.
        if (data != null && data.length == 2) {
            int max_payload_size = (data[0] & 0xff) << 8;
            max_payload_size |= (data[1] & 0xff);
            LogUtil.d(TAG, "BLE max payload size:" + max_payload_size);
            SpUtil.saveMtuSize(max_payload_size);
        }
        handleEventCompleted(eventId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
