/*
 * Requests stored sport records from the watch, starting at the bound device's last update date.
 * The replies are decoded by the inherited parseSportRecordData. Any exception it throws is
 * printed and swallowed, so a parsing error does not escape this event.
 */
package com.caldatro.haylou.service.watch.youcy.event;

import android.text.TextUtils;

import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Locale;

/**
 * 类 描 述： 获取运动数据
 */
public class GetHistorySportDataEvent extends SportEvent {

    private static final String TAG = "GetHistorySportDataEvent";
    private static final String LOG_FORMAT = "year is %1d, month is %1d, day is %1d";

    @Override
    public void doEvent(int eventKey) {
        super.doEvent(eventKey);
        // Reports an error rather than sending when no device is bound or the address is empty.
        if (mBoundedDevice == null || TextUtils.isEmpty(mBleAddress)) {
            handleEventError(eventKey, new Throwable("getHistoryStepData error, boundedDevice is null"));
            return;
        }
        // 获取最近一次的更新日期
        int[] updateDate = CommonUtil.getRecentUpdateDate(mBoundedDevice.getAddress());

        int year = updateDate[0];
        int month = updateDate[1];
        int day = updateDate[2];

        LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, year, month, day));

        // Request: 0x19, 0xFA, the year big-endian (2024 gives 0x07, 0xE8), month, day, then hour
        // and minute as zero.
        byte[] cmd = new byte[8];
        cmd[0] = (byte) 0x19;
        cmd[1] = (byte) 0xFA;
        cmd[2] = (byte) (year >> 8 & 0xFF);
        cmd[3] = (byte) (year & 0xFF);
        cmd[4] = (byte) month;
        cmd[5] = (byte) day;
        cmd[6] = (byte) 0x00; // hour
        cmd[7] = (byte) 0x00; // minute
        writeBleCmd(cmd);

        LogUtil.d("GPSHistoryEvent", String.format("运动记录查询：%d-%d-%d-%d-%d", year, month, day, 0, 0));
    }

    @Override
    public void parseBleData(int eventId, byte[] data) {
        super.parseBleData(eventId, data);
        try {
            parseSportRecordData(eventId, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected String getEventName() {
        return TAG;
    }
}
