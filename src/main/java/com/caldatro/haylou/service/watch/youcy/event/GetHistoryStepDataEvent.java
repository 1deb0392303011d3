/*
 * Downloads the watch's step history from the last update date and stores one StepDataEntity per
 * day. doEvent sends the dated request. Each reply packet either carries one time slot of one day
 * or, with 0xFD as its second byte, ends the transfer. Slot packets build up in the shared fields
 * lastStepRecordDate, totalSteps, totalStepDur and stepRecord, and a change of date saves the
 * previous day before those fields are reset. The end marker saves the open day, or an empty entry
 * for today when no slot arrived, then completes the event and notifies observers of the step
 * content URI.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * 类 描 述： 获取所有的历史步数
 */
public class GetHistoryStepDataEvent extends YoucyCmdEvent {
    private static final String TAG = "GetHistoryStepDataEvent";

    /**
     * Date of the day being built up. It is null before the first slot packet and after the end
     * marker.
     */
    private String lastStepRecordDate = null;
    private int totalSteps = 0;
    private int totalStepDur = 0;
    /**
     * Two ints per time slot: kilocalories at time*2 and distance at time*2+1, giving 24 slots. A
     * slot index above 23 throws, and the catch below drops that packet.
     */
    private int[] stepRecord = new int[48];

    @Override
    public void doEvent(int eventKey) {
        super.doEvent(eventKey);
        // Without an address nothing is sent, and the event is neither completed nor failed.
        if (TextUtils.isEmpty(mBleAddress)) {
            return;
        }
        // 1. 获取本地最近的更新日期
        // 2. 将请求发送到手环
        // 3. 并且开始接收
        int[] updateDate = CommonUtil.getRecentUpdateDate(mBleAddress);

        int year = updateDate[0];
        int month = updateDate[1];
        int day = updateDate[2];
        // 上一次更新日期
        byte[] cmd = new byte[7];
        cmd[0] = (byte) 0x0A;
        cmd[1] = (byte) (year >> 8 & 0xFF);
        cmd[2] = (byte) (year & 0xFF);
        cmd[3] = (byte) (month & 0xFF);
        cmd[4] = (byte) (day & 0xFF);
        cmd[5] = 0;
        cmd[6] = 0;
        LogUtil.d(TAG, String.format(Locale.getDefault(), "requestHistorySteps date:%d-%d-%d cmd:%s", year,
                month, day, NumUtil.dumpBytes(cmd)));
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        super.parseBleData(eventId, data);
        parseHistorySteps(eventId, data);
    }

