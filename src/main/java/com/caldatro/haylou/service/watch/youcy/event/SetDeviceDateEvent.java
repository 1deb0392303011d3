/*
 * Sends the phone's current local date, time and time zone to the watch in one 9-byte packet and
 * completes the command when the write succeeds.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.utils.DateUtils;

import java.util.Calendar;

/**
 * 设置当前日期
 */
public class SetDeviceDateEvent extends YoucyCmdEvent {
    @Override
    protected String getEventName() {
        return SetDeviceDateEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    public void doEvent(int event) {
        super.doEvent(event);

        Calendar todayCal = Calendar.getInstance();

        int year = todayCal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12.
        int month = todayCal.get(Calendar.MONTH) + 1;
        int day = todayCal.get(Calendar.DAY_OF_MONTH);
        int hour = todayCal.get(Calendar.HOUR_OF_DAY);
        int minute = todayCal.get(Calendar.MINUTE);
        int second = todayCal.get(Calendar.SECOND);
        // The time zone value is cast to int and then to a single byte, so a negative value such
        // as -5 goes out as 0xFB.
        int timezone = (int) DateUtils.getLocalTimeZone();

        // The layout is 4, year high byte, year low byte, month, day, hour, minute, second, time
        // zone.
        byte[] syncDateCmd = {
                4,
                (byte) ((year >> 8) & 0xFF),
                (byte) (year & 0xFF),
                (byte) month,
                (byte) day,
                (byte) hour,
                (byte) minute,
                (byte) second,
                (byte) timezone,};
        writeBleCmd(syncDateCmd);
    }
}
