/*
 * Sends a two-byte camera command whose second byte is the low byte of the Integer in data[0]. It
 * writes to the SERVICE0_ID service and SERVICES0_CHARACS0_ID characteristic, passed by their
 * ordinals, and completes once the write succeeds. Any other argument count returns silently.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

public class TakePictureEvent extends CmdEventImpl {

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        if (null == data || data.length != 1) {
            return;
        }
        byte takePictureCmd = ((Integer) data[0]).byteValue();
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(),
                new byte[]{0xE, takePictureCmd}, true);
    }

    @Override
    public void onWriteSuccess(byte[] data) {
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TakePictureEvent.class.getSimpleName();
    }
}
