/*
 * Sends the watch a heart-rate sampling slot fixed at 2 in one CMD_SET_HR_SAMPLE_SLOT command,
 * without reading data or preferences. Any reply from the watch completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import protocol.PbApi;

public class SetHeartDurationEvent extends HaylouCmdEvent {
    private static final String TAG = SetHeartDurationEvent.class.getSimpleName();

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        PbApi.set_hr_sample_slot_t hrSampleSlot = PbApi.set_hr_sample_slot_t.newBuilder()
                                                          .setMHrSlot(2)
                                                          .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                                      .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_HR_SAMPLE_SLOT)
                                      .setSetHrSampleSlot(hrSampleSlot)
                                      .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        // The reply payload is not read; its arrival alone completes the event.
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
