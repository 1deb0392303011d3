/*
 * Relays the heart values shown on the watch to the app. parsePbCmdData reads the current, minimum
 * and maximum values. A usable current value is saved as the recent heart rate and posted on
 * EventBus as a RealTimeHeartEvent, and the event completes on every path. UpdateRunnable holds
 * the same values and writes them into today's heart record, with the average set to the midpoint
 * of min and max.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.event.RealTimeHeartEvent;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

/**
 * @Description: 同步手表UI心率
 */
public class SyncWatchUIHeartEvent extends HaylouCmdEvent {
    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(cmdId, hl_cmds);
        PbApi.r_get_ui_hrs_t r_get_ui_hrs = hl_cmds.getRGetUiHrs();
        // The message must have a non-empty text form before its fields are read.
        if (r_get_ui_hrs != null && !TextUtils.isEmpty(r_get_ui_hrs.toString())) {
            int heartValue = r_get_ui_hrs.getMUiActHr();
            int minHeart = r_get_ui_hrs.getMUiMinHr();
            int maxHeart = r_get_ui_hrs.getMUiMaxHr();
            // Readings of 0 or 255 complete the event without posting anything.
            if (heartValue == 0 || heartValue == 0xff) {
                handleEventCompleted(cmdId);
                return;
            }

            SpUtil.put("watch_recent_heartrate", heartValue);
            // The constructor order is current, max, min.
            RealTimeHeartEvent realTimeHeartEvent = new RealTimeHeartEvent(heartValue, maxHeart, minHeart);
            EventBus.getDefault().post(realTimeHeartEvent);

        }
        // Reached both after a post and when the check above fails.
        handleEventCompleted(cmdId);
    }

    //导入心率数据
    class UpdateRunnable implements Runnable {
        private final int heartValue;
        private final int minHeart;
        private final int maxHeart;

        /**
         * Arguments arrive as current, max, min, though the fields are assigned min before max.
         */
        public UpdateRunnable(int heartValue, int maxHeart, int minHeart) {
            this.heartValue = heartValue;
            this.minHeart = minHeart;
            this.maxHeart = maxHeart;
        }

        @Override
        public void run() {
            // Same filter as the parse path: 0 and 255 write nothing, not even the preference.
            if (heartValue == 0 || heartValue == 0xff) {
                return;
            }
            SpUtil.put("watch_recent_heartrate", heartValue);
            //记录今日心率到数据库
            HeartRateDataEntity totalHeartDataEntity = CommonUtil.getHeartEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            // A missing row for today becomes a new entity dated today and tagged with the device
            // address; it is saved only if a context is available.
            if (totalHeartDataEntity == null) {//数据库没记录
                String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                //设置一个非空数据
                totalHeartDataEntity = new HeartRateDataEntity();

                totalHeartDataEntity.setRecordDate(DateUtils.parseDay2ChinaDate(today, true));

                totalHeartDataEntity.setBleAddress(mBleAddress);


            }
            if (ContextHolder.getContext() != null) {
                //记录数据

                totalHeartDataEntity.setMaxHeartRate(maxHeart);
                totalHeartDataEntity.setMinHeartRate(minHeart);
                // The average is always overwritten with the integer midpoint: min 58 and max 121
                // give 179 / 2 = 89.
                totalHeartDataEntity.setAverageHeartRate((maxHeart + minHeart) / 2);
                CommonUtil.insertHeartEntity2DB(totalHeartDataEntity);

                //通知数据库监听
                ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_HEARTRATE, null);
            }
        }
    }
}
