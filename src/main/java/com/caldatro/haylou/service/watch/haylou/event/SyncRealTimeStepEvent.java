/*
 * Fetches the watch's cumulative step totals and folds them into the per-day step record. doEvent
 * writes a bare CMD_SYNC_STEP_COUNT command, and parsePbCmdData runs UpdateRunnable on the reply
 * on the same thread, then completes the event. The runnable compares the watch's running totals
 * with the stored ones and adds the growth to the hour slot of the reply's timestamp, so repeated
 * syncs in one day build an hourly breakdown. A watch total lower than the stored one instead
 * resets the hourly arrays. Observers of the step content URI are notified after each write.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Date;

import protocol.PbApi;

/**
 * @Description: 获取实时计步数据
 */
public class SyncRealTimeStepEvent extends HaylouCmdEvent {
    private static final String TAG = "SyncRealTimeStepEvent";

    @Override
    public void doEvent(int cmdId) {
        super.doEvent(cmdId);
        writeBleCmd(getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_STEP_COUNT).build().toByteArray());
    }

    @Override
    protected void parsePbCmdData(int cmdId, PbApi.hl_cmds hl_cmds) {
        super.parsePbCmdData(cmdId, hl_cmds);
        //开始解析并通知前台更新
        Runnable runnable = new UpdateRunnable(hl_cmds);
        //实时计步数据保存到数据库
        runnable.run();
        handleEventCompleted(cmdId);
    }

    @Override
    protected String getEventName() {
        return TAG;
    }

    class UpdateRunnable implements Runnable {
        private PbApi.hl_cmds hl_cmds;

        public UpdateRunnable(PbApi.hl_cmds hl_cmds) {
            this.hl_cmds = hl_cmds;
        }


        @Override
        public void run() {
            int totalStep = hl_cmds.getRGetStepCount().getMStepCount();
            int totalCal = hl_cmds.getRGetStepCount().getMStepCalorie();
            int totalDis = hl_cmds.getRGetStepCount().getMStepDistance();
            // The duration from the reply is divided by 60 with integer division, so 150 becomes 2
            // and anything under 60 becomes 0.
            int activeDur = hl_cmds.getRGetStepCount().getMActiveduration() / 60;
            // Multiplying by 1000L keeps the seconds-to-milliseconds conversion in long
            // arithmetic.
            String date = DateUtils.millis2String(hl_cmds.getRGetStepCount().getMTimeSecond() * 1000L, "yyyy-MM-dd HH:mm");
            LogUtil.d(TAG, "realTimeStep, time: " + date + ", step:" + totalStep + ", cal:" + totalCal + ", activeDuration: " + activeDur);


            String yMd = date.split(" ")[0];
            // The hour is taken from the formatted string: a time part of "14:30" yields 14, which
            // indexes the 24-slot hourly arrays.
            int hour = Integer.parseInt(date.split(" ")[1].split(":")[0]);

            StepDataEntity stepDataEntity = CommonUtil.getStepEntityByDate(yMd);
            // A missing day row is inserted at once with zero steps, zero duration and 24 empty
            // hour slots, so the comparison below starts from zero.
            if (stepDataEntity == null) {//数据库没记录
                Date recordDate = DateUtils.parseDay2ChinaDate(yMd, true);
                stepDataEntity = new StepDataEntity(recordDate, 1);
                stepDataEntity.setTotalSteps(0);
                stepDataEntity.setBleAddress(mBleAddress);
                stepDataEntity.setItems(new int[24]);
                stepDataEntity.setTotalDur(0);
                CommonUtil.insertStepEntity2DB(stepDataEntity);

            }
            int localStep = stepDataEntity.getTotalSteps();
            int localActiveDur = stepDataEntity.getTotalDur();
            // Stored kcal is kept divided by 1000 (see setTotalKcal below), so it is scaled back
            // to the reply's raw units before taking the difference.
            float localKcal = stepDataEntity.getTotalKcal() * 1000;
            // Within a day the totals only grow here: a stored 1200 and a reported 1500 at hour 9
            // add 300 to items[9].
            if (totalStep >= localStep) {
                int[] items = stepDataEntity.getItems();

                float[] sportTimeItems = stepDataEntity.getSportTimeItems();
                items[hour] += totalStep - localStep;
                //自己算运动时长
                sportTimeItems[hour] += Math.max(activeDur - localActiveDur, 0);

                float[] kcalItems = stepDataEntity.getKcalItems();
                // Negative differences are clamped to zero, so an hourly calorie slot never
                // decreases.
                kcalItems[hour] += Math.max(totalCal - localKcal, 0);
                stepDataEntity.setTotalSteps(totalStep);
                // The integer division by 1000 happens before the float division by 100: 123456
                // gives 123 and then 1.23.
                stepDataEntity.setTotalDistance(totalDis / 1000 / 100f);
                stepDataEntity.setTotalKcal(totalCal / 1000f);
                stepDataEntity.setTotalDur(activeDur);
                stepDataEntity.setItems(items);
                stepDataEntity.setKcalItems(kcalItems);
                stepDataEntity.setSportTimeItems(sportTimeItems);
                CommonUtil.insertStepEntity2DB(stepDataEntity);


            } else {
                // A reported total below the stored one replaces every total and clears all hourly
                // slots instead of subtracting.
                stepDataEntity.setTotalSteps(totalStep);
                stepDataEntity.setTotalDistance(totalDis / 1000 / 100f);
                stepDataEntity.setTotalKcal(totalCal / 1000f);
                stepDataEntity.setTotalDur(activeDur);
                stepDataEntity.setItems(new int[24]);
                stepDataEntity.setKcalItems(new float[24]);
                stepDataEntity.setSportTimeItems(new float[24]);
                CommonUtil.insertStepEntity2DB(stepDataEntity);
            }

            //通知计步数据更新
            ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_STEP, null);
        }
    }
}
