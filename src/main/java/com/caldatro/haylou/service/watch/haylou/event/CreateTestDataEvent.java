/*
 * Sends the CMD_SET_MAKE_TEST_DATA command and completes on the first parsed reply, only logging
 * its content.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.utils.LogUtil;

import protocol.PbApi;

public class CreateTestDataEvent extends HaylouCmdEvent {

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        PbApi.hl_cmds request = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_MAKE_TEST_DATA).build();
        writeBleCmd(request.toByteArray());
    }

    @Override
    protected void parsePbCmdData(int id, PbApi.hl_cmds response) {
        super.parsePbCmdData(id, response);
        LogUtil.d("CreateTestDataEvent", response.toString());
        // Any reply completes the event; its error code is not checked.
        handleEventCompleted(id);
    }

    @Override
    protected String getEventName() {
        return CreateTestDataEvent.class.getSimpleName();
    }
}
