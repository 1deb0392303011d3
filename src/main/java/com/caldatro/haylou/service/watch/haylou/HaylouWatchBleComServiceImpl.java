/*
 * Builds protocol-buffer command messages for a watch and hands their bytes to the Bluetooth LE
 * write path inherited from HaylouWatchAsIpc. Most methods fill one PbApi payload with fixed
 * values and attach it to an hl_cmds message taken from getPbApiBuilder(). Each of these sets a
 * cmd_t code, serializes the message with toByteArray() and passes the result to writeCmd2Ble. The
 * class keeps no state of its own and enforces no call order, so every method can be called on its
 * own. sendVerificationCode and setDataAndTime only forward to other methods here, and bindWatch
 * does nothing.
 */
package com.caldatro.haylou.service.watch.haylou;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.bluetooth.watch.WatchLeManager;

import protocol.PbApi;

/**
 * Marked deprecated, so code that compiles against this class gets a deprecation warning, but its
 * behavior does not change.
 */
@Deprecated
public class HaylouWatchBleComServiceImpl extends HaylouWatchAsIpc {


    private static final String TAG = "HaylouWatchBleComServiceImpl";

    /**
     * Passes the context and the LE manager straight to the base class; this class sets nothing
     * else during construction.
     */
    public HaylouWatchBleComServiceImpl(Context context, WatchLeManager watchLeManager) {
        super(context, watchLeManager);
    }

    public void test(){
        // Sends the device-info request. sendVerificationCode reaches the watch only through this
        // call.
        getWatchDeviceInfo();
    }


    /**
     * 发送设备校验码
     */
    @Override
    public void sendVerificationCode() {
        // The verification-code override builds no code payload; the only bytes it sends are the
        // device-info request, reached through test().
        test();
    }

    /**
     * 请求设备电量信息
     */
    @Override
    public void requestBatteryInfo() {
        // Only the command code is set, with no payload. getWatchPowerValue builds the same
        // command in the same way.
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_POWER_VALUE).build();
        // toByteArray() serializes the whole hl_cmds message to protobuf wire bytes, and the
        // inherited writer sends those bytes.
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 同步设备时间 (现在的做法是同步时间格式)
     */
    @Override
    public void setDataAndTime() {
        // Time sync is done by sending the time-format command; no clock value is built or sent
        // here.
        setWatchTimeFormat();
    }

