/*
 * Sends the user id to the watch as a verification request and maps the watch's reply code to a
 * connection state. doEvent builds the request. parseBleData reads replies whose second byte is 4
 * and passes the state found in mBleConnState to updateConnState.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.HashMap;
import java.util.Map;

public class SendVerificationEvent extends CmdEventImpl {
    /**
     * Maps reply bytes 1 to 5 to connection states; parseBleData turns any code not listed here
     * into state 0.
     */
    private final Map<Byte, Integer> mBleConnState = new HashMap<Byte, Integer>() {
        {
            put((byte) 1, WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC);
            put((byte) 2, WatchConstant.WatchBleState.CONNECTED_VERIFY_CONFIRM);
            put((byte) 3, WatchConstant.WatchBleState.CONNECTED_VERIFY_RESET);
            put((byte) 4, WatchConstant.WatchBleState.CONNECTED_VERIFY_START);
            put((byte) 5, WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL);
        }
    };

    @Override
    protected String getEventName() {
        return SendVerificationEvent.class.getSimpleName();
    }

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        // A fixed id used when no user info is loaded.
        int userId = 36350304;
        if (HyApplication.mApp.getUserInfo() != null) {
            userId = HyApplication.mApp.getUserInfo().getUserId();
        }
        // The id is split big-endian, so 300 (0x0000012C) gives 0, 0, 1, 44.
        byte idHigh = (byte) ((userId >> 24) & 255);
        byte idMidHigh = (byte) ((userId >> 16) & 255);
        byte idMidLow = (byte) ((userId >> 8) & 255);
        byte idLow = (byte) (userId & 255);
        byte[] cmd = {32, 2, idHigh, idMidHigh, idMidLow, idLow};
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), cmd);
    }

    @Override
    public void parseBleData(int cmd, byte[] value) {
        super.parseBleData(cmd, value);
        LogUtil.d("sendVerificationEvent", "cmdId:" + cmd + ", result:" + NumUtil.dumpBytes(value));
        if (value[1] != 4 || value.length < 3) {
            return;
        }
        // Byte.valueOf boxes value[2] so that it matches the Byte keys of the map.
        Integer state = this.mBleConnState.get(Byte.valueOf(value[2]));
        updateConnState(state == null ? 0 : state.intValue());
    }
}
