/*
 * Sends the watch its long-sit reminder and then syncs the related switches. doEvent unpacks seven
 * values from data, packs the start and end times, and sends CMD_SET_LONGSIT_DURATION, keeping the
 * two on/off flags in fields. When the watch replies, parseBleData completes the event and chains
 * a SYNC_SWITCH event carrying those flags as one byte. The fields therefore must be set by
 * doEvent before the reply arrives.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.Locale;

import protocol.PbApi;

public class SetLongSitEvent extends HaylouCmdEvent {
    private static final String TAG = SetLongSitEvent.class.getSimpleName();
    /**
     * Used only for the debug log line below.
     */
    private static final String LOG_FORMAT = "startTime is %1d, endTime is %2d, noDisturbStartTime is %3d, noDisturbEndTime is %4d";
    /**
     * doEvent sets this to 0 or 1, and parseBleData reads it to build the switch byte.
     */
    private int mLongSitEnable;
    private int mDoNoDisturbAtNoonEnable;

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        // data must hold exactly seven values in this order: Boolean enable, Integer duration,
        // start hour, start minute, end hour, end minute, and Boolean noon no-disturb. A value of
        // the wrong type throws ClassCastException out of doEvent.
        if(data == null || data.length != 7){
            handleEventError(msgId,new Throwable("SetLongSit WatchBleService is null"));
            return;
        }
        boolean longSitEnable = (boolean) data[0];
        int sitDuration = (int) data[1];
        int startHour = (int) data[2];
        int startMinute = (int) data[3];
        int endHour = (int) data[4];
        int endMinute = (int) data[5];
        boolean isCurrentNoDisturbEnable = (boolean) data[6];
        mLongSitEnable = longSitEnable ? 1 : 0;
        mDoNoDisturbAtNoonEnable = isCurrentNoDisturbEnable ? 1 : 0;
        // Each hour and minute goes in its own byte with a zero byte before it. For example, 9:30
        // becomes {0, 9, 0, 30} before NumUtil.bytes2IntBig packs it into an int.
        int startTime = NumUtil.bytes2IntBig(new byte[]{00, (byte) startHour, 00, (byte) startMinute});
        int endTime = NumUtil.bytes2IntBig(new byte[]{00, (byte) endHour, 00, (byte) endMinute});
        // The noon break has no times of its own in data: both read as 0 (bytes2IntBig needs four
        // bytes).
        int noDisturbStartTime = NumUtil.bytes2IntBig(new byte[4]);
        int noDisturbEndTime = NumUtil.bytes2IntBig(new byte[4]);
        LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, startTime, endTime, noDisturbStartTime, noDisturbEndTime));
        PbApi.set_longsit_duration_t setLongsitDuration = PbApi.set_longsit_duration_t.newBuilder()
                                                          .setMLongsitDuration(sitDuration)
                                                          .setMStartTime(startTime)
                                                          .setMEndTime(endTime)
                                                          .setMNodisturbStartTime(noDisturbStartTime)
                                                          .setMNodisturbEndTime(noDisturbEndTime)
                                                          .build();

        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                                      .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_LONGSIT_DURATION)
                                      .setSetLongsitDuration(setLongsitDuration)
                                      .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
        // bit0: 久坐提醒开关, bit1: 午休免打扰开关
        int flag = 0;
        // For example, reminder on with noon break off gives 1, and both on gives 3.
        flag = (byte) (flag | mLongSitEnable);
        flag = (byte) (flag | (mDoNoDisturbAtNoonEnable << 1));
        // The first byte selects the long-sit switch type, and the second carries the flag bits.
        doNextEvent(WatchConstant.HaylouCmd.SYNC_SWITCH, new byte[]{WatchConstant.SwitcherType.LONG_SIT_REMINDER, (byte) flag});
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
