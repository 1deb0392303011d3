/*
 * Builds the watch's binary commands and hands them to the BLE layer, and runs firmware updates
 * through the GattDfuAdapter. Each command method fills a byte array whose first byte selects the
 * command, and writes it to characteristic 0 of service 0 through mWatchLeManager; only the
 * payload-size request reads service 1 instead. Long text such as messages, contact names and
 * weather is split into several numbered packets that must arrive in order, ending with a 0xFD
 * marker where one is used. Firmware update is a chain: initialDfuService stores otaPath and the
 * optional ICustomCallback, and the callback's state changes then drive connect, configuration and
 * the start of the OTA process using that shared state.
 */
package com.caldatro.haylou.service.watch.youcy;

import android.content.Context;
import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.NoDisturbModeEntity;
import com.caldatro.haylou.service.watch.WatchAsIpc;
import com.caldatro.haylou.service.watch.WatchBleComService;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.DfuUtils;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import constants.YoucyWatchBleUUIDs;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Uses mWatchLeManager, mContext, bluetoothDevice and writeCmdCallback inherited from WatchAsIpc.
 * Some writes pass writeCmdCallback (time, parameters, weather, do-not-disturb, sport) and the
 * rest are written without a completion callback.
 */
public class YoucyWatchBleComServiceImpl extends WatchAsIpc {
    private static final String TAG = "";
    /**
     * Stays null until initialDfuService receives a non-empty path, and the DFU callback below
     * dereferences it, so those callbacks only make sense after that initialization.
     */
    protected GattDfuAdapter mDfuHelper;
    private int maxBlePlayload = 244;

    public YoucyWatchBleComServiceImpl(Context context, WatchLeManager leManager) {
        super(context, leManager);
    }

