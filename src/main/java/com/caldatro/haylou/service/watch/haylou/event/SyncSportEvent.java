/*
 * Turns a sport-data reply from the watch into app-wide EventBus notifications. parsePbCmdData
 * logs the mode, status, step, calorie and heart values. It posts a stop-counter event when the
 * status is 0, posts a RealTimeSpottEvent carrying the status, and then completes the event.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.event.StopSportCounterEvent;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

/**
 * @Description: 同步运动数据
 */
public class SyncSportEvent extends HaylouCmdEvent {
    private static final String TAG = "SyncSportEvent";
    private static final String LOG_FORMAT = "sport model is %1d, status is  %1d, step is %1d, cal is %1d, heart is %1d";

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(cmdId, hl_cmds);
        PbApi.r_get_sport_data_t r_get_sprot_data = hl_cmds.getRGetSprotData();
        if (r_get_sprot_data != null) {
            int sportModel = r_get_sprot_data.getMSportMode();
            int sportStatus = r_get_sprot_data.getMSportStatus();
            int sportStep = r_get_sprot_data.getMSportStep();
            int sportCal = r_get_sprot_data.getMSportCalorie();
            int sportHeart = r_get_sprot_data.getMSportHeart();
            LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, sportModel, sportStatus, sportStep, sportCal, sportHeart));

            // The stop event is posted before the status event, so subscribers see the counter
            // stop first.
            if (sportStatus == 0) {
                StopSportCounterEvent stopSportCounterEvent = new StopSportCounterEvent();
                EventBus.getDefault().post(stopSportCounterEvent);
            }
            // The second argument is 0 here; only the status is forwarded, not the step, calorie
            // or heart values.
            RealTimeSpottEvent realTimeSpottEvent = new RealTimeSpottEvent(sportStatus, 0);
            EventBus.getDefault().post(realTimeSpottEvent);

        }
        // Completion is reported only after the posts.
        handleEventCompleted(cmdId);
    }


    @Override
    protected String getEventName() {
        return TAG;
    }
}
