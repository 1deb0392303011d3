/*
 * Sends the watch one combined configuration command and handles its answer. doEvent creates a
 * CMD_SET_ALL_CONFIG_PARAM builder in mHlCmdBuilder. Each helper method then adds one setting to
 * it from app state, preferences or fixed values, and the built command is written once with a
 * ten-second timeout. parsePbCmdData reads device info and no-disturb state from the reply, saves
 * battery and firmware, and may chain a SET_NOT_DISTURB event before completing. On timeout the
 * event is resent up to MAX_RETRY times, and mRetryCount is reset whenever the event completes.
 */
package com.caldatro.haylou.service.watch.haylou.event;

import com.google.protobuf.ByteString;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.event.NoDisturbEvent;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.StringUtils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import protocol.PbApi;

public class SetGroupCmdEvent extends HaylouCmdEvent {
    private static final String TAG = "SetGroupCmdEvent";
    /**
     * This is the number of resends allowed after timeouts. With 3, the fourth timeout gives up.
     */
    private static final int MAX_RETRY = 3;
    /**
     * Counts resends for the current run and is cleared in handleEventCompleted.
     */
    private int mRetryCount = 0;
    /**
     * This builder is shared by all the helpers. It is only set in doEvent, so a helper called
     * before doEvent would find it null.
     */
    private PbApi.hl_cmds.Builder mHlCmdBuilder;
    private static final String LOG_FORMAT = "";
    /**
     * Ten seconds, in milliseconds, passed to writeBleCmd for the combined write.
     */
    private static final int WRITE_TIMEOUT = 10 * 1000;

    @Override
    public void doEvent(int msgId) {
        super.doEvent(msgId);
        // This must run before the helpers, because they all add their sub-message to this
        // builder.
        mHlCmdBuilder = getPbApiBuilder().setCmd(PbApi.hl_cmds.cmd_t.CMD_SET_ALL_CONFIG_PARAM);
        // Each helper sets a different field, so their order does not change the command, but all
        // of them must run before the build below.
        syncPhoneInfo();
        setTimeFormat();
        setBrightDuration();
        syncAppMsgSwitcher();
        setSportTarget();
        setMetricInch();
        setMusicInfo();
        setNormalHrDuration();
        syncHrWarningValue();
        // The whole configuration goes out in a single write, and any reply is handled by
        // parsePbCmdData.
        writeBleCmd(mHlCmdBuilder.build().toByteArray(), WRITE_TIMEOUT);
    }

    private void syncPhoneInfo() {
        // Language is the only value read at runtime; the version and model fields are fixed.
        int language = CommonUtil.getLanguageCode();
        PbApi.sync_phone_info_t syncPhoneInfo = PbApi.sync_phone_info_t.newBuilder()
                                       .setMAppversion(0)//手机APP版本
                                       .setMSystemversion(0)//系统版本。android 是写api对应的版本
                                       .setMPhonemodel(1)//手机型号
                                       .setMLanguage(language)//手机语言（phonecode)
                                       .build();
        mHlCmdBuilder.setSyncPhoneInfo(syncPhoneInfo);
    }

