/*
 * Pulls the watch's stored sleep history over BLE. doEvent sends a two-byte request, and
 * parseBleData builds the replies into one SleepDataEntity per night. A 0x1d/0x01 packet opens a
 * day and gives its date and item count. 0x1e packets carry six-byte items, which are buffered
 * until that count is reached, and 0x1d/0x02 ends the transfer. The open day is saved to the
 * database when the next 0x1d packet arrives and the fields are then reset. Completion sets the
 * connection back to reading data, ends the event and notifies observers of the sleep content URI.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SleepRecordItem;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 描 述： 获取睡眠数据
 */
public class GetHistorySleepDataEvent extends YoucyCmdEvent {

    private static final String TAG = GetHistorySleepDataEvent.class.getSimpleName() + "--";

    /**
     * Date string of the day being collected. Null means no day is open, and that decides whether
     * the next 0x1d packet saves anything.
     */
    private String lastSleepRecordDate = null;
    /**
     * Item count from the day header. The 0x1e buffer is decoded only when it holds exactly this
     * many six-byte items.
     */
    private int sleepRecordItemSize = 0;
    /**
     * Decoded items of the open day. The list is recreated by each day header, so a header must
     * come before any 0x1e packet is decoded.
     */
    private List<SleepRecordItem> sleepRecord = null;

    /**
     * Raw item bytes from 0x1e packets. They build up across packets because one day's items can
     * be split, and each day header clears them.
     */
    private ArrayList<Byte> resultRecord;

