/*
 * Provides a deprecated base for watch operations over a Bluetooth LE link. Subclasses share the
 * context, the current device, a WatchLeManager and a write callback, and override the operations
 * they support. Every operation here is an empty default, so a subclass that does not override one
 * ignores that request. The exception is updateSport: it reports true, and its six-argument form
 * forwards to the seven-argument one. The manager given at construction can be swapped later, and
 * the write callback is attached fluently after construction.
 */
package com.caldatro.haylou.service.watch;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.service.callback.WriteCmdCallback;

/**
 * 手表相关操作
 *
 */
@Deprecated
public abstract class WatchAsIpc {
    /**
     * Context passed to the constructor, kept for subclasses that need platform services.
     */
    protected Context mContext;
    /**
     * 当前连接的手表设备
     */
    public BluetoothDevice bluetoothDevice;
    /**
     * 手表管理
     */
    protected WatchLeManager mWatchLeManager;
    /**
     * Stays null until setWriteCmdCallback is called. This class only stores it, so when it fires
     * is up to subclasses.
     */
    protected WriteCmdCallback writeCmdCallback;


    /**
     * Leaves bluetoothDevice null; that public field is assigned from outside the constructor.
     */
    public WatchAsIpc(Context context, WatchLeManager mWatchLeManager) {
        this.mContext = context;
        this.mWatchLeManager = mWatchLeManager;
    }



    /**
     * Replaces the manager given to the constructor, so a subclass reading mWatchLeManager
     * afterwards gets this one.
     */
    public void setmWatchLeManager(WatchLeManager watchLeManager) {
        this.mWatchLeManager = watchLeManager;
    }

    /**
     * 写命令后回调
     *
     * @param writeCmdCallback
     * @return
     */
    public WatchAsIpc setWriteCmdCallback(WriteCmdCallback writeCmdCallback) {
        this.writeCmdCallback = writeCmdCallback;

        // Returns this so the call can be chained onto construction, for example new Sub(ctx,
        // manager).setWriteCmdCallback(cb).
        return this;
    }

    /**
     * 获取手表配置信息
     */
    public void updateWatchParameters(){
    };

    /**
     * 发送天气
     * @param weatherInfos
     * @param cityName
     */
    public void sendWeatherInfo(WeatherBean.WeatherInfo[] weatherInfos,String cityName){};

    /**
     * 同步运动步数
     */
    public boolean updateSport(int currentStep, int calories, int distance,  int sportTime, float paceTime, int avgHeartRate) {
        // Forwards with isSaveToDB false, so this overload runs the seven-argument version with
        // saving turned off.
        return updateSport(currentStep,calories,distance,sportTime,paceTime,avgHeartRate,false);
    }


    /**
     * 更新运动步数数据
     * @return 是否允许更新
     */
    public boolean updateSport(int currentStep, int calories, int distance,  int sportTime, float paceTime, int avgHeartRate, boolean isSaveToDB) {
        // The default allows every update by reporting true without looking at the values; a
        // subclass overrides this to refuse an update or to act on it.
        return true;
    }

    /**
     * 升级
     */
    public void initialDfuService(String filePath) {
    }
    /**
     * 升级
     */
    public void initialDfuService(String filePath, ICustomCallback callback) {
    }

    /**
     * 请求设备的电量
     *
     */
    public void requestBatteryInfo(){

    }

    /**
     * 同步通讯录
     * @param number
     * @param name
     */
    public void sendContactInfo(int number, String name){

    };

    /**
     * 请求版本信息
     */
    public void requestVersionInfo(){

    };

    /**
     * Empty default; a subclass supplies the actual request.
     */
    public void sendVerificationCode(){};


    /**
     * 请求当前运动模式
     */
    public void requestCurrentSportMode(){

    };

    /**
     * 查寻手机
     * @param status
     */
    public void setFindPhone(int status){

    };

    /**
     * 切换相机
     * @param mode
     */
    public void setCameraMode(int mode){

    };

    /**
     * 设置日期和时间
     *
     */
    public void setDataAndTime(){};

