/*
 * Sends the watch a drink-reminder setting made only of fixed values: a slot of 1 plus constant
 * start, end, no-disturb start and no-disturb end times, all in one CMD_SET_DRINK_SLOT command.
 * Nothing from data or preferences is read, so every run sends the same settings. Any reply
 * completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import protocol.PbApi;

public class SetDrinkDurationEvent extends HaylouCmdEvent {
    private static final String TAG = SetDrinkDurationEvent.class.getSimpleName();

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        PbApi.set_drink_slot_t drinkSlotInfo = PbApi.set_drink_slot_t.newBuilder()
                                         .setMDrinkSlot(1)
                                         .setMStartTime(589824)
                                         .setMEndTime(1376256)
                                         .setMNodisturbStartTime(786432)
                                         .setMNodisturbEndTime(917504)
                                         .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                                      .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_DRINK_SLOT)
                                      .setSetDrinkSlot(drinkSlotInfo)
                                      .build();
        writeBleCmd(hlCmds.toByteArray());
    }

    @Override
    public void parseBleData(int msgId, byte[] data) {
        // The reply payload is not inspected.
        super.parseBleData(msgId, data);
        handleEventCompleted(msgId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
