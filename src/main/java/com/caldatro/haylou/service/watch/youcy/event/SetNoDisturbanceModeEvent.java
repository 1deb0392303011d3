/*
 * Reads the do-not-disturb window stored for a device address and sends it to the watch as a
 * 7-byte packet, completing the command when the write succeeds.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;

import constants.YoucyWatchBleUUIDs;

public class SetNoDisturbanceModeEvent extends CmdEventImpl {
    @Override
    protected String getEventName() {
        return SetNoDisturbanceModeEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
    }

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // data must hold exactly one element, the device address used as the database key.
        if (data == null || data.length != 1) return;
        String address = (String) data[0];
        if (TextUtils.isEmpty(address)) return;

        NoDisturbModeEntity info = DBManager.getInstance().getNoDisturbModeEntityDao().load(address);
        // With no stored row, a disabled window from 22:00 to 08:00 is sent. This object is used
        // only to build the packet and is not written back here.
        if (info == null) {
            info = new NoDisturbModeEntity();
            info.setAddress(address);
            info.setEnable(0);
            info.setStartTIme("22:00");
            info.setEndTime("08:00");
        }
        // The layout is 21, 0, start hour, start minute, end hour, end minute, enabled flag. Times
        // are split on ":", so "22:00" gives 22 and 0. Only a stored enable value of exactly 1
        // sends 1.
        byte[] sedentaryCmd = new byte[]{
                21,
                (byte) 0,
                (byte) Integer.parseInt(info.getStartTIme().split(":")[0]),
                (byte) Integer.parseInt(info.getStartTIme().split(":")[1]),
                (byte) Integer.parseInt(info.getEndTime().split(":")[0]),
                (byte) Integer.parseInt(info.getEndTime().split(":")[1]),
                (byte) (info.getEnable() == 1 ? 1 : 0)
        };
        writeBleCmd(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(), YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), sedentaryCmd, true);

    }
}