    /**
     * 同步运动模式的心率
     */
    public void setMultiSportHeartRateMode(){};

    /**
     * 设置心率检测方式
     *
     */
    public void setHeartRateMeasureMode(int type){};

    /**
     * 手表和APP同步音乐播放状态
     */
    public void updateMusicState(boolean isPlaying){};

    /**
     * 设置久坐提醒
     * @param switchOn
     * @param starthour
     * @param startMinutes
     * @param endHour
     * @param endMinutes
     * @param sedentarytime
     * @param repetation
     */
    public void setLongSitNotification(boolean switchOn, int starthour, int startMinutes, int endHour, int endMinutes, int sedentarytime, boolean repetation){};





    /**
     * 同步历史运动数据
     * @param year
     * @param month
     * @param dayIndex
     */
    public void requestHistorySteps(int year,int month,int dayIndex){};


    /**
     * Empty default; how type selects the kind of message is left to the overriding subclass.
     */
    public void sendMessage(int type, String message){};

    /**
     * Empty default; the meaning and units of the count and duration are set by the subclass that
     * sends them.
     */
    public void setVibrate(boolean switches, int numberOfVibrations, int vibrationDuration){};

    /**
     * 更新来电状态
     *
     */
    public void updateMobileCallStatus(int status){};

    /**
     *  工厂重置
     *
     */
    public void requstFactoryReset(){};

    /**
     * 同步实时数据
     *
     */
    public void requestRealtimeSteps(){};

    /**
     * 请求获取实时心率数据
     *
     */
    public void requestRealtimeHeartRate(){};



    /**
     * 设置勿扰模式
     *
     */
    public void setNoDisturbanceMode(String disturbanceMode){};

    /**
     * 设置智能闹钟
     *
     */
    public void setTimerAndMotorParams(boolean startOrStop, int utc, int vibrationMode, int snoozeMinutes, int alarmRepeat){};

    /**
     * 设置工厂测试模式
     */
    public void setFactoryTestmode(int flagFacType){};

    /**
     * 支持的工厂测试项目
     */
    public void requestSupportedFactoryTestMode(){};

    /**
     * 功能开关状态
     */
    public void requestFunctionStatus(){};

    /**
     * 设置功能开关状态
     */
    public void setFunctionStatus(int allOnOrOff){};

    /**
     * 功能集
     */
    public void requestFunctionSet(){};








    /**
     * 请求历史运动
     * @param year
     * @param month
     * @param dayIndex
     */
    public void requestHistorySportData(int year,int month,int dayIndex,int dataCount , int smallIndex){};


    /**
     * 请求历史睡眠数据
     */
    public void requestHistorySleepingData(){};


    /**
     * 请求历史心率数据.
     * @param year
     * @param month
     * @param dayIndex
     */
    public void requestHistoryHeartRateData(int year,int month,int dayIndex){};


    /**
     * 设置距离和时间格式
     *
     */
    public void setClockAndDistanceFormat(int distanceType, int clockType){}
    /**
     * 关机
     */
    public void requestPowerOff(){};

    /**
     * Empty default that receives raw bytes for the watch display; their layout is defined by the
     * overriding subclass.
     */
    public void updateWatchUI(byte[] data){}

    /**
     * 测试用，产生测试数据
     */
    public void sendGenerateTestDataCommand(int mYear, int mMonth, int dayOfMonth,int customStep,int customMin){};

    /**
     * Empty default; a subclass issues the request and handles the reply.
     */
    public void requestBluetoothAddress(){};

    /**
     * Empty default; a subclass asks the device for its maximum payload size.
     */
    public void requestBle5MaxPlayloadSize(){};


    //*********************************************
    // OTA 升级回调
    //*********************************************

    public interface ICustomCallback{
        /**
         * Progress arrives as a plain int; its scale is decided by the code that calls this
         * callback.
         */
        void callBackOtaProgressChanged(int progress);
        /**
         * Signals that the OTA update failed, carrying no reason.
         */
        void callBackOtaUpdateFailed();
    }
}
