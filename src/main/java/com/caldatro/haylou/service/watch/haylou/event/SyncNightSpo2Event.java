/*
 * Requests the watch's SpO2 detection settings with a command that has no payload, logs the whole
 * parsed reply and then completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.LogUtil;

import protocol.PbApi;

public class SyncNightSpo2Event extends HaylouCmdEvent{

    private static final String TAG = SyncNightSpo2Event.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        byte[] cmd = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_SPO2_DETECT)
                .build().toByteArray();
        writeBleCmd(cmd);
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(cmdId, hlCmds);
        // The reply is logged only; no setting is stored here.
        LogUtil.d(TAG, hlCmds.toString());
        hlCmds.getRGetSpo2Detect().getMNightEnable();
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
