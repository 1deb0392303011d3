/*
 * Drives the BLE link to a Youcy watch by turning app command ids into event objects and turning
 * incoming frames back into command ids. `getCmdEvent` makes an event instance from the
 * `mCmdEvents` class table. `getCmdIdFromResult` resolves reply frames through `mBleCmdMap`, using
 * the first byte or a two-byte key for sub-commands. `onDataRead` sends each frame by service and
 * characteristic, either to the base parser, to the MTU event or to the config event. On
 * connection, `onDeviceReady` reads the watch config and sends verification, and a successful
 * verification runs the helper's `initialize` and saves the device. The config entity cached here
 * is shared with `YoucyControlHelper` and updated by online-plate completion or timeout.
 */
package com.caldatro.haylou.service.watch.youcy;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.WatchBleControl;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.event.CmdEventImpl;
import com.caldatro.haylou.service.watch.event.ICmdEvent;
import com.caldatro.haylou.service.watch.youcy.entity.YoucyWatchConfigEntity;
import com.caldatro.haylou.service.watch.youcy.event.AGpsEvent;
import com.caldatro.haylou.service.watch.youcy.event.GPSHistoryEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetDeviceBatteryEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetDeviceCurSportModeEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetDeviceVerEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetHistoryHeartDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetHistorySleepDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetHistorySpO2DataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetHistorySportDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetHistoryStepDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetMTUEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetRealHeartDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetRealStepDataEvent;
import com.caldatro.haylou.service.watch.youcy.event.GetWatchConfigEvent;
import com.caldatro.haylou.service.watch.youcy.event.MusicControlEvent;
import com.caldatro.haylou.service.watch.youcy.event.OnClickKeyEvent;
import com.caldatro.haylou.service.watch.youcy.event.OtaUpdateEvent;
import com.caldatro.haylou.service.watch.youcy.event.QueryOnlinePlateEvent;
import com.caldatro.haylou.service.watch.youcy.event.ResetDeviceEvent;
import com.caldatro.haylou.service.watch.youcy.event.SendContactInfoEvent;
import com.caldatro.haylou.service.watch.youcy.event.SendMsgEvent;
import com.caldatro.haylou.service.watch.youcy.event.SendVerificationEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetAlarmMotorEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetClockDistanceFormatEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetDeviceDateEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetDeviceParamsEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetDevicePowerOffEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetHeartMeasureModeEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetLongSitEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetNfcCmdEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetNoDisturbanceModeEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetVibrateEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetWatchLanguageEvent;
import com.caldatro.haylou.service.watch.youcy.event.SetWeatherEvent;
import com.caldatro.haylou.service.watch.youcy.event.SyncQuickSwitchEvent;
import com.caldatro.haylou.service.watch.youcy.event.TakePictureEvent;
import com.caldatro.haylou.service.watch.youcy.event.UpdateMobCallStatusEvent;
import com.caldatro.haylou.service.watch.youcy.event.UpdateSportEvent;
import com.caldatro.haylou.service.watch.youcy.event.UpdateWatchUIEvent;
import com.caldatro.haylou.service.watch.youcy.event.WatchFaceConfigEvent;
import com.caldatro.haylou.utils.LogUtil;

