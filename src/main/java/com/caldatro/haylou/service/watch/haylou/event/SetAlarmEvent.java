/*
 * Sends the watch a full alarm table over BLE. doEvent takes the alarm list passed in data[0], and
 * getAlarms turns it into exactly eight protobuf alarm slots, which go out in one CMD_SET_ALARMS
 * command. Each slot's config byte comes from getClockBitValue, which packs the enable flag and
 * the repeat days into a single byte. Any reply from the watch completes the event, and its
 * payload is not read.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.db.entity.AlarmEntity;
import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import protocol.PbApi;

public class SetAlarmEvent extends HaylouCmdEvent {
    private static final String TAG = SetAlarmEvent.class.getSimpleName();
    /**
     * This many slots are sent every time. Entries past the eighth are dropped, and missing ones
     * are padded.
     */
    private static final int ALARM_MAX = 8;

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        try {
            List<PbApi.alarm_t> sourceList = getAlarms();
            LogUtil.d(TAG,"alarm size :" + sourceList.size());
            // getAlarms returns an empty list only when data is null or does not hold exactly one
            // element, so this branch reports bad input, not a user with no alarms.
            if(sourceList.isEmpty()){
                handleEventError(msgId,new Throwable("alarms is empty"));
                return;
            }
            PbApi.set_alarms_t setAlarms = PbApi.set_alarms_t.newBuilder()
                    .addAllAlarms(sourceList)
                    .build();
            PbApi.hl_cmds hlCmds = getPbApiBuilder()
                    .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_ALARMS)
                    .setSetAlarms(setAlarms)
                    .build();
            writeBleCmd(hlCmds.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<PbApi.alarm_t> getAlarms() {
        List<PbApi.alarm_t> sourceList = new ArrayList<>();
        if(data != null && data.length == 1) {
            List<AlarmEntity> entities = (List<AlarmEntity>) data[0];
            // This always runs eight times. For example, three entities give three real slots and
            // five padding slots with config 0 and time 00:00. A null element in the list also
            // becomes padding.
            for(int i = 0; i< ALARM_MAX; i++){
                PbApi.alarm_t source = getPbAlarmEntity((byte) 0, 0, 0);
                AlarmEntity entity = null;
                if (i < entities.size()) {
                    entity = entities.get(i);
                }
                if (entity != null) {
                    byte value = getClockBitValue(entity.getEnable(), entity.getRepeatArray());
                    LogUtil.d(TAG,"value :" + value);
                    // The time is expected as "HH:mm", so "07:30" gives hour 7 and minute 30.
                    String[] time = entity.getTime().split(":");
                    source = getPbAlarmEntity(value, Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                }
                sourceList.add(source);
            }
        }
        return sourceList;
    }

    // 设置 闹钟
    private byte getClockBitValue(int enable, byte[] repeatArray) {
        // Bit 0 holds the enable value, and repeat element i goes to bit i+1. For example, enable
        // 1 with repeat {1,0,1} gives 1 | 2 | 8 = 11. The byte cast keeps only the low eight bits,
        // so elements past index 6 are lost.
        byte value = (byte) enable;
        for (int i = 0, repeatArrayLength = repeatArray.length; i < repeatArrayLength; i++) {
            byte b = repeatArray[i];

            value = (byte) (value | (b << (i + 1)));
        }

        return value;
    }

    /**
     * The single config byte is wrapped as a one-byte ByteString and sent alongside the hour and
     * minute.
     */
    private PbApi.alarm_t getPbAlarmEntity(byte alarm_control0, int hour, int minute) {
        LogUtil.d(TAG, "repeat: " + alarm_control0 + ", time: " + hour + ":" + minute);
        return PbApi.alarm_t.newBuilder()
                .setMAlarm1Cfg(ByteString.copyFrom(new byte[]{alarm_control0}))
                .setMAlarm1Hour(hour)
                .setMAlarm1Min(minute)
                .build();
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        // Any reply completes the event; its contents are not checked.
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