    @Override
    public void requestBle5MaxPlayloadSize() {
        // Issues a read rather than a write, so nothing comes back from this method; the value
        // arrives through the read handling of the LE manager.
        mWatchLeManager.readCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal(), YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal());
    }

    @Override
    public void setClockAndDistanceFormat(int clockFormat, int distanceFormat) {
        byte[] bytes;
        // Three-byte command 0x01; both format values are cast to byte, so only their low 8 bits
        // are sent.
        bytes = new byte[3];
        bytes[0] = 0x01;
        bytes[1] = (byte) clockFormat;
        bytes[2] = (byte) distanceFormat;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestVersionInfo() {
        // One-byte query; like the other request methods, the answer is not returned here but
        // comes back asynchronously from the watch.
        byte[] bytes;
        bytes = new byte[1];
        bytes[0] = 0x02;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestBatteryInfo() {
        byte[] bytes;
        bytes = new byte[1];
        bytes[0] = 0x03;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void setDataAndTime() {
        // Calendar.getInstance uses the phone's default time zone, so the watch receives local
        // wall-clock time.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        byte[] bytes;
        bytes = new byte[8];
        bytes[0] = 0x04;
        // Year is sent big-endian in two bytes, high byte first: 0x07D0 becomes 0x07 then 0xD0.
        bytes[1] = (byte) ((year >> 8) & 0xFF);
        bytes[2] = (byte) (year & 0xFF);
        // Calendar.MONTH counts from 0, so 1 is added to send January as 1 and December as 12.
        bytes[3] = (byte) (cal.get(Calendar.MONTH) + 1);
        bytes[4] = (byte) cal.get(Calendar.DAY_OF_MONTH);
        bytes[5] = (byte) cal.get(Calendar.HOUR_OF_DAY);
        bytes[6] = (byte) cal.get(Calendar.MINUTE);
        bytes[7] = (byte) cal.get(Calendar.SECOND);
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
        );
    }

    @Override
    public void updateWatchParameters() {
        // Each value comes from the signed-in UserInfo when there is one, otherwise from SpUtil.
        // Stature, weight and step target are strings in UserInfo and go through Integer.parseInt,
        // so a non-numeric or empty value throws NumberFormatException and no command is sent.
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        int height, weight;
        if (userInfo != null) {
            height = Integer.parseInt(userInfo.getStature());
        } else {
            height = SpUtil.getStature();
        }

        if (userInfo != null) {
            weight = Integer.parseInt(userInfo.getWeight());
        } else {
            weight = SpUtil.getWeight();
        }

        // The second argument is the fallback used when no screen duration has been stored, here
        // 5.
        int backlightDelay = SpUtil.getInt("watch_screen_bright_dur", 5);

        int target;
        if (userInfo != null) {
            target = Integer.parseInt(userInfo.getStepTarget());
        } else {
            target = SpUtil.getTargetSteps();
        }

        int wristUpScreen_U8 = SpUtil.getInt("watch_enable_screen_when_wristup", 1);

        // Backlight and screen brightness are fixed constants here; no argument or stored setting
        // changes them.
        int backlightBrightness_U8 = 0xA0;
        int age = 20;
        int sex = 1;

        // Age 20 and sex 1 are only used when there is no UserInfo; with a user both come from the
        // profile.
        if (userInfo != null) {
            age = userInfo.getAge();
            sex = userInfo.getSex();
        }

        int deviceLostWarning_U8 = SpUtil.getInt("watch_device_lost_warning", 0);
        int language_U8 = SpUtil.getInt("watch_language", 1);
        int otherLanguage_U8 = SpUtil.getInt("watch_metric_system", 1);
        int screenBrightness_U8 = 0x28;

        byte[] bytes;
        bytes = new byte[19];
        bytes[0] = 0x05;
        // Height and weight go big-endian in two bytes each: a height of 175 (0x00AF) becomes
        // 0x00, 0xAF.
        bytes[1] = (byte) ((height >> 8) & 0xFF);
        bytes[2] = (byte) (height & 0xFF);
        bytes[3] = (byte) ((weight >> 8) & 0xFF);
        bytes[4] = (byte) (weight & 0xFF);
        bytes[5] = (byte) backlightDelay;
        // Step target is sent as a 32-bit big-endian value: 10000 (0x00002710) becomes 0x00, 0x00,
        // 0x27, 0x10.
        bytes[6] = (byte) ((target >> 24) & 0xFF);
        bytes[7] = (byte) ((target >> 16) & 0xFF);
        bytes[8] = (byte) ((target >> 8) & 0xFF);
        bytes[9] = (byte) (target & 0xFF);
        bytes[10] = (byte) wristUpScreen_U8;
        bytes[11] = (byte) backlightBrightness_U8;
        //字节12是保留字节，不用管
        bytes[13] = (byte) age;
        bytes[14] = (byte) sex;
        bytes[15] = (byte) deviceLostWarning_U8;
        bytes[16] = (byte) language_U8;
        bytes[17] = (byte) otherLanguage_U8;
        bytes[18] = (byte) screenBrightness_U8;

        // All 19 bytes form one write; byte 12 is never assigned, so it stays at Java's default of
        // zero.
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
        );
    }

    @Override
    public void setTimerAndMotorParams(boolean enableMMS, int motorBrightness_U8, int motorLightCount_U8,
                                          int motorLightDelay_U8, int motorDelay_U8) {
        byte[] bytes;
        bytes = new byte[9];
        bytes[0] = 0x06;
        // With enableMMS false the motorBrightness argument is ignored and 0x60 is sent, and bytes
        // 4 to 6 become zero; the light count, light delay and motor delay are sent in either
        // case.
        bytes[1] = (byte) (enableMMS ? motorBrightness_U8 : 0x60); // 马达强度
        bytes[2] = (byte) motorLightCount_U8;
        bytes[3] = (byte) motorLightDelay_U8;
        bytes[4] = (byte) (enableMMS ? 0x02 : 0x00); // 拍照等待时长
        bytes[5] = (byte) (enableMMS ? 0x08 : 0x00); // 拍照等待时长
        bytes[6] = (byte) (enableMMS ? 0x06 : 0x00); // 切换时长
        bytes[7] = (byte) 0x00;
        bytes[8] = (byte) motorDelay_U8;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void setVibrate(boolean disable, int strength, int time) {
        // A value of -1 means "use the default": strength becomes 0x03 and time becomes 0x20
        // before packing.
        if (strength == -1) strength = 0x03;
        if (time == -1) time = 0x20;
        byte[] bytes;
        bytes = new byte[8];
        // Same opcode 0x06 as setTimerAndMotorParams but a shorter 8-byte layout, with the
        // vibration fields at positions 4 and 5 and the rest zero.
        bytes[0] = 0x06;
        bytes[1] = 0x00;
        bytes[2] = 0x00;
        bytes[3] = 0x00;
        // When disable is true both strength and time go out as zero regardless of the arguments.
        bytes[4] = (byte) (disable ? 0x00 : strength); // 马达强度
        bytes[5] = (byte) (disable ? 0x00 : time);
        bytes[6] = 0x00;
        bytes[7] = 0x00;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requstFactoryReset() {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{}
        );
    }

    @Override
    public void requestBluetoothAddress() {
        byte[] bytes;
        bytes = new byte[1];
        bytes[0] = 0x08;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestRealtimeSteps() {
        byte[] bytes;
        bytes = new byte[1];
        bytes[0] = 0x09;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestHistorySteps(int Year, int Month, int Date) {
        byte[] bytes;
        bytes = new byte[]{};
        LogUtil.d(TAG, String.format("requestHistorySteps date:%d-%d-%d cmd:%s", Year, Month, Date, NumUtil.dumpBytes(bytes)));
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestSupportedFactoryTestMode() {

    }

    @Override
    public void setFactoryTestmode(int mode) {

    }

    @Override
    public void requestHistorySleepingData() {
        byte[] bytes;
        bytes = new byte[]{0x1d, 0x01};
        LogUtil.d(TAG, "requestHistorySleepingData cmd:" + NumUtil.dumpBytes(bytes));
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestFunctionSet() {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{});
    }

    @Override
    public void requestFunctionStatus() {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{});
    }

    @Override
    public void setFunctionStatus(int heartRateMode_U8) {
        byte[] bytes = new byte[3];
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes);
    }

    @Override
    public void updateMobileCallStatus(int statusCode) {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{});
    }

    @Override
    public void setCameraMode(int mode_U8) {
        byte[] bytes;
        bytes = new byte[2];
        bytes[0] = 0x0e;
        bytes[1] = (byte) mode_U8;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes);
    }

    @Override
    public void setMultiSportHeartRateMode() {

    }

    @Override
    public void setFindPhone(int action_U8) {

    }

    /**
     * Returns the index of an exact, case-sensitive match in the list, so "wechat" gives 2, and
     * any other name gives 0x04. A null message throws NullPointerException from equals.
     */
    private static int getMessageTypeByName(String message) {
        String[] app = new String[]{"VoiceCall", "qq", "wechat", "messenger"};
        for (int i = 0; i < app.length; i++) {
            if (message.equals(app[i])) {
                return i;
            }
        }
        return 0x04;
    }

    @Override
    public void sendMessage(int type, String msg) {
        LogUtil.d(TAG, String.format("sendMessage type:%d, message:%s", type, msg));
        byte[] msgBuff;
        try {
            // UnicodeBigUnmarked is Java's UTF-16 big-endian encoding without a byte-order mark,
            // so each ordinary character takes two bytes.
            msgBuff = msg.getBytes("UnicodeBigUnmarked");
            int len = msgBuff.length;
            int i = 0;
            // len counts the bytes still to send and i is the packet index written into byte 1.
            // For a 24-byte message the first packet carries 16 bytes with len 24 in its header,
            // len drops to 8, and the second packet (index 1) carries the last 8 bytes starting at
            // offset 24 - 8 = 16; len then goes negative and the loop ends. An empty message skips
            // the loop and only the end marker is sent.
            while (len > 0) {
                if (i == 0) {
                    byte[] tempData;
                    // The first packet has a 4-byte header (opcode, index 0, type, total length)
                    // and at most 16 data bytes, so it never exceeds 20 bytes.
                    if (16 < len) {
                        tempData = new byte[4 + 16];
                        System.arraycopy(msgBuff, 0, tempData, 4, 16);
                    } else {
                        tempData = new byte[4 + len];
                        System.arraycopy(msgBuff, 0, tempData, 4, len);
                    }
                    tempData[0] = 0x0F;
                    tempData[1] = (byte) i;
                    tempData[2] = (byte) type;
                    // This is the total encoded length of the whole message, cast to a byte, not
                    // the size of this packet.
                    tempData[3] = (byte) len;
                    len -= 16;
                    mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), tempData);
                } else {
                    byte[] tempData;
                    // Later packets have only a 2-byte header, which leaves room for 18 data bytes
                    // while staying at 20 bytes.
                    if (18 < len) {
                        tempData = new byte[2 + 18];
                        // msgBuff.length - len is the offset of the first unsent byte, since len
                        // only shrinks by the amount already sent.
                        System.arraycopy(msgBuff, msgBuff.length - len, tempData, 2, 18);
                    } else {
                        tempData = new byte[2 + len];
                        System.arraycopy(msgBuff, msgBuff.length - len, tempData, 2, len);
                    }
                    tempData[0] = 0x0F;
                    tempData[1] = (byte) i;
                    len -= 18;
                    mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), tempData);
                }
                i++;
            }
            // After all data packets, a two-byte packet with 0xFD in the index position tells the
            // watch the message is complete.
            byte[] iMsg = new byte[2];
            iMsg[0] = 0x0F;
            iMsg[1] = (byte) 0xFD;
            mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), iMsg);
        } catch (Exception e) {
            // Any failure, including a null msg reaching getBytes, is printed and swallowed, so
            // packets already written stay sent and the end marker may be missing.
            e.printStackTrace();
        }
    }

    @Override
    public void sendContactInfo(int contactLen_U32, String contact) {
        try {
            byte[] msgBuff;
            // Uses the same framing as sendMessage under opcode 0x10, with contactLen_U32 in place
            // of the message type.
            msgBuff = contact.getBytes("UnicodeBigUnmarked");
            int len = msgBuff.length;
            int i = 0;
            while (len > 0) {
                if (i == 0) {
                    byte[] tempData;
                    if (16 < len) {
                        tempData = new byte[4 + 16];
                        System.arraycopy(msgBuff, 0, tempData, 4, 16);
                    } else {
                        tempData = new byte[4 + len];
                        System.arraycopy(msgBuff, 0, tempData, 4, len);
                    }
                    tempData[0] = 0x10;
                    tempData[1] = (byte) i;
                    // Only the low 8 bits of contactLen_U32 fit into this byte.
                    tempData[2] = (byte) contactLen_U32;
                    tempData[3] = (byte) len;
                    len -= 16;
                    mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), tempData);
                } else {
                    byte[] tempData;
                    if (18 < len) {
                        tempData = new byte[2 + 18];
                        System.arraycopy(msgBuff, msgBuff.length - len, tempData, 2, 18);
                    } else {
                        tempData = new byte[2 + len];
                        System.arraycopy(msgBuff, msgBuff.length - len, tempData, 2, len);
                    }
                    tempData[0] = 0x10;
                    tempData[1] = (byte) i;
                    len -= 18;
                    mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                            YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), tempData);
                }
                i++;
            }
            byte[] iMsg = new byte[2];
            iMsg[0] = 0x10;
            iMsg[1] = (byte) 0xFD;
            mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), iMsg);
        } catch (UnsupportedEncodingException e) {
            // Only an encoding failure is caught here; a null contact throws NullPointerException
            // to the caller.
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and gives id 0; otherwise the wea string
     * goes through NumUtil.hex2Int.
     */
    private static int getWeatherId(WeatherBean.WeatherInfo weatherInfo) {
        if (TextUtils.isEmpty(weatherInfo.getWea())) {
            return 0;
        }
        return NumUtil.hex2Int(weatherInfo.getWea());
    }

    /**
     * Packs a temperature as sign and magnitude: the top bit marks negative, so -5 becomes 0x85
     * and 5 stays 0x05.
     */
    private static byte toSignMagnitudeByte(int value) {
        return (byte) (value < 0 ? Math.abs(value) | 0x80 : Math.abs(value));
    }

    @Override
    public void sendWeatherInfo(WeatherBean.WeatherInfo[] winfo, String cityName) {
        // Exactly seven days are required, index 0 being today; any other length sends nothing.
        if (winfo.length != 7) {
            return;
        }

        {
            byte[] bytes;
            bytes = new byte[19];
            bytes[0] = 0x11;
            bytes[1] = 0x01;
            // The weather id is written low byte first (byte 2) and high byte second (byte 3), the
            // reverse of the PM2.5 and air values below.
            bytes[3] = (byte) (getWeatherId(winfo[0]) >> 8 & 0xff);
            bytes[2] = (byte) (getWeatherId(winfo[0]) & 0xff);
            bytes[4] = toSignMagnitudeByte(winfo[0].getCurrTem());
            bytes[5] = toSignMagnitudeByte(winfo[0].getHighTem());
            bytes[6] = toSignMagnitudeByte(winfo[0].getLowtem());
            // PM2.5 and the air value go big-endian, high byte first, in two bytes each.
            bytes[7] = (byte) (winfo[0].getPm25() >> 8 & 0xff);
            bytes[8] = (byte) (winfo[0].getPm25() & 0xff);
            bytes[9] = (byte) (winfo[0].getAir() >> 8 & 0xff);
            bytes[10] = (byte) (winfo[0].getAir() & 0xff);
            byte[] msgBuff = new byte[0];
            try {
                // If encoding fails msgBuff stays empty, the copy below moves zero bytes and the
                // packet still goes out with a blank name.
                msgBuff = cityName.getBytes("UnicodeBigUnmarked");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Bytes 11 to 18 hold the city name; anything past 8 bytes, that is past four UTF-16
            // characters, is cut off, and shorter names leave trailing zeros.
            System.arraycopy(msgBuff, 0, bytes, 11, msgBuff.length > 8 ? 8 : msgBuff.length);
            mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
            );
        }

        // 第2~5天天气信息
        {
            byte[] bytes;
            bytes = new byte[18];
            bytes[0] = 0x11;
            bytes[1] = 0x02;
            // Days 1 to 4 each take four bytes from offset 2: id low, id high, high temperature,
            // low temperature, so day 1 fills bytes 2 to 5 and day 4 fills bytes 14 to 17.
            for (int j = 1; j <= 4; j++) {
                bytes[2 + (j - 1) * 4 + 1] = (byte) (getWeatherId(winfo[j]) >> 8 & 0xff);
                bytes[2 + (j - 1) * 4] = (byte) (getWeatherId(winfo[j]) & 0xff);
                bytes[2 + (j - 1) * 4 + 2] = toSignMagnitudeByte(winfo[j].getHighTem());
                bytes[2 + (j - 1) * 4 + 3] = toSignMagnitudeByte(winfo[j].getLowtem());
            }

            mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
            );
        }

        // 第6~7天天气信息
        {
            byte[] bytes;
            bytes = new byte[10];
            bytes[0] = 0x11;
            bytes[1] = 0x03;
            // The same four-byte layout for days 5 and 6, counted from offset 2 again, filling
            // bytes 2 to 9.
            for (int j = 5; j <= 6; j++) {
                bytes[2 + (j - 5) * 4 + 1] = (byte) (getWeatherId(winfo[j]) >> 8 & 0xff);
                bytes[2 + (j - 5) * 4 + 0] = (byte) (getWeatherId(winfo[j]) & 0xff);
                bytes[2 + (j - 5) * 4 + 2] = toSignMagnitudeByte(winfo[j].getHighTem());
                bytes[2 + (j - 5) * 4 + 3] = toSignMagnitudeByte(winfo[j].getLowtem());
            }
            mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                    YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
            );
        }

    }

    @Override
    public void setLongSitNotification(boolean enable, int startDay, int endDay, int startHour, int endHour, int interval, boolean periodicity) {
        byte[] bytes;
        // Twelve-byte command 0x14; the day, hour and interval arguments are cast to byte and sent
        // in the order shown.
        bytes = new byte[12];
        bytes[0] = 0x14;
        bytes[1] = (byte) (enable ? 0x01 : 0x00);
        bytes[2] = (byte) startDay;
        // Bytes 3 to 6 are fixed constants that no argument changes.
        bytes[3] = 0x02;
        bytes[4] = 0x05;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = (byte) endDay;
        bytes[8] = (byte) startHour;
        bytes[9] = (byte) endHour;
        bytes[10] = (byte) interval;
        bytes[11] = (byte) (periodicity ? 1 : 0);
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void setNoDisturbanceMode(String address) {
        // Settings are looked up per device address; with no stored row a default of disabled,
        // 22:00 to 08:00 is used only for this command and is not written back to the database.
        NoDisturbModeEntity entity = DBManager.getInstance().getNoDisturbModeEntityDao().load(address);
        if (null == entity) {
            entity = new NoDisturbModeEntity();
            entity.setAddress(address);
            entity.setEnable(0);
            entity.setStartTIme("22:00");
            entity.setEndTime("08:00");
        }

        byte[] bytes = new byte[7];
        bytes[0] = 0x15;
        bytes[1] = 0x00;
        // Times must be "HH:mm" strings: "22:00" splits into hour 22 and minute 0. A string
        // without ':' or with non-numbers throws and nothing is sent.
        bytes[2] = (byte) Integer.parseInt(entity.getStartTIme().split(":")[0]);
        bytes[3] = (byte) Integer.parseInt(entity.getStartTIme().split(":")[1]);
        bytes[4] = (byte) Integer.parseInt(entity.getEndTime().split(":")[0]);
        bytes[5] = (byte) Integer.parseInt(entity.getEndTime().split(":")[1]);
        // Any enable value other than 1 is sent as 0.
        bytes[6] = (byte) ((entity.getEnable() == 1) ? 1 : 0);
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
        );
    }

    @Override
    public void requestRealtimeHeartRate() {
        byte[] bytes;
        bytes = new byte[1];
        bytes[0] = 0x16;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestPowerOff() {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{});
    }

    @Override
    public void setHeartRateMeasureMode(int mode_U8) {
        byte[] bytes;
        bytes = new byte[2];
        bytes[0] = 0x18;
        bytes[1] = (byte) mode_U8;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestHistoryHeartRateData(int Year, int Month, int Date) {
        byte[] bytes;
        bytes = new byte[]{};
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void requestCurrentSportMode() {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{});
    }

    @Override
    public boolean updateSport(int insertSportNM, int sportRecord_U8, int sportType_U8, int step, float distance, int duration_U16, boolean search) {
        // Durations of 6000 seconds or more are replaced with 0 before packing.
        if (duration_U16 >= 6000) {
            duration_U16 = 0;
        }
        // The connection checks only run when mContext is a WatchBleComService; for any other
        // context the command is built and sent without them.
        if (mContext instanceof WatchBleComService) {
            // Both bits of the 0x44000 mask must be set in the connection state; if either is
            // missing the user sees a toast and false is returned.
            if (!((((WatchBleComService) mContext).getBleConnState() & 0x44000) == 0x44000)) {
                ToastUtil.showToast(R.string.watch_sport_tips1);
                return false;
            }

            // The toast for a disconnected watch is only shown when insertSportNM is 0x11, but
            // false is returned for every value.
            if (!((WatchBleComService) mContext).isWatchConnected()) {
                if (insertSportNM == 0x11) {
                    ToastUtil.showToast(R.string.watch_sport_tips);
                }
                return false;
            }
        }

        byte[] bytes;
        // Only 0x22, 0x33 and 0x44 get the 13-byte form with time, steps, distance and duration;
        // every other value sends just the 4-byte header.
        if (insertSportNM == 0x22 || insertSportNM == 0x33 || insertSportNM == 0x44) {
            bytes = new byte[13];
            // sportType_U8 is passed to secToHMS as a number of seconds, and its hour, minute and
            // second parts fill bytes 4 to 6.
            int hour = DateUtils.secToHMS(sportType_U8)[0];
            int minute = DateUtils.secToHMS(sportType_U8)[1];
            int second = DateUtils.secToHMS(sportType_U8)[2];
            bytes[4] = (byte) hour;
            bytes[5] = (byte) minute;
            bytes[6] = (byte) second;
            bytes[7] = (byte) (step >> 8 & 0xff);
            bytes[8] = (byte) (step & 0xff);

            // Distance is split on its decimal text: 3.456 gives km 3 and m 45 (first two digits),
            // and 2.5 gives "5", padded to "50". Each part is cast to one byte.
            int km = (int) distance;
            int m = 0;
            if (("" + distance).contains(".")) {
                String[] strs = ("" + distance).split("\\.");
                km = Integer.parseInt(strs[0]);
                String sm = strs[1].length() > 2 ? strs[1].substring(0, 2) : strs[1];
                m = Integer.parseInt(sm.length() == 1 ? sm + "0" : sm);
            }

            bytes[9] = (byte) km;
            bytes[10] = (byte) m;

            // Duration splits into minutes and seconds: 125 gives 2 and 5.
            int min = duration_U16 / 60;
            int sec = duration_U16 % 60;

            bytes[11] = (byte) min;
            bytes[12] = (byte) sec;
        } else {
            bytes = new byte[4];
        }
        // Searches and type 0x44 go out under 0xFD; everything else uses 0x19.
        bytes[0] = (byte) ((search || insertSportNM == 0x44) ? 0xFD : 0x19);
        bytes[1] = (byte) insertSportNM; //运动类型
        bytes[2] = (byte) sportRecord_U8; // 运动类型
        bytes[3] = (byte) 0x01; // 蓝牙在前台

        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes, writeCmdCallback
        );

        LogUtil.d("updateSport--", "" + NumUtil.dumpBytes(bytes));
        // true only means the command was handed to the LE manager, not that the watch accepted
        // it.
        return true;
    }

    @Override
    public void requestHistorySportData(int Year, int Month, int Date, int currentMode_U8, int direction_U8) {
        byte[] bytes;
        bytes = new byte[8];
        // Shares opcode 0x19 with updateSport, with 0xFA in byte 1 selecting the history query.
        bytes[0] = 0x19;
        bytes[1] = (byte) 0xFA;
        bytes[2] = (byte) (Year >> 8 & 0xff);
        bytes[3] = (byte) (Year & 0xff);
        // Month and day are sent exactly as passed; no 0-based adjustment happens here, unlike
        // setDataAndTime.
        bytes[4] = (byte) Month;
        bytes[5] = (byte) Date;
        bytes[6] = (byte) currentMode_U8;
        bytes[7] = (byte) direction_U8;
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void updateWatchUI(byte[] uiData) {
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), new byte[]{});
        int len = uiData.length;
        while (len > 0) {

        }
    }

    @Override
    public void sendVerificationCode() {
        // This fixed id is used when there is no signed-in user; otherwise the user's id replaces
        // it.
        int userId = 36350304;
        byte[] bytes;
        bytes = new byte[6];
        if (HyApplication.mApp.getUserInfo() != null) {
            userId = HyApplication.mApp.getUserInfo().getUserId();
        }
        bytes[0] = 0x20;
        bytes[1] = (byte) 0x02;
        // The id goes big-endian across bytes 2 to 5: 0x12345678 becomes 0x12, 0x34, 0x56, 0x78.
        bytes[2] = (byte) (userId >> 24 & 0xff);
        bytes[3] = (byte) (userId >> 16 & 0xff);
        bytes[4] = (byte) (userId >> 8 & 0xff);
        bytes[5] = (byte) (userId & 0xff);
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes);
    }

    private String otaPath;
    @Override
    public void initialDfuService(String otaPath) {
        // An empty or null path returns before any setup, so mDfuHelper and otaPath keep their
        // previous values.
        if (TextUtils.isEmpty(otaPath)) return;
        this.otaPath = otaPath;
        // GattDfuAdapter.getInstance returns the adapter that all later callback steps use;
        // initialize registers mDfuHelperCallback, and its state changes continue the update.
        mDfuHelper = GattDfuAdapter.getInstance(mContext);
        mDfuHelper.initialize(mDfuHelperCallback);
    }

    private ICustomCallback iCustomCallback;
    @Override
    public void initialDfuService(String otaPath, ICustomCallback iCustomCallback) {
        // The callback is stored before delegating, so it is set even when the path turns out
        // empty and no update starts.
        this.iCustomCallback = iCustomCallback;
        initialDfuService(otaPath);
    }

    /**
     * Drives the OTA sequence after initialize: once the adapter reports init OK it connects to
     * bluetoothDevice, once it reports prepared it builds a DfuConfig from otaPath and starts the
     * transfer. Errors and progress are only forwarded when an ICustomCallback was supplied.
     */
    private DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            LogUtil.d(TAG, "onStateChanged state:" + state);
            if (state == 258) { //初始化成功
                LogUtil.d(TAG, "onStateChanged STATE_INIT_OK");
                ConnectParams params = new ConnectParams.Builder()
                        .address(bluetoothDevice.getAddress()).build();
                // Connecting is what later leads the adapter to report the prepared state handled
                // below, where the transfer starts.
                mDfuHelper.connectDevice(params);
            } else if (state == 1024) { //准备OTA
                LogUtil.d(TAG, "onStateChanged STATE_PREPARED");
                mDfuHelper.getOtaDeviceInfo();
                // The work mode chosen here by the adapter sets the config's OTA mode, and the
                // device address is the same one used to connect.
                OtaModeInfo info = mDfuHelper.getPriorityWorkMode(16);
                DfuConfig dfuConfig = new DfuConfig();
                dfuConfig.setOtaWorkMode(info.getWorkmode());
                dfuConfig.setAddress(bluetoothDevice.getAddress());
                dfuConfig.setAutomaticActiveEnabled(true);

                // A positive speed from DfuUtils turns on speed control at that value; otherwise
                // speed control and the battery check are both turned off.
                int speedControlValue = DfuUtils.getControlSpeed(0);
                if (speedControlValue > 0) {
                    dfuConfig.setSpeedControlEnabled(true);
                    dfuConfig.setControlSpeed(speedControlValue);
                } else {
                    dfuConfig.setSpeedControlEnabled(false);
                    dfuConfig.setControlSpeed(0);
                    dfuConfig.setBatteryCheckEnabled(false);
                }

                // Version checking is off, so the file at otaPath is sent whatever firmware
                // version the watch reports.
                dfuConfig.setVersionCheckEnabled(false);
                dfuConfig.setFilePath(otaPath);
                dfuConfig.setSecretKey(new byte[]{});

                mDfuHelper.startOtaProcess(dfuConfig);
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo target) {
            super.onTargetInfoChanged(target);
            LogUtil.d(TAG, "onTargetInfoChanged OtaDeviceInfo:" + target.getDeviceMac());
        }

        @Override
        public void onError(int type, int errorCode) {
            super.onError(type, errorCode);
            LogUtil.d(TAG, "onError no:" + type + " subNo.:" + errorCode);
            // Every error type reports a failed update to the caller; the error codes themselves
            // only go to the log.
            if (iCustomCallback != null) {
                iCustomCallback.callBackOtaUpdateFailed();
            }
        }

        @Override
        public void onProcessStateChanged(int processState, Throughput throughput) {
            super.onProcessStateChanged(processState, throughput);
            LogUtil.d(TAG, "onProcessStateChanged:" + processState);
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            super.onProgressChanged(progressInfo);
            LogUtil.d(TAG, "onProgressChanged:" + progressInfo.getProgress());
            // The adapter's progress value is passed on unchanged.
            if (iCustomCallback != null) {
                iCustomCallback.callBackOtaProgressChanged(progressInfo.getProgress());
            }
        }
    };

    @Override
    public void sendGenerateTestDataCommand(int dayStep, int week, int month, int attr, int heartRate) {
        byte[] bytes;
        // Nine-byte test command: opcode, attr, day steps big-endian, week, month, then zeros.
        bytes = new byte[9];
        bytes[0] = 0x1F;
        bytes[1] = (byte) attr;
        bytes[2] = (byte) (dayStep >> 8 & 0xff);
        bytes[3] = (byte) (dayStep & 0xff);
        bytes[4] = (byte) week;
        bytes[5] = (byte) month;
        bytes[6] = (byte) 0;
        bytes[7] = (byte) 0;
        // For attr 0x04 bytes 2 to 7 shift one place right so the heart rate can sit at byte 2.
        // System.arraycopy handles the overlapping copy correctly. Example: day steps 0x1234, week
        // 3, month 5 gives 1F 04 12 34 03 05 00 00 00, which becomes 1F 04 HR 12 34 03 05 00 00.
        if (attr == 0x04) {
            System.arraycopy(bytes, 2, bytes, 3, 6);
            bytes[2] = (byte) heartRate;
        }
        LogUtil.d(TAG, "sendGenerateTestDataCommand:" + NumUtil.dumpBytes(bytes));
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

    @Override
    public void updateMusicState(boolean enter) {
        byte[] bytes;
        bytes = new byte[]{};
        mWatchLeManager.writeCharacteristic(YoucyWatchBleUUIDs.ServicesId.SERVICE0_ID.ordinal(),
                YoucyWatchBleUUIDs.Services0CharacsId.SERVICES0_CHARACS0_ID.ordinal(), bytes
        );
    }

}
