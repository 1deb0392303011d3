/*
 * Downloads daily heart-rate history from the watch and saves one HeartRateDataEntity per day.
 * doEvent asks for records from the recent update date of the bound device. The watch answers with
 * status frames, a summary frame, data packets and a closing 0xfd frame. Data packets fill the
 * heartRecord buffer for the day held in lastHeartRateRecordDate. saveDb turns that buffer into
 * max, min and average and writes it when the day changes, when a packet with index 0 arrives, or
 * when the 0xfd frame arrives.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.entity.HeartRateDataEntity;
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

public class GetHistoryHeartDataEvent extends YoucyCmdEvent {
    private static final String TAG = GetHistoryHeartDataEvent.class.getSimpleName();
    /**
     * %1d has a minimum width of 1, so numbers are printed unpadded.
     */
    private static final String LOG_FORMAT = "getHistoryHeartData date is %1d-%1d-%1d";
    /**
     * Date string of the day being filled. Null means no day is pending, and saveDb then writes
     * nothing.
     */
    private String lastHeartRateRecordDate = null;

    /**
     * 24 * 6 = 144 slots for one day; 0 marks a slot without a reading.
     */
    private int[] heartRecord = new int[24 * 6];
    /**
     * Running figures for the pending day. They are reset to 0 only when a data packet starts a
     * new date.
     */
    private int maxHeartRate = 0;
    private int minHeartRate = 0;
    private int avrHeartRate = 0;

    @Override
    public void doEvent(int threadId) {
        super.doEvent(threadId);

        if (mBoundedDevice == null) {
            handleEventError(threadId, new Throwable("getHistoryHeartData boundedDevice is null"));
            return;
        }
        int[] recentUpdateDate = CommonUtil.getRecentUpdateDate(
                mBoundedDevice.getAddress());
        int year = recentUpdateDate[0];
        int month = recentUpdateDate[1];
        int day = recentUpdateDate[2];
        LogUtil.d(TAG, String.format(Locale.getDefault(),
                LOG_FORMAT, year, month, day));

        if (TextUtils.isEmpty(this.mBleAddress)) {
            return;
        }
        // Request layout is 0x18, the year as high then low byte, month, day and two zero bytes.
        writeBleCmd(new byte[]{0x18, (byte) (year >> 8), (byte) year, (byte) month, (byte) day, 0, 0});
    }

    @Override
    public void parseBleData(int threadId, byte[] data) {
        super.parseBleData(threadId, data);

        // Byte 1 selects the frame type. Codes 0x01 to 0x03 complete the event, 0x04 is a summary
        // and 0xfd ends the transfer. Any other value is a data packet whose byte 1 is the year's
        // high byte.
        if (data[1] == 0x01) {
            //有数据
            this.handleEventCompleted(threadId);
        } else if (data[1] == 0x02) {
            //无数据
            this.handleEventCompleted(threadId);
        } else if (data[1] == 0x03) {
            //日期错误
            this.handleEventCompleted(threadId);
        } else if (data[1] == 0x04) {
            //返回心跳汇总数据
            if (data.length < 11) {
                return;
            }

            // Summary frames need at least 11 bytes, and bytes 8, 9 and 10 give max, min and
            // average. These locals shadow the fields and are written to today's entity, not to
            // the requested date.
            int maxHeartRate = NumUtil.b2i(data[8]);
            int minHeartRate = NumUtil.b2i(data[9]);
            int avrHeartRate = NumUtil.b2i(data[10]);

            String dateStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
            HeartRateDataEntity entity = CommonUtil.getHeartEntityByDate(dateStr);

            if (entity == null) {
                String day = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

                entity = new HeartRateDataEntity();
                entity.setRecordDate(DateUtils.parseDay2ChinaDate(day, true));
                entity.setBleAddress(mBleAddress);
            }

            // Without a context, the summary is neither stored nor notified.
            if (entity != null && ContextHolder.getContext() != null) {
                entity.setMaxHeartRate(maxHeartRate);
                entity.setMinHeartRate(minHeartRate);
                entity.setAverageHeartRate(avrHeartRate);

                CommonUtil.insertHeartEntity2DB(entity);

                // 更新UI
                ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_HEARTRATE, null);
            }
        } else if (data[1] == (byte) 0xfd) {
            // The pending day is flushed before completion is reported and listeners are notified.
            saveDb();

            this.updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
            this.handleEventCompleted(threadId);
            ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_HEARTRATE, null);

            lastHeartRateRecordDate = null;
        } else {
            //心率数据
            int year = NumUtil.b2i(data[1]) << 8 | NumUtil.b2i(data[2]);
            int month = NumUtil.b2i(data[3]);
            int day = NumUtil.b2i(data[4]);
            int packetIndex = NumUtil.b2i(data[5]);
            int byteCount = 12;
            // Index 0 writes its 12 values to slots 132 to 143 of the pending day, then saves. If
            // no day is pending, the values are discarded and saveDb does nothing.
            if (packetIndex == 0) {
                if (lastHeartRateRecordDate != null) {
                    for (int i = 0; i < byteCount; i += 1) {
                        int index = 24 * 6 - byteCount + i;
                        int heartVal = NumUtil.b2i(data[6 + i]);
                        if (heartVal == 0xff) heartVal = 0;
                        if (index < heartRecord.length) {
                            // 某些情况下最后一包会传有效的数值 而不是全0xff
                            heartRecord[index] = heartVal;
                        }
                    }
                }
                saveDb();

            } else {
                String curHeartRateRecordDate = DateUtils.dateFormat(year, month, day);
                // A packet for a new date first saves the previous day, then clears the buffer and
                // the running figures.
                if (!curHeartRateRecordDate.equals(lastHeartRateRecordDate)) {
                    // 存上一天的记录
                    saveDb();
                    // 准备记录当天的心率
                    lastHeartRateRecordDate = curHeartRateRecordDate;
                    Arrays.fill(heartRecord, 0);
                    maxHeartRate = 0;
                    minHeartRate = 0;
                    avrHeartRate = 0;
                }

                for (int i = 0; i < byteCount; i += 1) {
                    // Packet index p starts at slot (p-2)*6, so p=2 fills slots 0 to 11 and p=5
                    // starts at 18. With p=1 the start is -6, and its first 6 values are dropped
                    // by the range check.
                    int index = (packetIndex - 2) * 6 + i;
                    if (6 + i >= data.length) {
                        continue;
                    }
                    int heartVal = NumUtil.b2i(data[6 + i]);
                    if (heartVal == 0xff) heartVal = 0;
                    if (index < heartRecord.length && index < heartRecord.length && index >= 0) {
                        heartRecord[index] = heartVal;
                    }
                }
            }
        }
    }

    /**
     * Only nonzero slots count, and the average uses integer division, so 60, 70 and 80 give max
     * 80, min 60 and average 70. Max and min start from the current field values.
     */
    private void saveDb() {
        if (lastHeartRateRecordDate != null) {
            int nonZeroCnt = 0;
            int sumHeart = 0;
            for (int i = 0; i < heartRecord.length; i++) {
                if (heartRecord[i] != 0 && heartRecord[i] != 0xff) {
                    nonZeroCnt++;
                    sumHeart += heartRecord[i];
                    if (maxHeartRate < heartRecord[i] || maxHeartRate == 0xff) {
                        maxHeartRate = heartRecord[i];
                    }
                    if (minHeartRate > heartRecord[i] || minHeartRate == 0) {
                        minHeartRate = heartRecord[i];
                    }
                }
            }
            if (nonZeroCnt != 0) {
                avrHeartRate = sumHeart / nonZeroCnt;
            }

            LogUtil.d(TAG, String.format(Locale.getDefault(),
                    "received history heart rate packet:%s max:%d min:%d avr:%d data:%s",
                    lastHeartRateRecordDate, maxHeartRate, minHeartRate, avrHeartRate,
                    NumUtil.dumpInts(heartRecord)));

            Date date = DateUtils.parseDay2ChinaDate(lastHeartRateRecordDate, true);
            HeartRateDataEntity entity = new HeartRateDataEntity(
                    date, mBleAddress,
                    maxHeartRate, minHeartRate, avrHeartRate, heartRecord);
            CommonUtil.insertHeartEntity2DB(entity);
        }

        // Always clears the pending date, so the next data packet starts a new day.
        lastHeartRateRecordDate = null;
    }

    @Override
    protected String getEventName() {
        return GetHistoryHeartDataEvent.class.getSimpleName();
    }

}
