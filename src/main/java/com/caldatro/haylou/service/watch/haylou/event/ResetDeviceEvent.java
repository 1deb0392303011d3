/*
 * Asks the watch for a machine reset by sending a reset-machine command with factory mode 0. Any
 * reply completes the event, and a missing reply triggers a resend until the retry limit is used
 * up.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import protocol.PbApi;

public class ResetDeviceEvent extends HaylouCmdEvent {

    private static final String TAG = ResetDeviceEvent.class.getSimpleName();

    private int mRetryCount = 0;

    private static final int MAX_RETRY = 2;

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);

        PbApi.set_reset_machine_t setResetMachineT = PbApi.set_reset_machine_t.newBuilder()
                .setMFactoryMode(0)
                .build();
        PbApi.hl_cmds cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_RESET_MACHINE)
                .setSetResetMachine(setResetMachineT)
                .build();
        byte[] bytes = cmds.toByteArray();
        writeBleCmd(bytes);
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds cmd) {
        super.parsePbCmdData(cmdId, cmd);
        handleEventCompleted(cmdId);
    }

    @Override
    protected void handleEventTimeout(int cmdId) {
        // Each timeout resends the same command. With MAX_RETRY at 2 the command is written up to
        // three times before the base timeout handling runs, and mRetryCount stays with this
        // instance.
        if(mRetryCount < MAX_RETRY) {
            doEvent(cmdId);
            mRetryCount++;
        } else {
            super.handleEventTimeout(cmdId);
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