    private void setLongSitParams() {
        try {
            StandReminderEntity standReminderEntity = DBManager.getInstance().getStandReminderEntityDao().load("12345");
            int startHour = 9;
            int startMinute = 0;
            int endHour = 21;
            int endMinute = 9;
            if (standReminderEntity != null) {
                String[] startTimes = standReminderEntity.getStartTIme().split(":");
                startHour = Integer.parseInt(startTimes[0]);
                startMinute = Integer.parseInt(startTimes[1]);

                String[] endTimes = standReminderEntity.getEndTime().split(":");
                endHour = Integer.parseInt(endTimes[0]);
                endMinute = Integer.parseInt(endTimes[1]);
            }
            int startTime = NumUtil.bytes2IntBig(new byte[]{00, (byte) startHour, 00, (byte) startMinute});
            int endTime = NumUtil.bytes2IntBig(new byte[]{00, (byte) endHour, 00, (byte) endMinute});
            int noDisturbStart = NumUtil.bytes2IntBig(new byte[]{});
            int noDisturbEnd = NumUtil.bytes2IntBig(new byte[]{});

            PbApi.set_longsit_duration_t setLongsitDuration = PbApi.set_longsit_duration_t.newBuilder()
                                                              .setMLongsitDuration(60)
                                                              .setMStartTime(startTime)
                                                              .setMEndTime(endTime)
                                                              .setMNodisturbStartTime(noDisturbStart)
                                                              .setMNodisturbEndTime(noDisturbEnd)
                                                              .build();

            mHlCmdBuilder.setSetLongsitDuration(setLongsitDuration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void setSportTarget() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // The logged-in user's step target takes precedence over the stored one. A step target
        // that is not a number throws NumberFormatException out of doEvent before anything is
        // written.
        int stepTarget = userInfo != null ? Integer.parseInt(userInfo.getStepTarget()) : SpUtil.getTargetSteps();
        PbApi.set_sport_target_t setSportTarget = PbApi.set_sport_target_t.newBuilder()
                                                          .setMTargetCal(0)
                                                          .setMTargetStep(stepTarget)
                                                          .setMTargetDis(0)
                                                          .build();

        mHlCmdBuilder.setSetSportTarget(setSportTarget);
    }

    private void setTimeFormat() {
        // Falls back to 1 when no time format is stored.
        int timeFormat = SpUtil.getInt("time_format", 1);
        PbApi.set_time_format_t setTimeFormat = PbApi.set_time_format_t.newBuilder().setMTimeFormat(timeFormat).build();
        mHlCmdBuilder.setSetTimeFormat(setTimeFormat);
    }

    private void setMetricInch() {
        // Falls back to 1 when no unit system is stored.
        int metricSystem = SpUtil.getInt("watch_metric_system", 1);
        PbApi.set_metric_inch_t setMetricInch = PbApi.set_metric_inch_t.newBuilder().setMMetricInch(metricSystem).build();
        mHlCmdBuilder.setSetMetricInch(setMetricInch);
    }

    private void setBrightDuration() {
        int duration = SpUtil.getInt("watch_screen_bright_dur", 5);//默认五秒
        PbApi.set_bright_times_t setBrightTimes = PbApi.set_bright_times_t.newBuilder().setMBrightTime(duration).build();
        mHlCmdBuilder.setSetBrightTimes(setBrightTimes);
    }

    private void setMusicInfo() {
        // This is a fixed value; no setting is read.
        PbApi.set_music_info_t setMusicInfo = PbApi.set_music_info_t.newBuilder().setMMusicCtrCode(1).build();
        mHlCmdBuilder.setSetMusicInfo(setMusicInfo);
    }

    private void setNormalHrDuration() {
        // This is a fixed value; no setting is read.
        PbApi.set_rtimehr_dur_t setRtimehrDur = PbApi.set_rtimehr_dur_t.newBuilder().setMHrDuration(10).build();
        mHlCmdBuilder.setSetHrDur(setRtimehrDur);
    }

    private void syncAppMsgSwitcher() {
        PbApi.sync_switch_t syncSwitch = PbApi.sync_switch_t.newBuilder()
                                       .setMSwitchs(ByteString.copyFrom(new byte[]{}))
                                       .build();

        mHlCmdBuilder.setSyncSwitch(syncSwitch);
    }

    private void syncHrWarningValue() {
        // Both limits default to 0 if they were never stored.
        int highHr = SpUtil.getInt("watch_warning_hr_high", 0);
        int lowHr = SpUtil.getInt("watch_warning_hr_low", 0);
        PbApi.set_hr_warning_t setSetHrWarning = PbApi.set_hr_warning_t.newBuilder().setMHrLower(lowHr).setMHrUpper(highHr).build();
        mHlCmdBuilder.setSetSetHrWarning(setSetHrWarning);
    }

    @Override
    protected void parsePbCmdData(int msgId, PbApi.hl_cmds hlCmds) {
        super.parsePbCmdData(msgId, hlCmds);
        LogUtil.d(TAG, hlCmds.toString());
        if (hlCmds.hasRGetDeviceInfo() && hlCmds.getRGetDeviceInfo() != null) {
            PbApi.r_get_device_info_t info = hlCmds.getRGetDeviceInfo();
            int battery = info.getMBattvalue();
            // The battery value is clamped to 0..100, so 105 becomes 100 and -3 becomes 0.
            battery = battery < 0 ? 0 : battery;
            battery = battery > 100 ? 100 : battery;
            int sd = info.getMSdversion();
            String projNo = StringUtils.bytesToString(info.getMProjno().toByteArray(), "");
            String firmware = StringUtils.bytesToString(info.getMFwversion().toByteArray(), "");
            int font = info.getMFontversion();
            int ui = info.getMUiversion();
            LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT,
                    sd, battery, projNo,
                    firmware, font, ui));
            // Only battery and firmware are saved to preferences; the other device fields are only
            // logged.
            SpUtil.put("watch_batt", battery);
            SpUtil.put("watch_firmware_version", firmware);
            updateConnState(WatchConstant.WatchBleState.GET_BATT_UPDATED);
        }

        // A no-disturb state in the reply is saved through CommonUtil, posted on EventBus as a
        // NoDisturbEvent, and followed by a SET_NOT_DISTURB event.
        if (hlCmds.hasRGetDisturbEn() && hlCmds.getRGetDisturbEn() != null) {
            int isOpen = hlCmds.getRGetDisturbEn().getMDisturbEn();
            CommonUtil.updateNoDisturbMode(isOpen);
            EventBus.getDefault().post(new NoDisturbEvent(isOpen));
            doNextEvent(WatchConstant.HaylouCmd.SET_NOT_DISTURB, "12345");
        }
        // The event completes whether or not either part was present in the reply.
        handleEventCompleted(msgId);
    }

    @Override
    protected void handleEventCompleted(int msgId, Object... objects) {
        super.handleEventCompleted(msgId, objects);
        // Resetting here gives the next run a full set of retries.
        mRetryCount = 0;
    }

    @Override
    protected void handleEventTimeout(int msgId) {
        super.handleEventTimeout(msgId);
        LogUtil.d(TAG, "retry get device info, retry count : " + mRetryCount);
        // With MAX_RETRY at 3, timeouts at counts 0, 1 and 2 resend the event and raise the count.
        // The next timeout instead records the sync time and reports GET_BATT_UPDATED.
        if (mRetryCount < MAX_RETRY) {
            doNextEvent(msgId);
            mRetryCount += 1;
        } else {
            SpUtil.setLatestSyncWatchTime();
            updateConnState(WatchConstant.WatchBleState.GET_BATT_UPDATED);
        }
    }

    @Override
    protected String getEventName() {
        return SetGroupCmdEvent.class.getSimpleName();
    }
}