import constants.YoucyWatchBleUUIDs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YoucyWatchControl extends WatchBleControl {
    private static final String TAG = YoucyWatchControl.class.getSimpleName();

    /**
     * `init` runs after `super`, since it uses the `mWatchLeManager` that the base constructor
     * sets up.
     */
    public YoucyWatchControl(Context context, ControlHelper controlHelper) {
        super(context, controlHelper);

        init();
    }

    private void init() {
        // If the base class made no LE manager, no services are registered and the control cannot
        // talk to the watch.
        if (mWatchLeManager != null) {
            mWatchLeManager.registerServiceUuidAndCharacteristics(YoucyWatchBleUUIDs.SERVICES, YoucyWatchBleUUIDs.CHARACTERISTICS);
        }
    }

    @Override
    public void sendBleCmdToDevice(int cmd, Object... params) {
        //只允许UI事件将 云端表盘数据推到设备
        if (curRequestCmdId == WatchConstant.Cmd.UPDATE_WATCH_UI) return;
        super.sendBleCmdToDevice(cmd, params);
    }

    /**
     * Reply-frame keys are the first byte, or for sub-commands the first byte shifted left 8 ORed
     * with the second byte (0x19 then 0xAA gives 0x19AA). Sleep history answers under two codes
     * (0x1d, 0x1e), and GPS history under 0x8180 or 0x82.
     */
    private final Map<Integer, Integer> mBleCmdMap = new HashMap<Integer, Integer>() {{
        put(b2i((byte) (0x01)),
                WatchConstant.Cmd.SET_TIME_DISTANCE_FORMAT);//设置闹钟 距离单位

        put(b2i((byte) (0x02)),
                WatchConstant.Cmd.GET_DEVICE_VER_INFO);//获取设备版本号

        put(b2i((byte) (0x03)),
                WatchConstant.Cmd.GET_DEVICE_BATTERY_INFO);//获取设备电量

        put(b2i((byte) (0x08)),
                WatchConstant.Cmd.GET_DEVICE_ADDRESS);
        put(b2i((byte) (0x09)),
                WatchConstant.Cmd.GET_REAL_STEP);//获取当日实时数据
        put(b2i((byte) (0x0a)),
                WatchConstant.Cmd.GET_HISTORY_STEP);//获取运动历史数据(累积数据)
        put(b2i((byte) (0x0c)),
                WatchConstant.Cmd.SYNC_QUICK_SWITCH);//开启勿扰模式 快捷同步
        put(b2i((byte) (0x0e)),
                WatchConstant.Cmd.TAKE_PICTURE);//拍照控制
        put(b2i((byte) (0x12)),
                WatchConstant.Cmd.OnClickKey);
        put(b2i((byte) (0x16)),
                WatchConstant.Cmd.GET_REAL_HEART_DATA);//获取当日实时心率
        put(b2i((byte) (0x18)),
                WatchConstant.Cmd.GET_HISTORY_HEART_DATA);//获取心率历史数据
        put(b2i((byte) (0x1a)),
                WatchConstant.Cmd.UPDATE_WATCH_UI);
        put(b2i((byte) (0x1d)),
                WatchConstant.Cmd.GET_HISTORY_SLEEP);
        put(b2i((byte) (0x1e)),
                WatchConstant.Cmd.GET_HISTORY_SLEEP);
        put(b2i((byte) (0x19)),
                WatchConstant.Cmd.GET_HISTORY_SPORT);
        // The 0x19 row stays as sport history unless `getCmdIdFromResult` sees 0xAA as the second
        // byte and switches to this combined key.
        put(b2i((byte) (0x19)) << 8 | b2i((byte) (0xAA)),
                WatchConstant.Cmd.GET_CURRENT_SPORT_MODEL);

        put(b2i((byte) (0x20)),
                WatchConstant.Cmd.SEND_VERIFY_NOTIFY);

        // Keys above one byte, such as this one, 0x8180 and 0x1A01, are only reached through the
        // explicit two-byte checks in `getCmdIdFromResult`, never by the first-byte lookup.
        put(0x8183,
                WatchConstant.Cmd.AGPS);//更新AGPS

        put(0x8180,
                WatchConstant.Cmd.GPS_HISTORY);//更新运动GPS历史数据
        put(0x82,
                WatchConstant.Cmd.GPS_HISTORY);//更新运动GPS历史数据

        put(0x1A01,
                WatchConstant.Cmd.QUERY_WATCH_FACE_CONFIG);//控制设备表盘显示

        put(0x86,
                WatchConstant.Cmd.GET_HISTORY_SPO2);// 获取历史血氧数据

        put(0x84,
                WatchConstant.Cmd.SET_NFC_OPERATE);//NFC


    }};


    /**
     * Command id to event class, created by reflection in `getCmdEvent`, so each class needs a
     * public no-argument constructor. GET_DEVICE_ADDRESS and FIND_PHONE use the generic
     * `CmdEventImpl`, and an id missing here makes `getCmdEvent` return null.
     */
    private final Map<Integer, Class<? extends ICmdEvent>> mCmdEvents = new HashMap<Integer, Class<? extends ICmdEvent>>() {{
        put(WatchConstant.Cmd.SET_TIME_DISTANCE_FORMAT, SetClockDistanceFormatEvent.class);
        put(WatchConstant.Cmd.GET_DEVICE_VER_INFO, GetDeviceVerEvent.class);
        put(WatchConstant.Cmd.GET_DEVICE_BATTERY_INFO, GetDeviceBatteryEvent.class);
        put(WatchConstant.Cmd.SET_DATE_TIME, SetDeviceDateEvent.class);
        put(WatchConstant.Cmd.SET_DEVICE_PARAMS, SetDeviceParamsEvent.class);
        put(WatchConstant.Cmd.SET_ALARM_MOTOR, SetAlarmMotorEvent.class);
        put(WatchConstant.Cmd.SET_VIBRATE, SetVibrateEvent.class);
        put(WatchConstant.Cmd.RESET_DEVICE, ResetDeviceEvent.class);
        put(WatchConstant.Cmd.UPDATE_OTA, OtaUpdateEvent.class);

        put(WatchConstant.Cmd.GET_REAL_STEP, GetRealStepDataEvent.class);
        put(WatchConstant.Cmd.GET_HISTORY_STEP, GetHistoryStepDataEvent.class);
        put(WatchConstant.Cmd.GET_HISTORY_SLEEP, GetHistorySleepDataEvent.class);
        put(WatchConstant.Cmd.GET_HISTORY_SPO2, GetHistorySpO2DataEvent.class);
        put(WatchConstant.Cmd.UPDATE_MOBILE_CALL_STATUES, UpdateMobCallStatusEvent.class);
        put(WatchConstant.Cmd.TAKE_PICTURE, TakePictureEvent.class);
        put(WatchConstant.Cmd.SEND_MESS_TO_WATCH, SendMsgEvent.class);
        put(WatchConstant.Cmd.SEND_CONTACT_INFO, SendContactInfoEvent.class);
        put(WatchConstant.Cmd.SET_WEATHER_INFO, SetWeatherEvent.class);
        put(WatchConstant.Cmd.SET_LONG_SIT_NOTIFY, SetLongSitEvent.class);
        put(WatchConstant.Cmd.SET_NO_DISTURBANCE_MODE, SetNoDisturbanceModeEvent.class);

        put(WatchConstant.Cmd.GET_REAL_HEART_DATA, GetRealHeartDataEvent.class);
        put(WatchConstant.Cmd.SET_DEVICE_POWER_OFF, SetDevicePowerOffEvent.class);
        put(WatchConstant.Cmd.SET_HEART_MEASURE_MODEL, SetHeartMeasureModeEvent.class);
        put(WatchConstant.Cmd.GET_HISTORY_HEART_DATA, GetHistoryHeartDataEvent.class);
        put(WatchConstant.Cmd.GET_HISTORY_SPORT, GetHistorySportDataEvent.class);
        put(WatchConstant.Cmd.GET_CURRENT_SPORT_MODEL, GetDeviceCurSportModeEvent.class);
        put(WatchConstant.Cmd.UPDATE_SPORT, UpdateSportEvent.class);
        put(WatchConstant.Cmd.UPDATE_WATCH_UI, UpdateWatchUIEvent.class);

        //Other
        put(WatchConstant.Cmd.SEND_VERIFY_NOTIFY, SendVerificationEvent.class);
        put(WatchConstant.Cmd.GET_DEVICE_ADDRESS, CmdEventImpl.class);
        put(WatchConstant.Cmd.FIND_PHONE, CmdEventImpl.class);

        //AGPS配置
        put(WatchConstant.Cmd.AGPS, AGpsEvent.class);
        //运动轨迹
        put(WatchConstant.Cmd.GPS_HISTORY, GPSHistoryEvent.class);


        //读取物理按键触发事件
        put(WatchConstant.Cmd.OnClickKey, OnClickKeyEvent.class);

        //双向同步 快捷按钮状态
        put(WatchConstant.Cmd.SYNC_QUICK_SWITCH, SyncQuickSwitchEvent.class);

        put(WatchConstant.Cmd.SYNC_MTU, GetMTUEvent.class);

        put(WatchConstant.Cmd.READ_WATCH_CONFIG, GetWatchConfigEvent.class);
        put(WatchConstant.Cmd.SET_WATCH_LANGUAGE, SetWatchLanguageEvent.class);
        //同步音乐音量至设备端
        put(WatchConstant.Cmd.MUSIC_CONTROL, MusicControlEvent.class);
        //联机表盘数据
        put(WatchConstant.Cmd.QUERY_WATCH_FACE_CONFIG, WatchFaceConfigEvent.class);

        //NFC
        put(WatchConstant.Cmd.SET_NFC_OPERATE, SetNfcCmdEvent.class);

        //查询在线表盘数据
        put(WatchConstant.Cmd.QUERY_ONLINE_PLATE, QueryOnlinePlateEvent.class);
    }};

    @Override
    public ICmdEvent getCmdEvent(int cmdId, Object... params) {
        try {
            Class<? extends ICmdEvent> cmdEventClz = mCmdEvents.get(cmdId);
            if (cmdEventClz != null) {
                // A new event is built for every request, so no parse state carries over between
                // commands.
                ICmdEvent cmdEvent = cmdEventClz.newInstance();
                // The event gets the bound device, the LE manager and this control before
                // `setData`, so it can report back through the callbacks below.
                cmdEvent.initialize(mBoundedDevice, mWatchLeManager, this);
                cmdEvent.setData(cmdId, params);
                return cmdEvent;
            }
        } catch (Exception e) {
            // Reflection failures are printed and end as null, just like an unknown id.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int getCmdIdFromResult(byte[] bytes) {
        // 0 means "unrecognised" and is returned for null, empty or unmapped frames; `onDataRead`
        // depends on that value.
        int cmdId = 0;
        if (bytes == null || bytes.length == 0) return cmdId;
        // A first-byte lookup gives the default id, which the switch and the two-byte checks below
        // may override.
        Integer cmdObj = mBleCmdMap.get(b2i(bytes[0]));

        // Switching on a signed byte means 0x84 needs a `(byte)` cast to match, since 0x84 does
        // not fit in a byte as a plain int constant.
        switch (bytes[0]) {
            case 0x19:
                // [0x19, 0xAA, …] becomes the current sport mode; any other second byte keeps
                // sport history.
                if (bytes[1] == (byte) 0xAA) {
                    int combineKey = b2i((byte) 0x19) << 8 | b2i((byte) 0xAA);
                    cmdObj = mBleCmdMap.get(combineKey);
                }
                break;
            case 0x1A:
                cmdObj = mBleCmdMap.get(b2i((byte) (0x1a)));
                break;
            // Frames that start with 0x26 are treated as watch UI push replies, the same as 0x1A.
            case 0x26:
                cmdObj = mBleCmdMap.get(b2i((byte) (0x1a)));
                break;
            case (byte) 0x84:
                cmdObj = mBleCmdMap.get(b2i((byte) (0x84)));
        }

        // These checks run after the switch and win over it: [0x81, 0x80] is GPS history and
        // [0x81, 0x83] is AGPS. [0x1A, 0x01] is an online-plate query reply while
        // QUERY_ONLINE_PLATE is current, and otherwise a watch-face config reply; [0x1A, 0x02]
        // stays UPDATE_WATCH_UI.
        if (b2i(bytes[0]) == 0x81 && b2i(bytes[1]) == 0x80) {
            //运动轨迹
            cmdObj = mBleCmdMap.get(0x8180);
        } else if (b2i(bytes[0]) == 0x81 && b2i(bytes[1]) == 0x83) {
            //AGPS
            cmdObj = mBleCmdMap.get(0x8183);
        } else if (b2i(bytes[0]) == 0x1A && b2i(bytes[1]) == 0x01) {
            //控制在线表盘数据推送

            if (curRequestCmdId == WatchConstant.Cmd.QUERY_ONLINE_PLATE) {
                //查询在线表盘
                cmdObj = WatchConstant.Cmd.QUERY_ONLINE_PLATE;
            } else {
                cmdObj = mBleCmdMap.get(0x1A01);
            }

        }

        if (cmdObj != null) {
            cmdId = cmdObj;
        }
        return cmdId;
    }


    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // Nothing more is sent if the LE manager is missing. Otherwise the config read is queued
        // before verification, so it can be answered before `initialize` checks GPS support.
        super.onDeviceReady(device);

        if (mWatchLeManager == null) return;

        // 获取设备配置信息
        ((YoucyControlHelper) controlHelper).readWatchConfig();

        controlHelper.sendVerification();
        LogUtil.d(TAG, "onDeviceReady--");
    }


    @Override
    public void onDataRead(int serviceId, int charactId, byte[] resultBytes) {
        // Service 1, characteristic 0: a recognised frame goes to the base parser, and an
        // unrecognised one goes to the MTU event, if there is one, instead.
        if (serviceId == YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal()
                && charactId == YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS0_ID.ordinal()) {

            int curCmdId = getCmdIdFromResult(resultBytes);
            if (curCmdId != 0) {
                super.onDataRead(serviceId, charactId, resultBytes);
                return;
            }

            // 未识别的数据交给MTU事件解析
            ICmdEvent event = getCmdEventById(WatchConstant.Cmd.SYNC_MTU);
            if (event != null) {
                event.parseBleData(WatchConstant.Cmd.SYNC_MTU, resultBytes);
                return;
            }
        } else if (serviceId == YoucyWatchBleUUIDs.ServicesId.SERVICE1_ID.ordinal()
                && charactId == YoucyWatchBleUUIDs.Services1CharacsId.SERVICES1_CHARACS1_ID.ordinal()) {

            int curCmdId = getCmdIdFromResult(resultBytes);
            if (curCmdId != 0) {
                super.onDataRead(serviceId, charactId, resultBytes);
                return;
            }
        } else if (serviceId == YoucyWatchBleUUIDs.ServicesId.SERVICE2_ID.ordinal()
                && charactId == YoucyWatchBleUUIDs.Services2CharacsId.SERVICES2_CHARACS0_ID.ordinal()) {

            ICmdEvent event = getCmdEventById(WatchConstant.Cmd.READ_WATCH_CONFIG);
            if (event != null) {
                event.parseBleData(WatchConstant.Cmd.READ_WATCH_CONFIG, resultBytes);
                return;
            }
        }

        super.onDataRead(serviceId, charactId, resultBytes);
    }

    @Override
    public void onEventStateChange(int bleConnState) {
        super.onEventStateChange(bleConnState);
        // Verification success closes the pending SEND_VERIFY_NOTIFY event before the helper
        // queues its setup sequence.
        if (bleConnState == WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC) {

            onEventCompleted(WatchConstant.Cmd.SEND_VERIFY_NOTIFY);
            controlHelper.initialize();

            BoundedDevice device = getBoundedDevice();
            if (device != null) {
                // `insertOrReplace` keeps one stored row when the same device is verified again,
                // and the event then tells the rest of the app about the bound device.
                DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(device);
                EventBus.getDefault().post(new AddBoundDeviceEvent(device));
            }
        } else if (bleConnState == WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL) {
            clearDevice();
        }

    }


    /**
     * Null until READ_WATCH_CONFIG completes with exactly one result; `YoucyControlHelper`'s
     * feature checks treat null as "not supported".
     */
    private YoucyWatchConfigEntity mWatchConfigEntity;

    @Override
    public void onEventCompleted(int cmdId, Object... result) {
        super.onEventCompleted(cmdId, result);

        // Once the last queued task finishes during a data read, the connection state returns to
        // idle.
        if (mBleConnState == WatchConstant.WatchBleState.CONNECTED_READING_DATA && tasks.isEmpty()) {
            updateConnState(WatchConstant.WatchBleState.CONNECTED_IDLE);
        }

        if (cmdId == WatchConstant.Cmd.READ_WATCH_CONFIG) {
            // A result of any other length leaves the earlier config in place; the cast assumes
            // the config event returns a `YoucyWatchConfigEntity`.
            if (result.length != 1) return;
            mWatchConfigEntity = (YoucyWatchConfigEntity) result[0];
        } else if (cmdId == WatchConstant.Cmd.QUERY_ONLINE_PLATE) {
            // Online-plate support is only recorded if the config was read first; otherwise the
            // query result is lost.
            if (mWatchConfigEntity != null) {
                //标记在线表盘支持
                mWatchConfigEntity.setSupportOnlinePlate(true);
            }
        }
    }

    @Override
    public void onEventTimeout(int eventId) {

        // A timed-out online-plate query marks support as false before the base timeout handling
        // runs.
        if (eventId == WatchConstant.Cmd.QUERY_ONLINE_PLATE) {
            if (mWatchConfigEntity != null) {
                //标记在线表盘不支持
                mWatchConfigEntity.setSupportOnlinePlate(false);
            }
        }

        super.onEventTimeout(eventId);
    }

    /**
     * Returns the shared config entity itself, so the online-plate flag changes made here are
     * visible to the helper.
     */
    public YoucyWatchConfigEntity getWatchConfig() {
        return mWatchConfigEntity;
    }
}
