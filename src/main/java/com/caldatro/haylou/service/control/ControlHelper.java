/*
 * Abstract base for device-specific watch command helpers. Each watch feature is a varargs method
 * that subclasses implement, so argument meaning and order are fixed per subclass;
 * MsgNotifyService, for example, calls sendMsg with package, content and title. Capability queries
 * default to false, and getMtuSize and setHealthyWarning default to doing nothing. The
 * IWatchBleControl passed to setControl is held for subclasses and stays null until set.
 */
package com.caldatro.haylou.service.control;

import android.app.Activity;

public abstract class ControlHelper {
    /**
     * Shared with subclasses and null until setControl is called, so a subclass that sends through
     * it needs the control set first.
     */
    protected IWatchBleControl control;

    public void setControl(IWatchBleControl control) {
        this.control = control;
    }

    /**
     * Takes untyped varargs like every command here; the subclass decides what the parameters
     * mean.
     */
    public abstract void initialize(Object... params);

    // 是否支持健康预警
    public boolean isSuportHealthyWarning() {
        // Every capability query returns false here; a subclass overrides only the features its
        // device supports.
        return false;
    }
    // 是否支持NFC
    public boolean isSupportNfc() {
        return false;
    }
    // 是否支持血氧
    public boolean isSupportSpo2() {
        return false;
    }
    // 是否支持手表菜单设置
    public boolean isSupportWatchMenuSetting() {
        return false;
    }
    // 是否支持在线表盘
    public boolean isSupportOnlinePlate() {
        return false;
    }
    // 获取最大传输大小
    public void getMtuSize() {
    }

    public abstract void setDeviceDate(Object... params);

    public abstract void updateUserInfo(Object... params);

    public abstract void setDeviceParams(Object... params);

    public abstract void updateMusicState(Object... params);

    public abstract void setRaiseUp(Object... params);

    public abstract void setNfcCmds(Object... params);
    /**
     * Overload of setNfcCmds that also receives an Activity, for subclass flows that need one.
     */
    public abstract void setNfcCmds(Activity activity,Object... params);

    public abstract void copyNfcAccessCard(Activity activity,Object... params);

    public abstract void updateOnLineWatchFace(Object... params);

    public abstract void setSportTarget(Object... params);

    /**
     * Callers must pass arguments in the order the subclass reads them; the notification listener
     * passes package name, content, then title.
     */
    public abstract void sendMsg(Object... params);

    public abstract void sendVerification(Object... params);

    public abstract void sendContactInfo(Object... params);

    public abstract void setBrightTime(Object... params);

    public abstract void updateMobCallStatus(Object... params);

    public abstract void setVibrate(Object... params);

    public abstract void setNoDisturbanceMode(Object... params);

    public abstract void syncDisturbSwitchState(Object... params);

    public abstract void takePicture(Object... params);

    public abstract void stopFindPhone(Object... params);

    public abstract void setWeather(Object... params);


    public abstract void getDeviceCurSportMode(Object... params);

    public abstract void updateSport(Object... params);

    public abstract void getSportDataOnSportEnd(Object... params);

    public abstract void queryWatchFaceConfig(Object... params);

    public abstract void getRealHeartData(Object... params);

    public abstract void getRealStepData(Object... params);

    public abstract void getHistorySportData(Object... params);

    public abstract void getHistoryStepData(Object... params);

    public abstract void getHistoryHeartData(Object... params);

    public abstract void getHistorySleepData(Object... params);

    public abstract void getHistorySpO2Data(Object... params);

    public abstract void getDeviceBattery(Object... params);

    public abstract void getDeviceVer(Object... params);

    public abstract void setHeartMeasureMode(Object... params);

    public abstract void setDevicePowerOff(Object... params);

    public abstract void resetDevice(Object... params);

    public abstract void updateDiyWatchFace(Object... params);

    public abstract void setAlarmMotor(Object... params);

    public abstract void setLongSitReminder(Object... params);

    public abstract void otaUpdate(Object... params);

    public abstract void updateHistoryData(Object... params);

    public abstract void updateGpsHistory(Object... params);

    public abstract void updateAGPS(Object... params);

    public abstract void setDistanceFormat(Object... params);

    public abstract void setTimerFormat(Object... params);

    public abstract void setAppMsgNotify(Object... params);

    /**
     * Unlike the other varargs commands, this one has an empty default, so subclasses without
     * health warnings need not override it.
     */
    public void setHealthyWarning(Object... params) {}

    public abstract void setVolume2Device(Object... params);

    public abstract void setNoDisturbanceModeInCall(Object... params);

}
