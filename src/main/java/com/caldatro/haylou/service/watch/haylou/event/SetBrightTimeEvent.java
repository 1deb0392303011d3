/*
 * Sends the watch its screen-on duration. doEvent reads the duration from preferences under
 * "watch_screen_bright_dur", defaulting to 5 when nothing is stored, and writes one
 * CMD_SET_BRIGHT_TIMES command. Any reply from the watch completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.sp.SpUtil;

import protocol.PbApi;

public class SetBrightTimeEvent extends HaylouCmdEvent {
    private static final String TAG = SetBrightTimeEvent.class.getSimpleName();

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        int duration = SpUtil.getInt("watch_screen_bright_dur", 5);
        PbApi.set_bright_times_t setBrightTimes = PbApi.set_bright_times_t.newBuilder().setMBrightTime(duration).build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                                      .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_BRIGHT_TIMES)
                                      .setSetBrightTimes(setBrightTimes)
                                      .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        // The reply is not inspected; its arrival alone finishes the event.
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
