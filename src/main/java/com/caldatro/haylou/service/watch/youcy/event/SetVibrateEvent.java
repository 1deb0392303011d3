/*
 * Builds an 8-byte vibration packet from data (off flag, times, interval) and completes the
 * command when the write succeeds.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

public class SetVibrateEvent extends CmdEventImpl {
    @Override
    protected String getEventName() {
        return SetVibrateEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(this.cmdId);
    }

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        if (this.data == null || this.data.length < 3) {
            return;
        }
        boolean off = ((Boolean) this.data[0]).booleanValue();
        int times = ((Integer) this.data[1]).intValue();
        int interval = ((Integer) this.data[2]).intValue();
        byte[] cmd = new byte[8];
        // A value of -1 asks for the defaults: 3 times and interval 32.
        if (times == -1) {
            times = 3;
        }
        if (interval == -1) {
            interval = 32;
        }
        cmd[0] = 6;
        cmd[1] = 0;
        cmd[2] = 0;
        cmd[3] = 0;
        // When off is true, both bytes are 0 whatever was passed. SendMsgEvent's arguments (false,
        // 2, 2) yield {6, 0, 0, 0, 2, 2, 0, 0}.
        cmd[4] = off ? (byte) 0 : (byte) times;
        cmd[5] = off ? (byte) 0 : (byte) interval;
        cmd[6] = 0;
        cmd[7] = 0;
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), cmd, true);
    }
}
