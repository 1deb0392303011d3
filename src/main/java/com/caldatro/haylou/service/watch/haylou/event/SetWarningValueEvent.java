/*
 * Sends one warning threshold, made of a data type with a minimum and a maximum, to the watch.
 * doEvent takes a WatchWarningData from data. Both the raw acknowledgement path and the
 * parsed-reply path complete the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.service.watch.haylou.entity.WatchWarningData;

import protocol.PbApi;

public class SetWarningValueEvent extends HaylouCmdEvent {
    private static final String TAG = SetWarningValueEvent.class.getSimpleName();

    @Override
    public void doEvent(int id) {
        super.doEvent(id);
        // With no data the event fails at once instead of writing a command.
        if (data == null || data.length == 0) {
            handleEventError(id, new Throwable("SetWarningValue data is illegalArgument"));
        } else {
            // The first entry must be a WatchWarningData; any other type throws
            // ClassCastException.
            WatchWarningData warningData = (WatchWarningData) data[0];
            int type = warningData.getDataType();
            int min = warningData.getMinValue();
            int max = warningData.getMaxValue();
            // a maximum of 0 for type 1 is sent as 1000
            if (type == 1 && max == 0) max = 1000;

            // Example: type 1 with min 50 and max 0 is sent as min 50 and max 1000, while other
            // types pass a maximum of 0 through unchanged.
            PbApi.set_warming_data_t setWarmingDataT = PbApi.set_warming_data_t.newBuilder()
                    .setMType(type)
                    .setMMin(min)
                    .setMMax(max)
                    .build();
            byte[] cmd = getPbApiBuilder()
                    .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_WARMING_DATA)
                    .setSetWarmingData(setWarmingDataT)
                    .build().toByteArray();
            writeBleCmd(cmd);
        }
    }

    @Override
    public void receiverBleAck(byte[] bleAckData) {
        super.receiverBleAck(bleAckData);
        // Uses the inherited cmdId, since this callback receives no command id.
        handleEventCompleted(cmdId);
    }

    @Override
    protected void parsePbCmdData(int flag, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(flag, hl_cmds);
        handleEventCompleted(flag);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }


}
