/*
 * Sends fixed heart-rate warning limits, lower 50 and upper 160, in one CMD_SET_HR_WARNING
 * command. Unlike SetGroupCmdEvent, it does not read the stored warning limits. Any reply
 * completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import protocol.PbApi;

public class SetHeartWarningEvent extends HaylouCmdEvent {
    private static final String TAG = SetHeartWarningEvent.class.getSimpleName();

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        PbApi.set_hr_warning_t setSetHrWarning = PbApi.set_hr_warning_t.newBuilder()
                                                         .setMHrLower(50)  // 心率下限
                                                         .setMHrUpper(160) // 心率上限
                                                         .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                                      .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_HR_WARNING)
                                      .setSetSetHrWarning(setSetHrWarning)
                                      .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        // The reply is not inspected before completing.
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
