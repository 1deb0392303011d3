/*
 * Sends a fixed UI style setting to the watch and completes the event once any acknowledgement
 * arrives.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import protocol.PbApi;

public class SetUiStyleEvent extends HaylouCmdEvent {
    private static final String TAG = SetUiStyleEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // The UI style and the dial clock are always sent as 0; no input data is read.
        PbApi.set_ui_style_t setUiStyle = PbApi.set_ui_style_t.newBuilder()
                .setMUiStyle(0)
                .setMDialClock(0)
                .build();
        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_UI_STYLE)
                .setSetUiStyle(setUiStyle)
                .build().toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleAckData) {
        super.parseBleData(cmdId, bleAckData);
        // Completion does not depend on the reply content.
        handleEventCompleted(cmdId);
    }


    @Override
    protected String getEventName() {
        return TAG;
    }
}