    /**
     * 获取手表设备信息
     */
    public void getWatchDeviceInfo() {
        // Bare request with no payload. The method returns nothing, and no reply is read here.
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_DEVICE_INFO).build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 同步app信息到手表
     */
    public void syncAppInfoToWatch() {
        // All three phone-info fields are fixed at 0 rather than read from the device or the app.
        PbApi.sync_phone_info_t info = PbApi.sync_phone_info_t.newBuilder()
                .setMAppversion(0)
                .setMSystemversion(0)
                .setMPhonemodel(0).build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_PHONE_INFO)
                .setSyncPhoneInfo(info).build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 同步用户信息到手表
     */
    public void syncUserInfoToWatch() {
        // The profile is hard-coded, not supplied by the caller: user id 123, gender 0, age 23,
        // height 164, weight 65, wear style 0.
        PbApi.sync_user_info_t info = PbApi.sync_user_info_t.newBuilder()
                .setMUsrid(123)
                .setMGender(0)
                .setMAge(23)
                .setMHeight(164)
                .setMWeight(65)
                .setMWearstyle(0).build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_USER_INFO)
                .setSyncUserInfo(info)
                .build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 同步开关信息到手表
     */
    public void syncSwitchInfoToWatch() {
        // The switch field is an empty ByteString, so the message carries zero switch bytes.
        PbApi.sync_switch_t info = PbApi.sync_switch_t
                .newBuilder()
                .setMSwitchs(ByteString.EMPTY)
                .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SYNC_SWITCH)
                .setSyncSwitch(info).build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 设置实时心率的持续时间
     */
    public void setRealHeartDuration() {
        // The heart-rate sample slot is fixed at 2; callers cannot choose a value.
        PbApi.set_hr_sample_slot_t sampleSlotT = PbApi.set_hr_sample_slot_t
                .newBuilder()
                .setMHrSlot(2)
                .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_HR_SAMPLE_SLOT)
                .setSetHrSampleSlot(sampleSlotT).build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 设置久坐的持续时间
     */
    public void setSitDuration() {
        // The sedentary duration is fixed at 5.
        PbApi.set_longsit_duration_t longtime = PbApi.set_longsit_duration_t
                .newBuilder()
                .setMLongsitDuration(5).build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_LONGSIT_DURATION)
                .setSetLongsitDuration(longtime)
                .build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 设置喝水间隔时间
     */
    public void setDrinkDuration() {
        // The drink interval is fixed at 5.
        PbApi.set_drink_slot_t drink_slot_t = PbApi.set_drink_slot_t
                .newBuilder().setMDrinkSlot(5).build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_DRINK_SLOT)
                .setSetDrinkSlot(drink_slot_t).build();
        writeCmd2Ble(hlCmds.toByteArray());
    }

    /**
     * 设置闹钟
     */
    public void setWatchAlarm() {
        // First alarm: hour 16, minute 12, with an 8-byte configuration array.
        PbApi.alarm_t alarm1 = PbApi.alarm_t
                .newBuilder()
                .setMAlarm1Cfg(ByteString.copyFrom(new byte[]{1, 0, 0, 0, 0, 0, 0, 0}))
                .setMAlarm1Hour(16)
                .setMAlarm1Min(12)
                .build();
        // Second alarm: hour 18, minute 10, with its own 8-byte configuration array.
        PbApi.alarm_t alarm2 = PbApi.alarm_t
                .newBuilder()
                .setMAlarm1Cfg(ByteString.copyFrom(new byte[]{1, 1, 1, 0, 0, 0, 0, 0}))
                .setMAlarm1Hour(18)
                .setMAlarm1Min(10).build();
        // The repeated alarms field keeps insertion order, so alarm1 is encoded before alarm2.
        PbApi.set_alarms_t alarms = PbApi.set_alarms_t
                .newBuilder()
                .addAlarms(alarm1)
                .addAlarms(alarm2)
                .build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_ALARMS)
                .setSetAlarms(alarms)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 勿扰模式
     */
    public void setNotDisturb() {
        // The first quiet window is four fixed bytes. The second window is an empty ByteString, so
        // it carries no bytes.
        PbApi.set_notdisturb_t notDisturbT = PbApi.set_notdisturb_t.newBuilder()
                .setMNotdisturbTime1(ByteString.copyFrom(new byte[]{9, 30, 12, 12}))
                .setMNotdisturbTime2(ByteString.EMPTY)
                .build();
        PbApi.hl_cmds hlCmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NOTDISTURB)
                .setSetNotdisturb(notDisturbT)
                .build();
        writeCmd2Ble(hlCmds.toByteArray());
    }


    /**
     * 设置国家信息
     */
    public void setCountryInfo() {
        // copyFromUtf8 stores the name as UTF-8 bytes. Each of its two characters takes 3 bytes,
        // giving 6 bytes, and the timezone field is set to 8.
        PbApi.set_country_info_t set_country_info_t = PbApi.set_country_info_t.newBuilder()
                .setMCountryName(ByteString.copyFromUtf8("中国"))
                .setMCountryTimezone(8).build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_COUNTRY_INFO)
                .setSetCountryInfo(set_country_info_t)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }


    /**
     * 更改手表面盘
     */
    public void setWatchUiStyle() {
        // The UI style and dial clock are both 0.
        PbApi.set_ui_style_t ui_style_t = PbApi.set_ui_style_t.newBuilder()
                .setMUiStyle(0)
                .setMDialClock(0)
                .build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_UI_STYLE)
                .setSetUiStyle(ui_style_t).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 设置运动目标
     */
    public void setSportTarget() {

        // The calorie, step and distance targets are all 0.
        PbApi.set_sport_target_t sport_target_t = PbApi.set_sport_target_t.newBuilder()
                .setMTargetCal(0)
                .setMTargetStep(0)
                .setMTargetDis(0)
                .build();

        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_SPORT_TARGET)
                .setSetSportTarget(sport_target_t)
                .build();

        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 设置时间格式
     */
    public void setWatchTimeFormat() {
        // The time-format value is 0. setDataAndTime sends this same message.
        PbApi.set_time_format_t time_format_t = PbApi.set_time_format_t.newBuilder()
                .setMTimeFormat(0)
                .build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_TIME_FORMAT)
                .setSetTimeFormat(time_format_t)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 设置手表单位格式
     */
    public void setWatchMetricInch() {
        // The metric/inch value is fixed at 0.
        PbApi.set_metric_inch_t metric_inch_t = PbApi.set_metric_inch_t.newBuilder()
                .setMMetricInch(0)
                .build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_METRIC_INCH)
                .setSetMetricInch(metric_inch_t)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 设置亮屏时长
     */
    public void setWatchBLightDuration() {
        // The screen-on time is fixed at 10.
        PbApi.set_bright_times_t bright_times_t = PbApi.set_bright_times_t.newBuilder()
                .setMBrightTime(10).build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_BRIGHT_TIMES)
                .setSetBrightTimes(bright_times_t)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 设置心率警告值
     */
    public void setHeartWarningValue() {
        // Lower bound 60 and upper bound 150. Any replacement values should keep the lower bound
        // below the upper.
        PbApi.set_hr_warning_t hr_warning_t = PbApi.set_hr_warning_t.newBuilder()
                .setMHrLower(60).setMHrUpper(150).build();

        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_HR_WARNING)
                .setSetSetHrWarning(hr_warning_t)
                .build();

        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 获取心率值
     */
    public void getHeartValue() {
        // Bare command with only the heart-rate request code. Any measured value arrives outside
        // this method.
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_HR_VALUE).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 发送消息提醒到手表（各字段填空值）
     */
    public void sendNotifyToWatch() {
        // The title, message and reserved fields are empty ByteStrings. Their length fields are 0,
        // which matches the byte counts.
        PbApi.set_notify_warning_t notify_warning_t = PbApi.set_notify_warning_t.newBuilder()
                .setMNotifyType(0)
                .setMTitle(ByteString.EMPTY)
                .setMTitleLen(0)
                .setMMsg(ByteString.EMPTY)
                .setMMsgLen(0)
                .setMReserved(ByteString.EMPTY)
                .build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_NOTIFY_WARN)
                .setSetNotifyWarnInfo(notify_warning_t)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 同步健康数据
     */
    public void syncHealthData() {
        // Sync type 0 and start second 0 are both fixed.
        PbApi.r_sync_health_data_t health_data_t = PbApi.r_sync_health_data_t
                .newBuilder()
                .setMSyncType(0).setMSecondStart(0).build();

        PbApi.hl_cmds hl_cmds = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_SYNC_HEALTH_DATA)
                .setSetHealthDataInfo(health_data_t).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 获取手表电量
     */
    public void getWatchPowerValue() {
        // Produces the same command as requestBatteryInfo: CMD_GET_POWER_VALUE with no payload.
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_GET_POWER_VALUE).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 设置手表FW升级
     */
    public void setWatchFwUpdate() {
        // Only the version number 10 is sent here; no firmware bytes are written by this method.
        PbApi.set_updata_fw_t updata_fw_t = PbApi.set_updata_fw_t.newBuilder()
                .setMNewVersion(10).build();
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_UPDATA_FW)
                .setSetUpdataFw(updata_fw_t)
                .build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 手机拍照
     */
    public void takePicture() {
        // Bare command with no payload.
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_TAKE_PIC).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 查找手机
     */
    public void findPhone() {
        // Bare command with no payload.
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_FIND_PHONE).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * 手机查找手表
     */
    public void findWatch() {
        // Bare command with no payload.
        PbApi.hl_cmds hl_cmds = getPbApiBuilder()
                .setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_FIND_DEV).build();
        writeCmd2Ble(hl_cmds.toByteArray());
    }

    /**
     * Empty body; calling it sends nothing to the watch.
     */
    public void bindWatch() {
    }
}
