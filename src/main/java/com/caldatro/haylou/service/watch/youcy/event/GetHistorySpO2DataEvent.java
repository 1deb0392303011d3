/*
 * Pulls stored blood-oxygen history from the watch and also records single live readings. doEvent
 * asks for data since the bound device's last update date. parseBleData groups 0xfa history
 * packets into one SpO2Entity per day in mSpO2Entities, and mYear/mMonth/mDay with mEntity track
 * the day being filled. A 0xfa packet whose third byte is 0xfd writes the whole list to the
 * database, clears that state and completes the event. A 0x00 packet instead adds or updates one
 * reading, at the current clock time, in that day's stored entity and completes the event.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SpO2Item;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 类 描 述： 获取历史血氧数据
 */
public class GetHistorySpO2DataEvent extends YoucyCmdEvent {

    private static final String TAG = GetHistorySpO2DataEvent.class.getSimpleName() + "--";
    private static final String LOG_FORMAT = "year is %1d, month is %1d, day is %1d";
    /**
     * Days collected during one transfer. They are written in one batch at the end marker and then
     * cleared, so the next run starts empty.
     */
    private List<SpO2Entity> mSpO2Entities = new ArrayList<>();

    /**
     * Date of the day mEntity holds. It is zero before the first day and after each completion, so
     * the first dated packet always opens a new entity.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * The entity being filled. It stays null until a packet with a nonzero hour opens a day.
     */
    SpO2Entity mEntity;

