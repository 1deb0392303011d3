/*
 * Forwards the watch's current heart rate and its optional sport status to the app. The heart
 * value is saved as the recent heart rate and posted as a RealTimeSpottEvent with code 43. If the
 * reply carries a sport status other than 0x44, that status is posted too, preceded by a
 * stop-counter event when it is 0. The event completes after all posts.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.event.StopSportCounterEvent;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class SyncSportHeartEvent extends HaylouCmdEvent {
    private static final String TAG = "SyncSportHeartEvent";

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(cmdId, hl_cmds);
        LogUtil.d(TAG, hl_cmds.toString());
        //更新心率、运动状态
        int heartValue = hl_cmds.getRGetCurrentHr().getMCurrentHr();
        LogUtil.d(TAG, "heartValue is " + heartValue);
        // Stored without filtering, so readings of 0 or 255 also become the recent value.
        SpUtil.put("watch_recent_heartrate", heartValue);
        RealTimeSpottEvent heartSpottEvent = new RealTimeSpottEvent(43, heartValue);
        EventBus.getDefault().post(heartSpottEvent);
        // Without the optional status field, only the heart event is posted.
        if (hl_cmds.getRGetCurrentHr().hasMCurSportStatus()) {
            int sportStatus = hl_cmds.getRGetCurrentHr().getMCurSportStatus();
            LogUtil.d(TAG, "sportStatus: " + sportStatus);
            // A status of 0x44 posts nothing further.
            if (sportStatus != 0x44) {
                if (sportStatus == 0) {
                    StopSportCounterEvent stopSportCounterEvent = new StopSportCounterEvent();
                    EventBus.getDefault().post(stopSportCounterEvent);
                }
                RealTimeSpottEvent realTimeSpottEvent = new RealTimeSpottEvent(sportStatus, 0);
                EventBus.getDefault().post(realTimeSpottEvent);
            }
        }
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
