/*
 * Sends the sedentary-reminder settings passed in data as a 12-byte packet and completes the
 * command when the write succeeds.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

public class SetLongSitEvent extends CmdEventImpl {
    @Override
    protected String getEventName() {
        return SetLongSitEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // data must hold exactly 7 elements in this order: enabled (Boolean), interval, start
        // hour, start minute, end hour, end minute (Integers) and repeat (Boolean). An element of
        // the wrong type throws ClassCastException.
        if (data == null || data.length != 7) return;
        boolean open = (Boolean) data[0];
        int interval = (Integer) data[1];
        int beginhour = (Integer) data[2];
        int beginminute = (Integer) data[3];
        int endHour = (Integer) data[4];
        int endMinute = (Integer) data[5];
        boolean repeat = (Boolean) data[6];
        // Bytes 3 to 6 are fixed at 2, 5, 0, 0. The interval is cast to a byte, so 300 would be
        // sent as 44.
        byte[] sedentaryCmd = new byte[]{
                20,
                (byte) (open ? 1 : 0),
                (byte) interval,
                (byte) 2,
                (byte) 5,
                (byte) 0,
                (byte) 0,
                (byte) beginhour,//开始时间小时
                (byte) beginminute,//开始时间分钟
                (byte) endHour,//结束时间小时
                (byte) endMinute,//结束时间分钟
                (byte) (repeat ? 1:0),
        };
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), sedentaryCmd, true);
    }
}
