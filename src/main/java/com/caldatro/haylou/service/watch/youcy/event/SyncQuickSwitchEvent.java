/*
 * Asks the watch for its quick-switch state, then reads the do-not-disturb bit from the reply. It
 * saves that bit through CommonUtil and posts a NoDisturbEvent. The event completes even when the
 * reply is null or too short.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.event.NoDisturbEvent;
import com.caldatro.haylou.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class SyncQuickSwitchEvent extends YoucyCmdEvent {

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // xx 02: 同步免打扰模式
        writeBleCmd(new byte[]{0xc, 0x2});
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        super.parseBleData(eventId, data);
        if (null != data && data.length > 2) {
            // xx 02 xx, xx为0-无免打扰模式；8-免打扰模式
            int noDistrub = data[2] & 8;
            CommonUtil.updateNoDisturbMode(noDistrub);
            EventBus.getDefault().post(new NoDisturbEvent(noDistrub));
        }
        handleEventCompleted(eventId);
    }
}
