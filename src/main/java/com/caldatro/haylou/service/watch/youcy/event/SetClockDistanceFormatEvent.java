/*
 * Sends the stored unit system and time format as the 3-byte packet {1, unit, format}, both
 * defaulting to 1. On success it completes the command, then queues SET_DEVICE_PARAMS, whose
 * packet also carries the unit setting.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.sp.SpUtil;

public class SetClockDistanceFormatEvent extends YoucyCmdEvent {
    @Override
    protected String getEventName() {
        return SetClockDistanceFormatEvent.class.getSimpleName();
    }

    @Override
    public void onWriteSuccess(byte[] value) {
        handleEventCompleted(cmdId);
        doNextEvent(WatchConstant.Cmd.SET_DEVICE_PARAMS);
    }

    @Override
    public void doEvent(int event) {
        super.doEvent(event);
        writeBleCmd(new byte[]{
                0x01,
                (byte) SpUtil.getInt("watch_metric_system", 1),
                (byte) SpUtil.getInt("time_format", 1),
        });
    }
}
