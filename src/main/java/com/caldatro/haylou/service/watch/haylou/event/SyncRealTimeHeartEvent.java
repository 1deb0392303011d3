/*
 * Requests the watch's real-time heart rate and records the reply. doEvent arms isFirstSyncHeart
 * and writes a CMD_GET_REALTIME_HR command carrying a duration value. parsePbCmdData reads the
 * current, minimum and maximum values from the reply, stores them through UpdateRunnable on the
 * calling thread, and then completes the event. A reply with heart values that is not the first
 * for a request also starts a heart history fetch through doNextEvent. Every parsed reply clears
 * the flag after completion.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Date;

import protocol.PbApi;

/**
 * @Description: 同步心率数据
 */
public class SyncRealTimeHeartEvent extends HaylouCmdEvent {
    private static final String TAG = "SyncRealTimeHeartEvent";
    /**
     * Value written into the request's heart duration field.
     */
    private static final int HEART_DURATION = 10;
    /**
     * Set true on each request and cleared after each parsed reply, so only the first reply to a
     * request skips the follow-up history fetch.
     */
    private boolean isFirstSyncHeart = false;//标识是否是第一次同步心率

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        // Armed before the command is written so that the reply to this request is treated as the
        // first one.
        isFirstSyncHeart = true;
        PbApi.set_rtimehr_dur_t set_realtimeHr_dur = PbApi.set_rtimehr_dur_t.newBuilder().setMHrDuration(HEART_DURATION).build();
        writeBleCmd(getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_REALTIME_HR).setSetHrDur(set_realtimeHr_dur).build().toByteArray());
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(cmdId, hl_cmds);
        LogUtil.d(TAG, hl_cmds.toString());
        if (hl_cmds.hasRGetUiHrs()) {
            PbApi.r_get_ui_hrs_t r_get_ui_hrs = hl_cmds.getRGetUiHrs();
            int heartValue = r_get_ui_hrs.getMUiActHr();
            int minHeart = r_get_ui_hrs.getMUiMinHr();
            int maxHeart = r_get_ui_hrs.getMUiMaxHr();

            // run() is called directly, so the preference and database writes finish on the thread
            // parsing the reply, before completion is reported.
            Runnable runnable = new UpdateRunnable(heartValue,maxHeart,minHeart);
            runnable.run();

            if (!isFirstSyncHeart) {//如果非第一次同步心率,那么同步补充心率数据
                //同步补充心率
                doNextEvent(WatchConstant.HaylouCmd.GET_HEALTH_DATA, WatchConstant.HistoryDataType.HEART_DATA);
            }
        }

        // Completion is reported whether or not the reply carried heart values; the flag is reset
        // only afterwards.
        handleEventCompleted(cmdId);
        isFirstSyncHeart = false;
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

    //导入心率数据
    class UpdateRunnable implements Runnable {
    	private final int heartValue;
        private final int minHeart;
        private final int maxHeart;

        /**
         * Arguments arrive as current, max, min, so callers must pass max before min even though
         * the fields list min first.
         */
        public UpdateRunnable(int heartValue, int maxHeart,int minHeart) {
            this.heartValue = heartValue;
            this.minHeart = minHeart;
            this.maxHeart = maxHeart;
        }


        @Override
        public void run() {
            // Saved before the 255 check, so a reading of 255 still becomes the stored recent
            // value.
            SpUtil.put("watch_recent_heartrate", heartValue);
            //记录今日心率到数据库
            HeartRateDataEntity heartDataEntity = CommonUtil.getHeartEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            // With no row for today, a fresh entity dated today and tagged with the connected
            // device address is built; it is saved only if the write below runs.
            if (heartDataEntity == null) {//数据库没记录
                String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                //设置一个非空数据
                heartDataEntity = new HeartRateDataEntity();
                heartDataEntity.setRecordDate(DateUtils.parseDay2ChinaDate(today, true));
                heartDataEntity.setBleAddress(mBleAddress);

            }
            if (ContextHolder.getContext() != null && heartValue != 0xff) {
                //记录数据，屏蔽掉当前心率为255的数据
                int averageHeartRate = heartDataEntity.getAverageHeartRate();
                // Only a zero stored average is replaced: min 60 and max 100 give (60 + 100) / 2 =
                // 80. A nonzero average from an earlier record is kept, while min and max are
                // always overwritten.
                if (averageHeartRate == 0) {//防止没有心率值，create一个初始值
                    averageHeartRate = (minHeart + maxHeart) / 2;

                }
                heartDataEntity.setMaxHeartRate(maxHeart);
                heartDataEntity.setMinHeartRate(minHeart);
                heartDataEntity.setAverageHeartRate(averageHeartRate);
                CommonUtil.insertHeartEntity2DB(heartDataEntity);

                //通知数据库监听
                ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_HEARTRATE, null);
            }
        }
    }
}
