/*
 * Sends the stored heart-rate check setting (default 1) to the watch as {24, value}. Unlike most
 * commands here, a failed or timed-out write is reported through handleEventError with a message,
 * while success completes the command. Replies are only passed on to the base class.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.sp.SpUtil;

import constants.YoucyWatchBleUUIDs;

public class SetHeartMeasureModeEvent extends CmdEventImpl {

    private static final String TAG = "SetHeartMeasureModeEvent";

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        int isRealTimeHeart = SpUtil.getInt("watch_heartrate_check", 1);
        byte[] cmd = {
                24,
                (byte) isRealTimeHeart,
        };
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), cmd, true);
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        super.onWriteSuccess(value);
        handleEventCompleted(cmdId);

    }

    @Override
    public void onWriteFailure(byte[] value, int code) {
        super.onWriteFailure(value, code);
        handleEventError(cmdId, new Throwable("set heart model error"));
    }

    @Override
    public void onWriteTimeout(byte[] value) {
        super.onWriteTimeout(value);
        handleEventError(cmdId, new Throwable("set heart model time out"));
    }

    @Override
    public void parseBleData(int cmdId, byte[] value) {
        super.parseBleData(cmdId, value);

    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
