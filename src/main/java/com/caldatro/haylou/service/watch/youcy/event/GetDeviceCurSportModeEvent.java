/*
 * Queries the watch's current sport state and posts it on EventBus as a WatchSportStateEvent built
 * from bytes 2 and 3 of the reply. Errors and timeouts post a WatchSportStateEvent of (-10, 0)
 * instead, so listeners still receive a value when the query fails.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.event.WatchSportStateEvent;

import org.greenrobot.eventbus.EventBus;

public class GetDeviceCurSportModeEvent extends YoucyCmdEvent {
    @Override
    public void doEvent(int threadId) {
        super.doEvent(threadId);
        // With no BLE address, the event fails through handleEventError, and that override also
        // posts the (-10, 0) state.
        if (TextUtils.isEmpty(this.mBleAddress)) {
            this.handleEventError(threadId, new Throwable("bleAddress is null"));
            return;
        }
        byte[] cmd = {};
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int threadId, byte[] data) {
        super.parseBleData(threadId, data);

        // Only 4-byte replies are posted. Any other reply completes the event without posting
        // anything.
        if (data != null && data.length == 4) {
            EventBus.getDefault().post(new WatchSportStateEvent(data[2], data[3]));
        }

        handleEventCompleted(threadId);
    }

    @Override
    protected void handleEventError(int cmdId, Throwable e) {
        super.handleEventError(cmdId, e);

        EventBus.getDefault().post(new WatchSportStateEvent(-10, 0));
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        super.handleEventTimeout(cmdId);

        EventBus.getDefault().post(new WatchSportStateEvent(-10, 0));
    }

    @Override
    protected String getEventName() {
        return GetDeviceCurSportModeEvent.class.getSimpleName();
    }
}
