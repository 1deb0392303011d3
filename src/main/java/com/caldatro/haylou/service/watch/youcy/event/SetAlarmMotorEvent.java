/*
 * Writes each non-null alarm to the watch as its own 9-byte packet and completes the command once
 * all those writes have reported back. doEvent counts the alarms into pendingWrites before writing
 * anything, and the write callbacks count it down.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

import java.util.List;

public class SetAlarmMotorEvent extends CmdEventImpl {
    /**
     * Holds the number of writes still waiting for a callback. It is set before any write starts,
     * so a callback that arrives during the loop cannot reach zero too early.
     */
    private int pendingWrites;

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        if (data == null || data.length != 1) return;
        try {
            // This cast is unchecked. A data[0] that is not a List, or that holds elements other
            // than AlarmEntity, throws ClassCastException into the catch below.
            List<AlarmEntity> alarms = (List<AlarmEntity>) data[0];
            if (alarms == null || alarms.isEmpty()) return;
            pendingWrites = 0;
            for (AlarmEntity alarm : alarms) {
                if (alarm != null) pendingWrites++;
            }
            for (AlarmEntity alarm : alarms) {
                if (alarm == null) continue;
                setAlarm(alarm);
            }
            // Completion is reported once the last alarm write ends, or here when no alarm
            // is written, and also after any exception.
            if (pendingWrites == 0) handleEventCompleted(event);
        } catch (Exception e) {
            e.printStackTrace();
            handleEventCompleted(event);
        }
    }

    /**
     * The packet is 6, the repeat byte (0x60 when disabled), hour, minute, three bytes that are 2,
     * 8, 6 when enabled and 0 otherwise, then 0 and the alarm number. A time of "07:30" gives 7
     * and 30, and an id of "alarm_3" gives 3 from its second "_"-separated part.
     */
    private void setAlarm(AlarmEntity alarm) {
        boolean open = alarm.getEnable() == 1;
        int repeate = alarm.getRepeate();
        String[] time = alarm.getTime().split(":");
        byte[] alarmCmd = new byte[]{
                6,
                (byte) (open ? repeate : 0x60),
                (byte) Integer.parseInt(time[0]),
                (byte) Integer.parseInt(time[1]),
                (byte) (open ? 2 : 0),
                (byte) (open ? 8 : 0),
                (byte) (open ? 6 : 0),
                0,
                (byte) Integer.parseInt(alarm.getId().split("_")[1])
        };
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), alarmCmd, true);
    }

    @Override
    protected String getEventName() {
        return SetAlarmMotorEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        // Counts down only while the value is positive, so stray callbacks after completion do
        // nothing. With 3 alarms, the third callback takes the count from 1 to 0 and completes the
        // command.
        if (pendingWrites > 0 && --pendingWrites == 0) handleEventCompleted(cmdId);
    }

    @Override
    public void onWriteFailure(byte[] value, int code) {
        super.onWriteFailure(value, code);
        // A failed write counts as done too, so the command queue is not held.
        if (pendingWrites > 0 && --pendingWrites == 0) handleEventCompleted(cmdId);
    }
}