    @Override
    public void doEvent(int eventKey) {
        super.doEvent(eventKey);
        // Without an address nothing is sent, and the event is neither completed nor failed here.
        if (TextUtils.isEmpty(mBleAddress)) {
            return;
        }

        byte[] cmd = new byte[]{0x1d, 0x01};
        LogUtil.d(TAG, "requestHistorySleepingData cmd:" + NumUtil.dumpBytes(cmd));

        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        super.parseBleData(eventId, data);
        // Any exception, such as an index past the end of a short packet, is printed and
        // swallowed. State changed before the failing step stays changed.
        try {

            // 0x1d
            if ((data[0] & 0xff) == 0x1d) {
                // 收到不同的睡眠数据插入之前记录的数据
                if (lastSleepRecordDate != null) {
                    // Every 0x1d packet, header or end, first flushes the open day. The day is
                    // stored with its items and address, and the fields are reset so the packet
                    // handled below starts clean.
                    LogUtil.d(TAG, "received history sleep packet " + String.format("date:%s",
                            lastSleepRecordDate));
                    SleepDataEntity sleepDataEntity = new SleepDataEntity();
                    sleepDataEntity.setRecordDate(DateUtils.parseDay2ChinaDate(lastSleepRecordDate,
                            true));
                    sleepDataEntity.setItems(sleepRecord);
                    sleepDataEntity.setBleAddress(mBleAddress);
                    // Items with sleep type 3 are counted as awakenings; for example, types 1, 3,
                    // 2, 3 give 2.
                    int openTimes = 0;
                    for (SleepRecordItem recordItem : sleepRecord) {
                        if (recordItem.getSleepType() == 3) {
                            openTimes++;
                        }
                    }
                    sleepDataEntity.setAwakeTimes(openTimes);
                    CommonUtil.insertSleepEntity2DB(sleepDataEntity);
                    if (sleepDataEntity.getRecordDate() != null) {
                        LogUtil.d(TAG, "0x1d ---entity.getAwakeTimes() = " + sleepDataEntity.getAwakeTimes() + "，entity.getRecordDate() = " +
                                DateUtils.formatDate(sleepDataEntity.getRecordDate(), null));
                    }
                    lastSleepRecordDate = null;
                    sleepRecordItemSize = 0;
                    sleepRecord = null;
                    sleepRecord = new ArrayList<>();
                }

                // The second byte picks the packet kind: 0x01 opens a day and 0x02 ends the
                // transfer. Any other kind does nothing beyond the flush above.
                switch (data[1] & 0xff) {
                    case 0x01:
                        int year, month, day;
                        // The year is big-endian in bytes 2 and 3, so 0x07, 0xE8 gives 2024.
                        // Month, day and item count are single unsigned bytes.
                        year = (((data[2] & 0xff) << 8) | ((data[3] & 0xff)));
                        month = (data[4] & 0xff);
                        day = (data[5] & 0xff);

                        sleepRecordItemSize = (data[6] & 0xff);
                        lastSleepRecordDate = DateUtils.dateFormat(year, month, day);

                        sleepRecord = new ArrayList<>();
                        // Dropping the buffer stops leftover bytes from an earlier day from
                        // shifting this day's six-byte items.
                        resultRecord = null;
                        break;

                    case 0x02:
                        // 睡眠数据发送完毕
                        if (lastSleepRecordDate != null) {
                            SleepDataEntity sleepDataEntity = new SleepDataEntity();
                            sleepDataEntity.setRecordDate(DateUtils.parseDay2ChinaDate(lastSleepRecordDate,
                                    true));
                            sleepDataEntity.setItems(sleepRecord);
                            sleepDataEntity.setBleAddress(mBleAddress);
                            int awakeTimes = 0;
                            for (SleepRecordItem recordItem : sleepRecord) {
                                if (recordItem.getSleepType() == 3) {
                                    awakeTimes++;
                                }
                            }
                            sleepDataEntity.setAwakeTimes(awakeTimes);
                            CommonUtil.insertSleepEntity2DB(sleepDataEntity);
                            LogUtil.d(TAG,
                                    "0x02:所有睡眠数据发送完成 ---entity.getAwakeTimes() = " + sleepDataEntity.getAwakeTimes() + "，entity.getRecordDate() = " +
                                            DateUtils.formatDate(sleepDataEntity.getRecordDate(), null));
                        }
                        // The connection state is set and the event finished before observers are
                        // told that the sleep rows changed.
                        updateConnState(WatchConstant.WatchBleState.CONNECTED_READING_DATA);
                        handleEventCompleted(eventId);
                        // 通知UI刷新
                        ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_SLEEP, null);
                        break;
                    default:
                        break;
                }
            } else if (data[0] == 0x1e) {
                // The payload starts at byte 1, because byte 0 only names the packet kind.
                if (resultRecord == null) {
                    resultRecord = new ArrayList<>();
                }
                for (int i = 1; i < data.length; i++) {
                    resultRecord.add(data[i]);
                }

                // This is integer division. With 4 items expected, a 19-byte first packet gives 3
                // and decoding waits; a 5-byte second packet makes 24 bytes, which gives 4 and
                // decodes all items at once.
                int len = resultRecord.size() / 6;
                if (len == sleepRecordItemSize) {
                    for (int i = 0; i < len; i++) {
                        // Each item is state, sleep type, hour, minute, then a big-endian activity
                        // intensity in two bytes.
                        byte temp_item_state = resultRecord.get(i * 6 + 0);
                        byte temp_item_sleepType = resultRecord.get(i * 6 + 1);
                        byte temp_item_hour = resultRecord.get(i * 6 + 2);
                        byte temp_item_minute = resultRecord.get(i * 6 + 3);
                        int temp_item_activityIntensity = NumUtil.b2i((resultRecord.get(i * 6 + 4)));
                        temp_item_activityIntensity = (temp_item_activityIntensity << 8) |
                                NumUtil.b2i((resultRecord.get(i * 6 + 5)));

                        // an item lasts until the next one starts; the last one marks the end
                        int start = temp_item_hour * 60 + temp_item_minute;
                        // The next item's hour and minute sit 8 and 9 bytes into this item's slot.
                        // The difference wraps past midnight: 23:30 followed by 00:15 gives (15 -
                        // 1410 + 1440) % 1440 = 45 minutes. The last item gets 0.
                        int next = i + 1 < len ? resultRecord.get(i * 6 + 8) * 60 + resultRecord.get(i * 6 + 9) : start;
                        SleepRecordItem item = new SleepRecordItem(temp_item_hour,
                                temp_item_minute,
                                temp_item_sleepType,
                                temp_item_state,
                                (next - start + 1440) % 1440);
                        LogUtil.d(TAG, lastSleepRecordDate + ", " + item.toString());
                        sleepRecord.add(item);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected String getEventName() {
        return GetHistorySleepDataEvent.class.getSimpleName();
    }
}
