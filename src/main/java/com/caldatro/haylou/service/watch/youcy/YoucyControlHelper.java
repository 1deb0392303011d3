/*
 * Translates the app's watch operations into command ids for the Youcy watch and hands each one to
 * the inherited `control` object. Most commands are queued with `sendBleCmdToDevice`, a few go out
 * at once with `sendBleCmdToDeviceNow`, and the NFC ones can be tied to an Activity. `initialize`
 * runs the setup sequence after the connection is verified, and skips most of it while a sport
 * session is running. The GPS, online-plate, SpO2 and NFC checks read the config that
 * `YoucyWatchControl` caches, and return false until that config has been read. `control` is cast
 * to `YoucyWatchControl`, so this helper only works when paired with that control.
 */
package com.caldatro.haylou.service.watch.youcy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.service.GpsAssistService;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.common.MusicEvent;
import com.caldatro.haylou.service.watch.youcy.entity.YoucyWatchConfigEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YoucyControlHelper extends ControlHelper {

    @Override
    public void stopFindPhone(Object... params) {

    }

    /**
     * Queues the setup sequence in a fixed order: language, date and time, device params and
     * battery come first, so these still reach the watch during a sport session.
     */
    @Override
    public void initialize(Object... params) {
        setWatchLanguage();

        setDeviceDate();

        setDeviceParams();

        //获取设备电量
        getDeviceBattery();

        // During a running sport session, setup stops after the battery request, so no version
        // query, history sync, music or volume sync, heart-mode change, GPS service start or MTU
        // query is sent.
        if (HyApplication.mApp.isSporting()) return;
        // 获取设备软件版本号
        getDeviceVer();

        // 查询在线表盘配置
        queryOnlinePlate();
        //主动同步音乐播放状态
        updateMusicState(HyApplication.getContext().isPlay);
        //主动将音量同步至设备端
        setVolume2Device();
        //状态同步设备端
        syncDisturbSwitchState();

        // 获取历史数据
        updateHistoryData(params);

        // 设置心率测量模式
        setHeartMeasureMode();

        //如果设备支持GPS，则启动GpsAssistService
        if (isSupportGps()) {
            // GpsAssistService only starts if the watch config arrived before this runs;
            // `onDeviceReady` queues READ_WATCH_CONFIG before verification, which gives it the
            // chance to.
            HyApplication.getContext().startService(new Intent(HyApplication.getContext(), GpsAssistService.class));
        }

        // MTU is requested last, but it is sent through the immediate path rather than the queue.
        getMtuSize();
    }

    private void setWatchLanguage() {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_WATCH_LANGUAGE);
    }

    /**
     * Called from `YoucyWatchControl.onDeviceReady`; the parsed reply is stored by
     * `onEventCompleted` and then read by the `isSupport*` checks below.
     */
    public void readWatchConfig(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.READ_WATCH_CONFIG, params);
    }

    /**
     * Returns false both when the watch lacks GPS and when no config has been read yet, so GPS
     * commands are dropped silently until the config arrives.
     */
    public boolean isSupportGps() {
        YoucyWatchConfigEntity watchConfigEntity = ((YoucyWatchControl) control).getWatchConfig();
        if (watchConfigEntity != null) {
            return watchConfigEntity.isSupportGps();
        }

        return false;
    }


    /**
     * Reflects the flag that `YoucyWatchControl` sets to true when QUERY_ONLINE_PLATE completes
     * and to false when it times out.
     */
    @Override
    public boolean isSupportOnlinePlate() {
        YoucyWatchConfigEntity watchConfigEntity = ((YoucyWatchControl) control).getWatchConfig();
        if (watchConfigEntity != null) {
            return watchConfigEntity.isSupportOnlinePlate();
        }

        return false;
    }

    @Override
    public boolean isSupportSpo2() {
        YoucyWatchConfigEntity watchConfigEntity = ((YoucyWatchControl) control).getWatchConfig();
        if (watchConfigEntity != null) {
            return watchConfigEntity.isSupportSpo2();
        }

        return false;
    }

    @Override
    public boolean isSupportNfc() {
        YoucyWatchConfigEntity watchConfigEntity = ((YoucyWatchControl) control).getWatchConfig();

        if (watchConfigEntity != null){
            return watchConfigEntity.isSupportNfc();
        }
        return false;
    }

    /**
     * Ignores `params` and requests step, sleep, heart, SpO2 and sport history in that order; the
     * SpO2 request is skipped when the config does not report SpO2 support.
     */
    @Override
    public void updateHistoryData(Object... params) {
        getHistoryStepData();
        getHistorySleepData();
        getHistoryHeartData();
        getHistorySpO2Data();
        getHistorySportData();
    }

    /**
     * Battery is sent at once rather than queued.
     */
    @Override
    public void getDeviceBattery(Object... params) {
        control.sendBleCmdToDeviceNow(WatchConstant.Cmd.GET_DEVICE_BATTERY_INFO, params);
    }

    @Override
    public void getDeviceCurSportMode(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_CURRENT_SPORT_MODEL, params);
    }

    @Override
    public void getDeviceVer(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_DEVICE_VER_INFO, params);
    }

    @Override
    public void getHistoryHeartData(Object... params) {
        //获取心率历史数据
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_HISTORY_HEART_DATA, params);
    }

    @Override
    public void getHistorySpO2Data(Object... params) {
        if (isSupportSpo2()){
            control.sendBleCmdToDevice(WatchConstant.Cmd.GET_HISTORY_SPO2, params);
        }

    }

    @Override
    public void getHistorySleepData(Object... params) {
        // 获取历史睡眠数据
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_HISTORY_SLEEP, params);
    }

    @Override
    public void getHistorySportData(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_HISTORY_SPORT, params);
    }

    /**
     * `new Handler()` binds to the calling thread's Looper, so this must run on a thread that has
     * one; the sport history request follows 2000 ms later.
     */
    @Override
    public void getSportDataOnSportEnd(Object... params) {
        Handler handler = new Handler();
        handler.postDelayed(() -> YoucyControlHelper.this.getHistorySportData(params), 2000);
    }

    @Override
    public void getHistoryStepData(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_HISTORY_STEP, params);
    }

    @Override
    public void getRealHeartData(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_REAL_HEART_DATA, params);
    }

    @Override
    public void getRealStepData(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.GET_REAL_STEP, params);
    }

    @Override
    public void otaUpdate(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.UPDATE_OTA, params);
    }

    /**
     * Pending tasks are cleared first, so the reset is not left waiting behind queued commands.
     */
    @Override
    public void resetDevice(Object... params) {
        control.clearTasks();
        control.sendBleCmdToDevice(WatchConstant.Cmd.RESET_DEVICE, params);
    }

    @Override
    public void sendContactInfo(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SEND_CONTACT_INFO, params);
    }

    @Override
    public void sendMsg(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SEND_MESS_TO_WATCH, params);
    }

    @Override
    public void sendVerification(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SEND_VERIFY_NOTIFY, params);
    }

    @Override
    public void setAlarmMotor(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_ALARM_MOTOR, params);
    }

    /**
     * The timer format and the distance format share one command, so the params passed here must
     * carry both settings.
     */
    @Override
    public void setTimerFormat(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_TIME_DISTANCE_FORMAT, params);
    }

    @Override
    public void setDistanceFormat(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_TIME_DISTANCE_FORMAT, params);
    }

    @Override
    public void setDeviceDate(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_DATE_TIME, params);
    }

    @Override
    public void setDeviceParams(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_DEVICE_PARAMS, params);
    }

    /**
     * User info, bright time, raise-to-wake and sport target (`setSportTarget`) all resend the
     * SET_DEVICE_PARAMS command.
     */
    @Override
    public void updateUserInfo(Object... params) {
        setDeviceParams(params);
    }

    @Override
    public void setBrightTime(Object... params) {
        setDeviceParams(params);
    }

    @Override
    public void setRaiseUp(Object... params) {
        setDeviceParams(params);
    }

    @Override
    public void setDevicePowerOff(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_DEVICE_POWER_OFF, params);
    }

    @Override
    public void setHeartMeasureMode(Object... params) {
        //设置心率测量模式
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_HEART_MEASURE_MODEL, params);
    }

    @Override
    public void setLongSitReminder(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_LONG_SIT_NOTIFY, params);
    }

    @Override
    public void setNoDisturbanceMode(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_NO_DISTURBANCE_MODE, params);
    }

    /**
     * Uses the same command as `setNoDisturbanceMode`; only the params differ.
     */
    @Override
    public void setNoDisturbanceModeInCall(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_NO_DISTURBANCE_MODE, params);
    }

    /**
     * App notification settings go out through the no-disturbance command.
     */
    @Override
    public void setAppMsgNotify(Object... params) {
        setNoDisturbanceMode(params);
    }

    @Override
    public void updateMusicState(Object... params) {
        // Varargs gets two elements here: the music event code, and the caller's whole `params`
        // array nested as the second element.
        control.sendBleCmdToDevice(WatchConstant.Cmd.MUSIC_CONTROL, MusicEvent.INIT_MUSIC_STATE, params);
    }

    @Override
    public void setVolume2Device(Object... params) {
        // Volume goes out at once with the INIT_MUSIC_VOLUME code, and `params` is nested the same
        // way as in `updateMusicState`.
        control.sendBleCmdToDeviceNow(WatchConstant.Cmd.MUSIC_CONTROL, MusicEvent.INIT_MUSIC_VOLUME, params);
    }

    @Override
    public void syncDisturbSwitchState(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SYNC_QUICK_SWITCH, params);
    }


    @Override
    public void setVibrate(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_VIBRATE, params);
    }

    @Override
    public void setWeather(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_WEATHER_INFO, params);
    }

    @Override
    public void takePicture(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.TAKE_PICTURE, params);
    }

    @Override
    public void updateMobCallStatus(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.UPDATE_MOBILE_CALL_STATUES, params);
    }

    @Override
    public void updateSport(Object... params) {
        control.sendBleCmdToDeviceNow(WatchConstant.Cmd.UPDATE_SPORT, params);
    }

    @Override
    public void updateOnLineWatchFace(Object... params) {
        // Unlike the music calls, `params` is flattened after the mode flag; for example, params
        // (7) become [0, 7] under QUERY_WATCH_FACE_CONFIG.
        ArrayList list = new ArrayList();
        // 0：表示设置指定的表盘的ID
        list.add(0);
        List<Object> paramList = Arrays.asList(params);
        list.addAll(paramList);

        control.sendBleCmdToDevice(WatchConstant.Cmd.QUERY_WATCH_FACE_CONFIG, list.toArray());
    }

    @Override
    public void updateDiyWatchFace(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.UPDATE_WATCH_UI, params);
    }

    @Override
    public void queryWatchFaceConfig(Object... params) {
        // Same command as `updateOnLineWatchFace`, but with mode flag 1 and sent at once; params
        // (3) become [1, 3].
        ArrayList list = new ArrayList();
        // 1：表示查询在线表盘的配置
        list.add(1);
        List<Object> paramList = Arrays.asList(params);
        list.addAll(paramList);

        control.sendBleCmdToDeviceNow(WatchConstant.Cmd.QUERY_WATCH_FACE_CONFIG, list.toArray());
    }


    @Override
    public void updateAGPS(Object... params) {
        // Without a config that reports GPS, the AGPS data is dropped silently.
        if (isSupportGps()) {
            control.sendBleCmdToDevice(WatchConstant.Cmd.AGPS, params);
        }
    }


    @Override
    public void updateGpsHistory(Object... params) {
        if (isSupportGps()) {
            control.sendBleCmdToDevice(WatchConstant.Cmd.GPS_HISTORY, params);
        }
    }


    @Override
    public void setSportTarget(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_DEVICE_PARAMS, params);
    }


    @Override
    public void getMtuSize() {
        control.sendBleCmdToDeviceNow(WatchConstant.Cmd.SYNC_MTU);
    }


    @Override
    public void setNfcCmds(Activity activity, Object... params) {
        // This variant ties the command to the given Activity, unlike the overload below.
        control.sendBleCmdToDeviceBindUI(activity, WatchConstant.Cmd.SET_NFC_OPERATE, params);
    }

    @Override
    public void setNfcCmds(Object... params) {
        control.sendBleCmdToDevice(WatchConstant.Cmd.SET_NFC_OPERATE, params);
    }

    @Override
    public void copyNfcAccessCard(Activity activity, Object... params) {
        control.sendBleCmdToDeviceBindUI(activity, WatchConstant.Cmd.COPY_ACCESS_CARD, params);
    }


    /**
     * The watch's reply or timeout decides whether `YoucyWatchControl` marks online watch faces as
     * supported.
     */
    private void queryOnlinePlate() {
        control.sendBleCmdToDevice(WatchConstant.Cmd.QUERY_ONLINE_PLATE);
    }
}
