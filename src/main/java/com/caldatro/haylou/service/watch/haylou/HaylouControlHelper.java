/*
 * HaylouControlHelper turns the generic ControlHelper operations into Haylou watch BLE commands on
 * the inherited `control` object, and most methods pass the caller's arguments through unchanged.
 * initialize is the main sequence: it sends the init group command and reads the watch config. It
 * then pushes locally stored settings (sit reminder, raise-to-wake, volume, heart mode), requests
 * history and latest data, and syncs the music state. Several operations first check
 * control.getBleConnState(), comparing the state constants as ordered integers. The capability
 * queries read the HaylouWatchConfigEntity held by the control and return false while none is
 * held. Many overrides have empty bodies, so those requests do nothing for this watch.
 */
package com.caldatro.haylou.service.watch.haylou;

import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.haylou.entity.BigDataType;
import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bean.WatchFaceInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.StandReminderEntity;
import com.caldatro.haylou.event.QueryWatchFaceConfigEvent;
import com.caldatro.haylou.event.WatchSportStateEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.common.MusicEvent;
import com.caldatro.haylou.service.watch.haylou.entity.HaylouWatchConfigEntity;
import com.caldatro.haylou.ui.device.card.data.CardCmdRepository;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.MusicControl;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class HaylouControlHelper extends ControlHelper {

    @Override
    public void initialize(Object... objs) {
        // In NFC debug mode only the init group command is issued, with no settings push and no
        // data pull.
        if (HyApplication.NFC_DEBUG_MODE) {
            initBleParams();
        } else {
            initBleParams();
            // Calls are issued in this order: config read first, then settings taken from local
            // storage, then history and latest-data requests.
            readWatchConfig();
            //设置久坐提醒
            setLongSitReminder();
            //设置抬手亮屏
            setRaiseUp();
            //设置音量
            setVolume2Device();
            //设置测心率模式
            setHeartMeasureMode();
            //获取历史步数
            getHistoryStepData();
            //获取最新步数
            getLatestStepData();
            //获取历史心率
            getHistoryHeartData();
            //获取睡眠数据
            getHistorySleepData();
            //获取血氧数据
            getHistorySpO2Data();
            //获取活动时长数据
            getHistoryActiveDurationData();
            //获取运动数据
            getHistorySportData();
            //获取最新心率数据
            getLatestHeartValue();
            // On API 21+ MusicControl syncs the music info; older versions only report whether
            // audio is active. Exceptions here are printed and swallowed, so a music failure does
            // not escape initialize.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MusicControl.getInstance(HyApplication.getContext()).synMusicInfo();
                } else {
                    AudioManager audioManager = (AudioManager) HyApplication.mApp.getSystemService(Context.AUDIO_SERVICE);
                    boolean playing = audioManager.isMusicActive();
                    updateMusicState(playing);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initBleParams() {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.INIT_GROUP_CMD);
    }

    @Override
    public void updateDiyWatchFace(Object... objs) {
    }

    /**
     * 读手表配置
     */
    public void readWatchConfig(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.READ_WATCH_CONFIG, objs);
    }

    @Override
    public void updateHistoryData(Object... objs) {
        int connState = control.getBleConnState();
        // History is refreshed only at CONNECTED_IDLE or higher. Step and active-duration data are
        // not part of this refresh, unlike in initialize.
        if (connState >= WatchConstant.WatchBleState.CONNECTED_IDLE) {
            getHistoryHeartData();
            getHistorySleepData();
            getHistorySpO2Data();
            getHistorySportData();
        }

    }

    @Override
    public void updateGpsHistory(Object... objs) {
    }


    @Override
    public void getRealHeartData(Object... objs) {
    }

    @Override
    public void getRealStepData(Object... objs) {
    }

    @Override
    public void getDeviceBattery(Object... objs) {
        // The watch is asked for its battery only when the cached "watch_batt" is 20 or less. A
        // missing value reads as 0 and so triggers a request; for example a cached 55 sends
        // nothing and 18 sends the command.
        int batt = SpUtil.getInt("watch_batt", 0);
        if (batt <= 20) {
            control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_DEVICE_BATTERY, objs);
        }
    }

    @Override
    public void getDeviceCurSportMode(Object... objs) {
        int connState = control.getBleConnState();
        if (connState >= WatchConstant.WatchBleState.CONNECTED_IDLE) {
            control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_CURRENT_SPORT);
        } else {
            // When not idle, listeners get WatchSportStateEvent(-10, 0) and a toast chosen by
            // state range. The two ranges share CONNECTED_VERIFY_SUCC, and that state takes the
            // first branch (syncing data).
            EventBus.getDefault().post(new WatchSportStateEvent(-10, 0));
            if (connState >= WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC && connState <= WatchConstant.WatchBleState.CONNECTED_READING_DATA) {
                ToastUtil.showToast(R.string.sport_state_sync_data);
            } else if (connState >= WatchConstant.WatchBleState.CONNECTED && connState <= WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC) {
                ToastUtil.showToast(R.string.sport_state_wait_bind);
            } else {
                ToastUtil.showToast(R.string.sport_state_ble_disconnect);
            }
        }
    }

    @Override
    public void getDeviceVer(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_DEVICE_INFO, objs);
    }

    @Override
    public void getHistoryHeartData(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, WatchConstant.HistoryDataType.HEART_DATA);
    }

    @Override
    public void getHistorySleepData(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, WatchConstant.HistoryDataType.SLEEP_DATA);
    }

    @Override
    public void getHistorySportData(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HISTORY_SPORT_DATA);
    }

    @Override
    public void getHistorySpO2Data(Object... objs) {
        // Unlike the other history pulls, SpO2 uses the config-checking send with the
        // WatchConfig.SPO2 key.
        control.sendBleCmdToDeviceWithConfigCheck(WatchConstant.HaylouCmd.GET_HEALTH_DATA, WatchConstant.WatchConfig.SPO2, WatchConstant.HistoryDataType.SPO2_DATA);
    }

    private void getHistoryActiveDurationData(Object... objs) {
        String model = CommonUtil.getCurrentWatchModel();
        // Active-duration history is requested only for model "LS11"; every other model skips it.
        if (model.equals("LS11")) {
            control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, WatchConstant.HistoryDataType.SPORT_DURATION_DATA);

        }
    }

    @Override
    public void getHistoryStepData(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_HEALTH_DATA, WatchConstant.HistoryDataType.STEP_DATA);
    }

    public void getLatestStepData(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_REALTIME_STEP);
    }

    @Override
    public void getSportDataOnSportEnd(Object... objs) {
    }

    @Override
    public void otaUpdate(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.OTA_UPDATE, objs);
    }

    @Override
    public void resetDevice(Object... objs) {
        // clearTasks runs before the factory reset, which is sent with sendBleCmdToDeviceNow
        // rather than the plain send.
        control.clearTasks();
        control.sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.RESET_FACTORY, objs);
    }

    @Override
    public void sendMsg(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_NOTIFY_MESS, objs);
    }

    @Override
    public void sendContactInfo(Object... objs) {
    }

    @Override
    public void sendVerification(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.BIND_DEVICE, objs);
    }

    @Override
    public void setAlarmMotor(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_ALARM, objs);
    }

    @Override
    public void setTimerFormat(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_TIME_FORMAT, objs);
    }

    @Override
    public void setDistanceFormat(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_METRIC_INCH, objs);
    }

    @Override
    public void setDeviceDate(Object... objs) {
        // The date request is delegated to setTimerFormat, so it sends SET_TIME_FORMAT with the
        // same arguments.
        setTimerFormat(objs);
    }

    @Override
    public void updateUserInfo(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_USER_INFO, objs);
    }

    @Override
    public void setDeviceParams(Object... objs) {
    }

    @Override
    public void setDevicePowerOff(Object... objs) {
    }

    @Override
    public void setVibrate(Object... objs) {
    }

    @Override
    public void setBrightTime(Object... objs) {
        // The objs argument is ignored; only the bare command is sent.
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_BRIGHT_TIME);
    }

    @Override
    public void setRaiseUp(Object... objs) {
        byte[] data = new byte[2];
        // 抬手亮屏
        int raiseUp = 1;
        // 1:开启 0：关闭
        int on = SpUtil.getInt("watch_enable_screen_when_wristup", 1);
        // Byte 0 is the switch type (4). Byte 1 packs the stored enable flag into bit 1 and a
        // constant 1 into bit 0: enabled gives (1<<1)|1 = 3, disabled gives 1.
        data[0] = 4;
        data[1] = (byte) ((on << 1) | raiseUp);
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SWITCH, data);
    }

    @Override
    public void setHeartMeasureMode(Object... objs) {
        byte[] data = new byte[2];
        // 心率开关
        int heart = (SpUtil.getInt("watch_heartrate_check", 1) == 1) ? 1 : 0;
        data[0] = WatchConstant.SwitcherType.HEART_CHECK;
        // Bit 1 is always set and bit 0 carries the heart flag: on gives 1|2 = 3, off gives 2.
        data[1] = (byte) (((heart))| 2);
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SWITCH, data);
    }

    private void getLatestHeartValue() {
            control.sendBleCmdToDevice(WatchConstant.HaylouCmd.GET_REAL_HR_DATA);


    }

    @Override
    public void setLongSitReminder(Object... objs) {
        // Caller-supplied arguments are forwarded as they are. With none, the reminder is rebuilt
        // from the database record stored under key "12345".
        if (objs != null && objs.length != 0) {
            control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SIT_DURATION, objs);
            return;
        }

        StandReminderEntity entity = DBManager.getInstance().getStandReminderEntityDao().load("12345");
        if (entity == null) {
            // With no stored record, defaults are used: disabled, 09:00 to 21:00, duration 60,
            // do-not-disturb flag on.
            entity = new StandReminderEntity();
            entity.setEnable(0);
            entity.setStartTIme("09:00");
            entity.setEndTime("21:00");
            entity.setSitDurtion(60);
            entity.setNotDisturbEnable(1);
        }
        // Times must be "HH:mm" strings; for example "09:00" gives startH 9 and startM 0. A value
        // without a colon or with non-numeric parts throws here.
        String[] startParts = entity.getStartTIme().split(":");
        int startH = Integer.parseInt(startParts[0]);
        int startM = Integer.parseInt(startParts[1]);
        String[] endParts = entity.getEndTime().split(":");
        int endH = Integer.parseInt(endParts[0]);
        int endM = Integer.parseInt(endParts[1]);
        // The integer enable and do-not-disturb fields are sent as booleans, true when greater
        // than 0.
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SIT_DURATION,
                (entity.getEnable() > 0), entity.getSitDurtion(),
                startH, startM, endH, endM, entity.getNotDisturbEnable() > 0);
    }

    @Override
    public void setHealthyWarning(Object... objs) {
        // The base implementation runs first, without the arguments, before the warning data goes
        // to the watch.
        super.setHealthyWarning();
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_WARNING_DATA, objs);
    }

    @Override
    public void setNoDisturbanceMode(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_NOT_DISTURB, objs);
    }

    @Override
    public void setNoDisturbanceModeInCall(Object... objs) {
    }

    @Override
    public void setAppMsgNotify(Object... objs) {
        // 0: 关闭, 1:  打开
        byte[] data = new byte[5];
        // Bytes 1 to 4 are 0xFF (every bit set) whatever objs holds, and byte 0 names the
        // app-notify switch.
        data[1] = -1;
        data[2] = -1;
        data[3] = -1;
        data[4] = -1;
        data[0] = WatchConstant.SwitcherType.APP_NOTIFY_MSG;
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SWITCH, data);

    }

    @Override
    public void updateMusicState(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.MUSIC_CONTROL, objs);
    }

    @Override
    public void setVolume2Device(Object... objs) {
        // INIT_MUSIC_VOLUME comes first, and objs follows as a single array element of the varargs
        // call.
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.MUSIC_CONTROL, MusicEvent.INIT_MUSIC_VOLUME, objs);
    }

    @Override
    public void syncDisturbSwitchState(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_DISTURB_SWITCH, objs);
    }

    @Override
    public void setWeather(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_WEATHER_INFO, objs);

    }

    @Override
    public void takePicture(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.TAKE_PIC, objs);
    }

    @Override
    public void updateMobCallStatus(Object... objs) {
        // Exactly two arguments are required, else nothing is sent: a boolean call state and a
        // value forwarded as the third notify argument. false selects the hang-up action and true
        // the incoming-call action.
        if (objs.length != 2)
            return;
        boolean state = (boolean) objs[0];
        String action;
        if (!state) {
            //挂断
            action = "com.phone.call.inject";
        } else {
            action = "com.phone.call.income";
        }
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_NOTIFY_MESS, action, "", objs[1]);
    }

    @Override
    public void updateSport(Object... objs) {
        int connState = control.getBleConnState();
        // Sport status is sent from CONNECTED_VERIFY_SUCC upward, a lower bar than the
        // CONNECTED_IDLE used elsewhere. Below it, the update is dropped without notice.
        if (connState >= WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC) {
            control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_STATUS, objs);
        }
    }

    @Override
    public void updateOnLineWatchFace(Object... objs) {
        // Expects plate id (String), URL (String) and start (int), which are sent as a PLATE
        // big-data transfer. With fewer than three arguments nothing happens.
        if (objs == null || objs.length < 3)
            return;
        String plate_id = (String) objs[0];
        String url = (String) objs[1];
        int start = (int) objs[2];
        int type = BigDataType.PLATE;
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SEND_BIG_DATA, type, url, plate_id, start);
    }

    @Override
    public void queryWatchFaceConfig(Object... objs) {
        String model = CommonUtil.getCurrentWatchModel();
        boolean isls05s = model.equals("LS05s");
        boolean ls09p = model.equals("LS09A-SP");
        boolean ls09bl = model.equals("LS09B");
        boolean isls10 = model.equals("LS10");
        boolean isls05 = model.equals("LS05");
        boolean isls11 = model.equals("LS11");
        boolean isls12 = model.equals("LS12");
        // The default is 240x240 with type 0, and models not matched below keep it. For example
        // "LS12" becomes 368x448 with type 1, and "LS09B" becomes 240x280 with type 1.
        WatchFaceInfo info = new WatchFaceInfo(240,
                240, 0);
        if (isls05s || ls09p) {
            info.setWidth(240);
            info.setHeight(240);
        } else if (isls10) {
            info.setWidth(360);
            info.setHeight(360);
        } else if (isls05) {
            info.setWidth(240);
            info.setHeight(240);
        } else if (isls11 || isls12) {
            info.setType(1);
            info.setWidth(368);
            info.setHeight(448);
        } else if (ls09bl) {
            info.setWidth(240);
            info.setHeight(280);
            info.setType(1);
        }
        // Every model gets plate id "254".
        info.setPlateId("254");

        // The result is not returned. It is posted as a QueryWatchFaceConfigEvent on the main
        // looper 300 ms later, so callers must listen for the event.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new QueryWatchFaceConfigEvent(info));
            }
        }, 300);
    }

    @Override
    public void stopFindPhone(Object... objs) {
        // FIND_PHONE is sent with the immediate-send variant, and objs is not passed.
        control.sendBleCmdToDeviceNow(WatchConstant.HaylouCmd.FIND_PHONE);
    }

    @Override
    public boolean isSupportOnlinePlate() {
        //所有表都支持
        return true;
    }

    @Override
    public boolean isSupportSpo2() {
        // Assumes control is a HaylouWatchControl, otherwise the cast throws. With no loaded
        // config, SpO2 is reported unsupported.
        HaylouWatchControl watchControl = (HaylouWatchControl) this.control;
        HaylouWatchConfigEntity configEntity = watchControl.getWatchConfig();
        if (configEntity != null) {
            return configEntity.isSupportSpo2();
        }
        return false;
    }

    @Override
    public boolean isSupportWatchMenuSetting() {
        HaylouWatchControl watchControl = (HaylouWatchControl) this.control;
        HaylouWatchConfigEntity configEntity = watchControl.getWatchConfig();
        if (configEntity != null) {
            return configEntity.isSupportWatchMenuSetting();
        }
        return false;
    }

    @Override
    public boolean isSupportNfc() {
        HaylouWatchControl watchControl = (HaylouWatchControl) this.control;
        HaylouWatchConfigEntity configEntity = watchControl.getWatchConfig();
        if (configEntity != null) {
            return configEntity.isSupportNfc();
        }
        return false;
    }

    public boolean isSupportHeartWarning() {
        HaylouWatchControl watchControl = (HaylouWatchControl) this.control;
        HaylouWatchConfigEntity configEntity = watchControl.getWatchConfig();
        if (configEntity != null) {
            return configEntity.isSupportHeartWarning();
        }
        return false;
    }

    public boolean isSupportSpo2Warning() {
        HaylouWatchControl watchControl = (HaylouWatchControl) this.control;
        HaylouWatchConfigEntity configEntity = watchControl.getWatchConfig();
        if (configEntity != null) {
            return configEntity.isSupportSpo2Warning();
        }
        return false;
    }

    @Override
    public boolean isSuportHealthyWarning() {
        // Reports support when either heart-rate or SpO2 warnings are supported.
        HaylouWatchControl watchControl = (HaylouWatchControl) this.control;
        HaylouWatchConfigEntity configEntity = watchControl.getWatchConfig();
        if (configEntity != null) {
            return configEntity.isSupportHeartWarning()
                    || configEntity.isSupportSpo2Warning();
        }
        return false;
    }

    @Override
    public void updateAGPS(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.CHECK_GPS_INFO, objs);
    }


    @Override
    public void setNfcCmds(Activity activity, Object... objs) {
        // This overload routes through the activity-bound send, unlike the plain overload below.
        control.sendBleCmdToDeviceBindUI(activity, WatchConstant.HaylouCmd.SET_NFC_OPERATE, objs);

    }

    @Override
    public void setNfcCmds(Object... objs) {
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_NFC_OPERATE, objs);
    }


    @Override
    public void setSportTarget(Object... objs) {
        // objs is ignored, so the target values come from wherever the command builder reads them.
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPORT_TARGET);
    }


    private void getDeviceCPLC() {
                // The CPLC operation command is passed along with the two extra bytes 0x0E and
                // 0x01.
                OperationCommand cmd = CardCmdRepository.getCPLC();
        // A command (not an Activity) as first argument selects the non-Activity overload, so this
        // sends without UI binding.
        setNfcCmds(cmd,
                0x0E,
                0x01);
    }

    @Override
    public void copyNfcAccessCard(Activity activity, Object... objs) {
        // Card copy always uses the activity-bound send.
        control.sendBleCmdToDeviceBindUI(activity, WatchConstant.HaylouCmd.COPY_ACCESS_CARD, objs);

    }

    public void setNightSpo2(Object... objs) {
        //0：关闭夜间血氧检测功能	1：打开夜间血氧检测功能
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_SPO2_DETECT, objs);
    }

    public void syncNightSpo2Status(Object... objs) {
        //返回手表夜间血氧状态
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_SPO2_DETECT, objs);
    }

    /**
     * 获取设备的MenuList
     */
    public void  getWatchMenuList(){
        // Requests the watch's menu list; setWatchMenu below writes one back with caller
        // arguments.
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.READ_WATCH_MENU);
    }

    public void  setWatchMenu(Object... objs){
        control.sendBleCmdToDevice(WatchConstant.HaylouCmd.SET_WATCH_MENU,objs);
    }
}
