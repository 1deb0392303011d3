/*
 * Packs seven sport values from the event data into a set-sport-status protobuf command and writes
 * it over BLE with a 900 timeout. The event completes when the watch acknowledges it, and missing
 * or short data fails the event instead.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.LogUtil;

import protocol.PbApi;

public class UpdateSportEvent extends HaylouCmdEvent {
    private static final String TAG = "UpdateSportEvent";
    private static final int DEFAULT_TIMEOUT = 900;

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // Entries are read by position: status, sport type, seconds, calorie, distance, speed,
        // step. Each cast unboxes, so an entry of the wrong boxed type throws ClassCastException.
        if (data != null && data.length >= 7) {
            int status = (int) data[0];
            int sportType = (int) data[1];
            int second = (int) data[2];
            int calorie = (int) data[3];
            // Distance must arrive as a Float and is scaled by 1000, so 2.5 becomes 2500.0.
            float distance = (float) data[4] * 1000;
            int speed = (int) data[5];
            int step = (int) data[6];
            // Flag and duration are fixed at 0 and 1 rather than taken from the data.
            PbApi.set_sport_status_t sportStatus = PbApi.set_sport_status_t.newBuilder()
                    .setMSportMode(sportType)
                    .setMSportStep(step)
                    .setMSportStatus(status)
                    .setMSportSpeed(speed)
                    .setMSportDistance(distance)
                    .setMSportCalorie(calorie)
                    .setMSportFlag(0)
                    .setMSportDuration(1)
                    .setMSportSecond(second)
                    .build();
            PbApi.hl_cmds cmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_SPORT_STATUS)
                    .setSetSportStatus(sportStatus)
                    .build();
            writeBleCmd(cmds.toByteArray(), DEFAULT_TIMEOUT);
            return;
        }
        handleEventError(eventId, new Throwable("UpdateSportEvent data error"));
    }

    @Override
    public void receiverBleAck(byte[] ackValue) {
        super.receiverBleAck(ackValue);
        LogUtil.d(TAG, "receiverBleAck======");
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