    @Override
    public void doEvent(int eventId) {
        super.doEvent(eventId);
        // Reports an error instead of sending when no device is bound or the address is empty.
        if (mBoundedDevice == null || TextUtils.isEmpty(mBleAddress)) {
            handleEventError(eventId, new Throwable("GetHistorySpO2DataEvent error, boundedDevice is null"));
            return;
        }

        int[] updateDate = CommonUtil.getRecentUpdateDate(mBoundedDevice.getAddress());
        int year = updateDate[0];
        int month = updateDate[1];
        int day = updateDate[2];
        LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, year, month, day));

        // Request: 0x86, 0xfa, the start year big-endian, month, day, then two zero bytes. The
        // history replies carry the same 0xfa as their second byte.
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 0x86;
        cmd[1] = (byte) 0xfa;
        cmd[2] = (byte) (year >> 8 & 0xff);
        cmd[3] = (byte) (year & 0xff);
        cmd[4] = (byte) month;
        cmd[5] = (byte) day;
        cmd[6] = (byte) 0x00;
        cmd[7] = (byte) 0x00;
        writeBleCmd(cmd);
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        // The second byte picks history (0xfa) or a live reading (0x00). Any other kind is
        // ignored, and the event is not completed.
        int type = NumUtil.b2i(data[1]);
        switch (type) {
            case 0xfa:
                if (NumUtil.b2i(data[2]) == 0xfd) {
                    // 历史血氧全部数据接收完毕
                    CommonUtil.insertList2Db(mSpO2Entities);
                    mSpO2Entities.clear();
                    mEntity = null;
                    mYear = 0;
                    mMonth = 0;
                    mDay = 0;
                    handleEventCompleted(eventId);
                    ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_SPO2, null);
                } else if (NumUtil.b2i(data[2]) == 0x07 && data.length >= 20) {

                    // The 0x07 test also serves as the year's high byte, so 0x07, 0xE8 reads as
                    // 2024. At least 20 bytes are required because the twelve readings sit at
                    // bytes 8 to 19.
                    int year = NumUtil.b2i(data[2]) << 8 | NumUtil.b2i(data[3]);
                    int month = NumUtil.b2i(data[4]);
                    int day = NumUtil.b2i(data[5]);
                    int hour = NumUtil.b2i(data[6]);

                    // A packet for the date already open only adds points to mEntity.
                    if (mYear == year && mMonth == month && mDay == day) {

                    } else {
                        // 新的一天开始了
                        // 第一个点有效的话 先把旧的数据结束保存，然后重新new一个
                        if (hour != 0) {
                            if (mEntity != null) {
                                mEntity.getCurveDatas();
                            }
                            // The new entity goes into the list at once, so later packets for this
                            // date fill the same object that will be saved.
                            mEntity = new SpO2Entity();
                            // 当前日期新建一个
                            String dateStr = DateUtils.dateFormat(year, month, day);
                            mEntity.setRecordDate(DateUtils.parseDay2ChinaDate(dateStr, true));
                            mSpO2Entities.add(mEntity);

                            mYear = year;
                            mMonth = month;
                            mDay = day;
                        } else {
                            // 第一个点无效，hour按24处理
                            hour = 24;
                        }
                    }

                    // An hour of 0 on a new date sends the readings to the previous day's entity
                    // with hour taken as 24, and the open date is left unchanged. If no day is
                    // open yet, the packet is dropped here.
                    if (mEntity == null) {
                        return;
                    }

                    // Twelve readings at 10-minute steps end at the packet hour. For hour 10,
                    // items 0-4 are 08:10-08:50, items 5-10 are 09:00-09:50 and item 11 is 10:00.
                    for (int i = 0; i < 12; i++) {
                        int h;
                        int m;
                        if (i == 11) {
                            // [11]
                            h = hour;
                            m = 0;
                        } else if (i < 5) {
                            // [0,4]
                            h = hour - 2;
                            m = 10 + i * 10;
                        } else {
                            // [5,10]
                            h = hour - 1;
                            m = (i - 5) * 10;
                        }
                        // After these checks only values from 1 to 99 are stored; 0, 255 and
                        // anything from 100 up are skipped.
                        int spo2 = NumUtil.b2i(data[8 + i]);
                        if (spo2 == 255) {
                            // 异常数据
                            spo2 = 0;
                        }
                        if (spo2 <= 0 || spo2 >= 100) {
                            // 如果异常的数字  过滤掉
                            continue;
                        }
                        SpO2Item spO2Item = new SpO2Item(h, m, spo2);
                        // A point the day's list already contains, by SpO2Item's equals, is kept,
                        // and the new one is dropped.
                        if (!mEntity.getItems().contains(spO2Item)) {
                            mEntity.getItems().add(spO2Item);
                        }
                    }
                }
                break;
            case 0x00:
                // 实时的数据
                int spo2Value = NumUtil.b2i(data[3]);
                if (spo2Value > 0 && spo2Value != 255) {
                    // The current time is formatted and reparsed. That gives the hour and minute
                    // of the point and the day used to look up the stored entity.
                    String systemTime = DateUtils.getTimeByFormat(System.currentTimeMillis(), "yyyy-MM-dd " +
                            "HH:mm:ss");
                    String show = DateUtils.formatDate(DateUtils.parseDay2ChinaDate(systemTime, false), "HH--mm");
                    int hour = Integer.parseInt(show.split("--")[0]);
                    int minute = Integer.parseInt(show.split("--")[1]);

                    LogUtil.d("spo2Value is " + spo2Value + ", time:" + System.currentTimeMillis());
                    SpO2Item spO2Item = new SpO2Item(hour, minute, spo2Value);
                    // The live point joins today's stored curve, or a new entity for today if none
                    // is stored.
                    SpO2Entity entity = CommonUtil.getSpO2EntityByDate(DateUtils.parseDay2ChinaDate(systemTime, true));
                    if (entity == null) {
                        entity = new SpO2Entity();
                        entity.setRecordDate(DateUtils.parseDay2ChinaDate(systemTime, true));
                    }

                    if (!entity.getItems().contains(spO2Item)) {
                        // 第一个点记录为当前日期的开始
                        entity.getItems().add(spO2Item);
                    } else {
                        // A point already present at that time takes the new value instead of
                        // being duplicated.
                        int index = entity.getItems().indexOf(spO2Item);
                        if (index >= 0 && index <= entity.getItems().size()) {
                            entity.getItems().get(index).setSpo2(spO2Item.getSpo2());
                        }
                    }
                    CommonUtil.insertSpo2Entity2DB(entity);
                    ContextHolder.getContext().getContentResolver().notifyChange(MyContentProvider.CONTENT_URI_SPO2,
                            null);
                }
                // 处理结束
                handleEventCompleted(eventId);
                break;
        }
    }

    @Override
    protected String getEventName() {
        return GetHistorySpO2DataEvent.class.getSimpleName();
    }
}
