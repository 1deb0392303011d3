/*
 * Writes the fixed two-byte packet {23, 0x11} and completes the command once that write succeeds;
 * no reply is parsed.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

public class SetDevicePowerOffEvent extends CmdEventImpl {
    @Override
    protected String getEventName() {
        return SetDevicePowerOffEvent.class.getSimpleName();
    }

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        byte[] powerOffCmd = {
                23,
                0x11
        };
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), powerOffCmd, true);
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

}
