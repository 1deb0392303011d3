/*
 * Requests the watch battery level with the one-byte command 0x03 on service 0, characteristic 0.
 * On reply, byte 1 is stored under the "watch_batt" preference, the GET_BATT_UPDATED state is
 * signalled and the event completes.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

public class GetDeviceBatteryEvent extends CmdEventImpl {
    private static final String TAG = GetDeviceBatteryEvent.class.getSimpleName();

    @Override
    public void doEvent(int threadId) {
        super.doEvent(threadId);

        final byte[] cmd = {0x03};
        this.writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), cmd);
    }

    @Override
    public void parseBleData(int threadId, byte[] data) {
        super.parseBleData(threadId, data);

        // Null or one-byte replies return without completing the event.
        if (data == null || data.length < 2) return;

        // The stored level comes from NumUtil.b2i, while the log on the next line prints the raw
        // byte cast to int.
        int batteryLevel = NumUtil.b2i(data[1]);
        LogUtil.d(TAG, "get battery level:" + (int) data[1]);

        SpUtil.put("watch_batt", batteryLevel);
        updateConnState(WatchConstant.WatchBleState.GET_BATT_UPDATED);

        handleEventCompleted(threadId);
    }

    @Override
    protected String getEventName() {
        return GetDeviceBatteryEvent.class.getSimpleName();
    }
}
