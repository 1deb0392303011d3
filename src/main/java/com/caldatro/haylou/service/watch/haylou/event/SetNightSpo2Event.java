/*
 * Sends the night SpO2 detection switch and interval to the watch, then decides success from the
 * error code in the parsed reply. doEvent writes the command, and parsePbCmdData completes or
 * fails the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.LogUtil;

import protocol.PbApi;

public class SetNightSpo2Event extends HaylouCmdEvent{

    private static final String TAG = SetNightSpo2Event.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // Expects exactly two entries, a Boolean enable flag then an Integer interval; with any
        // other data nothing is written and the event is neither completed nor failed here.
        if(data != null && data.length == 2){
            boolean isEnable = (boolean) data[0];
            int intersec = (int) data[1];

            // The enable flag goes out as 1 or 0.
            PbApi.set_spo2_detect_t setSpo2Detect = PbApi.set_spo2_detect_t.newBuilder()
                    .setMNightEnable(isEnable ? 1 : 0)
                    .setMNightIntersec(intersec)
                    .build();
            byte[] cmd = getPbApiBuilder()
                    .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_SPO2_DETECT)
                    .setSetSpo2Detect(setSpo2Detect)
                    .build().toByteArray();
            writeBleCmd(cmd);
        }
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(cmdId, hlCmds);
        LogUtil.d(TAG, hlCmds.toString());
        int errorCode = hlCmds.getRErrorCode().getErr();
        // An error code of 0 means the watch accepted the setting; any other code fails the event
        // with that code in the message.
        if (errorCode == 0) {
            handleEventCompleted(cmdId);
        } else {
            handleEventError(cmdId, new Throwable("errorCode is " + errorCode));
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
