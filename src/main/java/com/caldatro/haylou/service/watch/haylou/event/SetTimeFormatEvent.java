/*
 * Sends the stored time-format preference to the watch as a set_time_format_t command and
 * completes the event on any acknowledgement, without reading the reply.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

public class SetTimeFormatEvent extends HaylouCmdEvent {

    private static final String TAG = SetTimeFormatEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // Uses the "time_format" preference, defaulting to 1 when none is stored.
        int timeFormat = SpUtil.getInt("time_format", 1);
        PbApi.set_time_format_t setTimeFormat = PbApi.set_time_format_t.newBuilder()
                .setMTimeFormat(timeFormat)
                .build();

        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_TIME_FORMAT)
                .setSetTimeFormat(setTimeFormat)
                .build().toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        // The acknowledgement is not checked for an error code.
        handleEventCompleted(cmdId);
    }


    @Override
    protected String getEventName() {
        return TAG;
    }
}
