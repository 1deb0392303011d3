/*
 * Sends CMD_SET_FIND_DEV and completes on any raw BLE reply. It overrides parseBleData rather than
 * parsePbCmdData, so the reply's content is never examined.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import protocol.PbApi;

public class FindDeviceEvent extends HaylouCmdEvent {

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        PbApi.hl_cmds request = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_FIND_DEV).build();
        writeBleCmd(request.toByteArray());
    }

    @Override
    public void parseBleData(int id, byte[] data) {
        super.parseBleData(id, data);
        handleEventCompleted(id);
    }

}
