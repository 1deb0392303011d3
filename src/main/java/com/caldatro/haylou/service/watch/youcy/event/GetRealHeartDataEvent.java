/*
 * Asks the watch for a live heart rate with the one-byte command 0x16. From a reply of at least
 * four bytes whose third byte is zero, it saves the fourth byte as the latest heart rate and posts
 * it on the EventBus tagged with 0x16.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类 描 述： 获取实时心率数据
 */
public class GetRealHeartDataEvent extends YoucyCmdEvent {

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        byte[] cmd = new byte[]{0x16};
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        super.parseBleData(eventId, data);
        // Shorter replies, or a nonzero third byte, publish nothing, but the event is still
        // completed below.
        if (data.length >= 4) {
            if (data[2] == 0) {
                // The mask reads the byte unsigned, so 0xB4 gives 180 rather than -76.
                int heartRate = data[3] & 0xFF;
                SpUtil.put("watch_recent_heartrate", heartRate);
                EventBus.getDefault().post(new RealTimeSpottEvent(0x16, heartRate));
            }
        }
        handleEventCompleted(eventId);
    }

    @Override
    protected String getEventName() {
        return GetRealHeartDataEvent.class.getSimpleName();
    }
}