    private void parseHistorySteps(int eventId, byte[] data) {
        try {
            if (TextUtils.isEmpty(mBleAddress)) {
                return;
            }
            // A slot packet has the year's high byte in this position, so it cannot match 0xFD for
            // any realistic year.
            if (data[1] == (byte) 0xFD) {
                // 数据获取结束
                if (lastStepRecordDate != null) {
                    LogUtil.d(TAG, String.format(Locale.getDefault(), "received history steps packet:%s totoalSteps" +
                                    ":%d totalDur:%d data:%s", lastStepRecordDate, totalSteps, totalStepDur,
                            NumUtil.dumpInts(stepRecord)));
                    LogUtil.d(TAG, "received history steps packet end");
                    Date date = DateUtils.parseDay2ChinaDate(lastStepRecordDate, true);
                    StepDataEntity stepDataEntity = new StepDataEntity(date, 1);
                    stepDataEntity.setTotalSteps(totalSteps);
                    stepDataEntity.setBleAddress(mBleAddress);
                    stepDataEntity.setItems(stepRecord);
                    stepDataEntity.setTotalDur(totalStepDur);
                    setTotalKcalAndDistance(stepDataEntity);
                    CommonUtil.insertStepEntity2DB(stepDataEntity);
                } else {
                    // No slot packet arrived, so an entry with zero steps, zero duration and no
                    // items is stored for today's date.
                    Date date = DateUtils.parseDay2ChinaDate(DateUtils.getStringDateShort(System.currentTimeMillis()
                    ), true);
                    StepDataEntity stepDataEntity = new StepDataEntity(date, 1);
                    stepDataEntity.setTotalSteps(0);
                    stepDataEntity.setBleAddress(mBleAddress);
                    stepDataEntity.setItems(null);
                    stepDataEntity.setTotalDur(0);
                    CommonUtil.insertStepEntity2DB(stepDataEntity);
                }

                // The event completes only on the end marker. Only the date is cleared here; the
                // totals and slots are reset when the next date starts.
                updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
                handleEventCompleted(eventId);
                ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_STEP, null);
                lastStepRecordDate = null;
            } else {
                // Slot packet layout: year big-endian at bytes 1-2, month 3, day 4, slot 5, steps
                // 6-7, distance 11-12, calories 16-17. Bytes 10 and 15 are added together as the
                // duration.
                int year = NumUtil.b2i(data[1]) << 8 | NumUtil.b2i(data[2]);
                int month = NumUtil.b2i(data[3]);
                int day = NumUtil.b2i(data[4]);
                String dateString = DateUtils.dateFormat(year, month, day);

                // 收到不同的步数包，先插入之前记录的包
                if (!dateString.equals(lastStepRecordDate)) {
                    if (lastStepRecordDate != null) {
                        LogUtil.d(TAG, String.format(Locale.getDefault(), "get history steps  received " +
                                        "history packet:%s totoalSteps:%d totalDur:%d data:%s", lastStepRecordDate,
                                totalSteps, totalStepDur, NumUtil.dumpInts(stepRecord)));
                        Date date = DateUtils.parseDay2ChinaDate(lastStepRecordDate, true);
                        StepDataEntity stepDataEntity = new StepDataEntity(date, 1);
                        stepDataEntity.setTotalSteps(totalSteps);
                        stepDataEntity.setBleAddress(mBleAddress);
                        stepDataEntity.setItems(stepRecord);
                        stepDataEntity.setTotalDur(totalStepDur);
                        setTotalKcalAndDistance(stepDataEntity);
                        CommonUtil.insertStepEntity2DB(stepDataEntity);
                    }

                    lastStepRecordDate = dateString;
                    Arrays.fill(stepRecord, 0);
                    totalSteps = 0;
                    totalStepDur = 0;
                }

                int time = NumUtil.b2i(data[5]);
                int steps = (NumUtil.b2i(data[6]) << 8) | NumUtil.b2i(data[7]);
                int calories = (NumUtil.b2i(data[16]) << 8) | NumUtil.b2i(data[17]);
                int distance = (NumUtil.b2i(data[11]) << 8) | NumUtil.b2i(data[12]);
                int dur = (NumUtil.b2i(data[10]) + NumUtil.b2i(data[15]));

                // Slot 5, for example, writes indices 10 and 11. Steps are only summed into the
                // day total, not kept per slot.
                stepRecord[time * 2] = calories;
                stepRecord[time * 2 + 1] = distance;

                totalSteps += steps;
                totalStepDur += dur;

                LogUtil.d(TAG, String.format(Locale.getDefault(), "get history steps date:%d-%d-%d time:%d steps" +
                        ":%d  totalSteps:%d", year, month, day, time, steps, totalSteps));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /** The day's totals: the sums of its slots' kilocalories and metres (kept as kilometres). */
    private void setTotalKcalAndDistance(StepDataEntity stepDataEntity) {
        int kcal = 0;
        int metres = 0;
        for (int i = 0; i < stepRecord.length; i += 2) {
            kcal += stepRecord[i];
            metres += stepRecord[i + 1];
        }
        stepDataEntity.setTotalKcal(kcal);
        // For example, 2500 metres are stored as 2.5.
        stepDataEntity.setTotalDistance(metres / 1000f);
    }

    @Override
    protected String getEventName() {
        return GetHistoryStepDataEvent.class.getSimpleName();
    }
}
