/*
 * Drives one kind of BLE watch: it registers the watch's services and characteristics, turns
 * command ids into new event objects that send requests and parse replies, and reacts to
 * connection-state changes. Incoming bytes go from onDataRead into a
 * HaylouWatchReceivedDataParser, which calls back here in one of two ways. A watch ack is routed
 * to the event for curRequestCmdId. A complete protobuf message is acked, mapped from its command
 * byte to an id, and handed to that id's event. Completed events come back through
 * onEventCompleted, which also caches the watch config that isWatchConfigAvailable later checks.
 * The parser exists only after onDeviceReady, so data that arrives earlier is dropped.
 */
package com.caldatro.haylou.service.watch.haylou;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.service.callback.PbDataParseCallback;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.WatchBleControl;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.service.watch.event.ICmdEvent;
import com.caldatro.haylou.service.watch.haylou.entity.HaylouWatchConfigEntity;
import com.caldatro.haylou.service.watch.haylou.event.AGpsEvent;
import com.caldatro.haylou.service.watch.haylou.event.AGpsQueryEvent;
import com.caldatro.haylou.service.watch.haylou.event.BindDeviceEvent;
import com.caldatro.haylou.service.watch.haylou.event.CheckSportStateEvent;
import com.caldatro.haylou.service.watch.haylou.event.CopyNfcAccessCardEvent;
import com.caldatro.haylou.service.watch.haylou.event.CreateTestDataEvent;
import com.caldatro.haylou.service.watch.haylou.event.FactoryTestEvent;
import com.caldatro.haylou.service.watch.haylou.event.FindDeviceEvent;
import com.caldatro.haylou.service.watch.haylou.event.FindPhoneEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetDeviceBatteryEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetDeviceInfoEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetHealthDataEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetHistorySportDataEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetMTUEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetWatchConfigEvent;
import com.caldatro.haylou.service.watch.haylou.event.GetWatchLogEvent;
import com.caldatro.haylou.service.watch.haylou.event.HaylouCmdEvent;
import com.caldatro.haylou.service.watch.haylou.event.MusicControlEvent;
import com.caldatro.haylou.service.watch.haylou.event.OtaUpdateEvent;
import com.caldatro.haylou.service.watch.haylou.event.RefuseCallEvent;
import com.caldatro.haylou.service.watch.haylou.event.ResetDeviceEvent;
import com.caldatro.haylou.service.watch.haylou.event.SendBigDataEvent;
import com.caldatro.haylou.service.watch.haylou.event.SendBinEvent;
import com.caldatro.haylou.service.watch.haylou.event.SendNotifyMsgEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetAlarmEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetBrightTimeEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetCountryInfoEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetDeviceSnEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetDrinkDurationEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetGroupCmdEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetHeartDurationEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetHeartWarningEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetLongSitEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetMetricInchEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetNfcCmdEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetNightSpo2Event;
import com.caldatro.haylou.service.watch.haylou.event.SetNoDisturbEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetSportTargetEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetTimeFormatEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetUiStyleEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetWarningValueEvent;
import com.caldatro.haylou.service.watch.haylou.event.SetWeatherEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncAppInfoEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncDisturbSwitchEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncNightSpo2Event;
import com.caldatro.haylou.service.watch.haylou.event.SyncRealSpo2Event;
import com.caldatro.haylou.service.watch.haylou.event.SyncRealTimeHeartEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncRealTimeStepEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncSportEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncSportHeartEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncSwitchEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncUserInfoEvent;
import com.caldatro.haylou.service.watch.haylou.event.SyncWatchUIHeartEvent;
import com.caldatro.haylou.service.watch.haylou.event.TakePictureEvent;
import com.caldatro.haylou.service.watch.haylou.event.TestEntity;
import com.caldatro.haylou.service.watch.haylou.event.UpdateSportEvent;
import com.caldatro.haylou.service.watch.haylou.event.WatchFaceConfigEvent;
import com.caldatro.haylou.service.watch.haylou.event.WatchMenuSettingEvent;
import com.caldatro.haylou.utils.LogUtil;

import constants.HaylouWatchBleUUIDs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HaylouWatchControl extends WatchBleControl implements PbDataParseCallback {

    private static final String TAG = "HaylouWatchControl";
    /**
     * Created in the first onDeviceReady and then reused, so its reassembly buffer and callback
     * persist across later calls and reconnections.
     */
    private HaylouWatchReceivedDataParser mWatchReceivedDataParser;
    /**
     * Last config reported by a READ_WATCH_CONFIG event. It is assigned only in onEventCompleted,
     * so it is null until such an event completes, and every feature check returns false before
     * then.
     */
    private HaylouWatchConfigEntity mWatchConfigEntity;

    public HaylouWatchControl(Context context, ControlHelper controlHelper) {
        super(context, controlHelper);
        // Java runs the instance field initialisers, including mCmdEvents, after super() returns
        // and before this call.
        init();
    }

    private void init() {
        // If the superclass left mWatchLeManager null, registration is skipped and the constructor
        // still completes normally.
        if (mWatchLeManager == null) {
            return;
        }

        // The same HaylouWatchBleUUIDs class provides the ServicesCharacsId ordinals that the
        // parser compares incoming characteristic ids against.
        mWatchLeManager.registerServiceUuidAndCharacteristics(HaylouWatchBleUUIDs.SERVICES,
                HaylouWatchBleUUIDs.CHARACTERISTICS);
    }

    /**
     * Returns true only while the current request is BIN_UPDATE, and in that case it also skips
     * the logging and notify handling below; every other path returns false.
     */
    @Override
    protected boolean handleSpecialEvent(int eventId) {
        if(curRequestCmdId == WatchConstant.HaylouCmd.BIN_UPDATE) {
            return true;
        } else {
            LogUtil.d(TAG, "------handleSpecialEvent------" + eventId + ";" + curRequestCmdId);

            // For SEND_NOTIFY_MESS, a FIND_PHONE event still held in mCurrentEventMap is run again
            // through doEvent, and the method still returns false afterwards.
            if(eventId == WatchConstant.HaylouCmd.SEND_NOTIFY_MESS) {
                // A null or empty map means there is no pending FIND_PHONE event to run again.
                if (mCurrentEventMap == null || mCurrentEventMap.isEmpty()) {
                    return false;
                }

                ICmdEvent event = mCurrentEventMap.get(WatchConstant.HaylouCmd.FIND_PHONE);
                if (event != null)
                    event.doEvent(WatchConstant.HaylouCmd.FIND_PHONE);
                return false;
            }

            return false;
        }
    }

    /**
     * Builds a new event on each call by reflection. It looks up the class for cmdId and creates
     * it with its no-argument constructor. It then binds the event to the bounded device, the LE
     * manager and this control as callback, and stores cmdId and the arguments. Returns null when
     * the id has no class in mCmdEvents or when any step throws; the exception is only printed.
     */
    @Override
    public ICmdEvent getCmdEvent(int cmdId, Object... objects) {
        try {
            Class<? extends ICmdEvent> eventClass = mCmdEvents.get(cmdId);
            if (eventClass != null) {
                ICmdEvent event = eventClass.newInstance();
                event.initialize(mBoundedDevice, mWatchLeManager, this);
                event.setData(cmdId, objects);
                return event;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps command ids to event classes. Several ids share a class: GET_HR_DATA, GET_REAL_HR_DATA
     * and SYNC_REAL_HR all build SyncRealTimeHeartEvent, and READ_WATCH_MENU and SET_WATCH_MENU
     * both build WatchMenuSettingEvent. For these, the id passed to setData and parseBleData is
     * what differs between the cases.
     */
    private Map<Integer, Class<? extends ICmdEvent>> mCmdEvents = new HashMap<Integer, Class<? extends ICmdEvent>>() {
        {
            // sendAckToBleDevice looks up the event under SEND_ACK to acknowledge messages from
            // the watch.
            put(WatchConstant.HaylouCmd.SEND_ACK, HaylouCmdEvent.class);
            put(WatchConstant.HaylouCmd.BIND_DEVICE, BindDeviceEvent.class);
            put(WatchConstant.HaylouCmd.GET_DEVICE_INFO, GetDeviceInfoEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_APP_INFO, SyncAppInfoEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_USER_INFO, SyncUserInfoEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_SWITCH, SyncSwitchEvent.class);
            put(WatchConstant.HaylouCmd.SET_HR_DURATION, SetHeartDurationEvent.class);
            put(WatchConstant.HaylouCmd.SET_SIT_DURATION, SetLongSitEvent.class);
            put(WatchConstant.HaylouCmd.SET_DRINK_DURATION, SetDrinkDurationEvent.class);
            put(WatchConstant.HaylouCmd.SET_ALARM, SetAlarmEvent.class);
            put(WatchConstant.HaylouCmd.SET_NOT_DISTURB, SetNoDisturbEvent.class);
            put(WatchConstant.HaylouCmd.SET_COUNTRY_INFO, SetCountryInfoEvent.class);
            put(WatchConstant.HaylouCmd.SET_UI_STYLE, SetUiStyleEvent.class);
            put(WatchConstant.HaylouCmd.SET_SPORT_TARGET, SetSportTargetEvent.class);
            put(WatchConstant.HaylouCmd.SET_TIME_FORMAT, SetTimeFormatEvent.class);
            put(WatchConstant.HaylouCmd.SET_METRIC_INCH, SetMetricInchEvent.class);
            put(WatchConstant.HaylouCmd.SET_BRIGHT_TIME, SetBrightTimeEvent.class);
            put(WatchConstant.HaylouCmd.SET_HR_WARNING, SetHeartWarningEvent.class);
            put(WatchConstant.HaylouCmd.GET_HR_DATA, SyncRealTimeHeartEvent.class);
            put(WatchConstant.HaylouCmd.SEND_NOTIFY_MESS, SendNotifyMsgEvent.class);
            put(WatchConstant.HaylouCmd.GET_HEALTH_DATA, GetHealthDataEvent.class);
            put(WatchConstant.HaylouCmd.GET_DEVICE_BATTERY, GetDeviceBatteryEvent.class);
            put(WatchConstant.HaylouCmd.OTA_UPDATE, OtaUpdateEvent.class);
            put(WatchConstant.HaylouCmd.TAKE_PIC, TakePictureEvent.class);
            put(WatchConstant.HaylouCmd.FIND_PHONE, FindPhoneEvent.class);
            put(WatchConstant.HaylouCmd.FIND_DEVICE, FindDeviceEvent.class);
            put(WatchConstant.HaylouCmd.SET_WEATHER_INFO, SetWeatherEvent.class);
            put(WatchConstant.HaylouCmd.RESET_FACTORY, ResetDeviceEvent.class);
            put(WatchConstant.HaylouCmd.SET_SPORT_STATUS, UpdateSportEvent.class);
            put(WatchConstant.HaylouCmd.MUSIC_CONTROL, MusicControlEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_MTU, GetMTUEvent.class);
            put(WatchConstant.HaylouCmd.BIN_UPDATE, SendBinEvent.class);
            put(WatchConstant.HaylouCmd.SET_FACTORY_TEST, FactoryTestEvent.class);
            put(WatchConstant.HaylouCmd.SEND_BIG_DATA, SendBigDataEvent.class);
            put(WatchConstant.HaylouCmd.GET_REAL_HR_DATA, SyncRealTimeHeartEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_REAL_HR, SyncRealTimeHeartEvent.class);
            put(WatchConstant.HaylouCmd.REFUSE_CALL, RefuseCallEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_DISTURB_SWITCH, SyncDisturbSwitchEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_DEVICE_SPORT, SyncSportEvent.class);
            put(WatchConstant.HaylouCmd.GET_CURRENT_SPORT, CheckSportStateEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_REALTIME_STEP, SyncRealTimeStepEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_SPORT_HEART, SyncSportHeartEvent.class);
            put(WatchConstant.HaylouCmd.SEND_CREATE_TEST_DATA, CreateTestDataEvent.class);
            put(WatchConstant.HaylouCmd.GET_HISTORY_SPORT_DATA, GetHistorySportDataEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_WATCH_UI_HR, SyncWatchUIHeartEvent.class);
            put(WatchConstant.HaylouCmd.INIT_GROUP_CMD, SetGroupCmdEvent.class);
            put(WatchConstant.HaylouCmd.CHECK_GPS_INFO, AGpsQueryEvent.class);
            put(WatchConstant.HaylouCmd.UPDATE_GPS_DATA, AGpsEvent.class);
            put(WatchConstant.HaylouCmd.SYNC_SP02_DATA, SyncRealSpo2Event.class);
            put(WatchConstant.HaylouCmd.READ_WATCH_CONFIG, GetWatchConfigEvent.class);
            put(WatchConstant.HaylouCmd.SET_NFC_OPERATE, SetNfcCmdEvent.class); // NFC
            put(WatchConstant.HaylouCmd.GET_PLATE_CONFIG, WatchFaceConfigEvent.class);
            put(WatchConstant.HaylouCmd.SET_WARNING_DATA, SetWarningValueEvent.class);
            put(WatchConstant.HaylouCmd.READ_WATCH_MENU, WatchMenuSettingEvent.class);
            put(WatchConstant.HaylouCmd.SET_WATCH_MENU, WatchMenuSettingEvent.class);
            put(WatchConstant.HaylouCmd.GET_WATCH_LOG, GetWatchLogEvent.class);
            put(WatchConstant.HaylouCmd.SET_SPO2_DETECT, SetNightSpo2Event.class);
            put(WatchConstant.HaylouCmd.SYNC_SPO2_DETECT, SyncNightSpo2Event.class);
            put(WatchConstant.HaylouCmd.SET_DEVICE_SN, SetDeviceSnEvent.class);
            put(WatchConstant.HaylouCmd.COPY_ACCESS_CARD, CopyNfcAccessCardEvent.class);

            // These three test command ids all map to TestEntity.
            put(WatchConstant.HaylouCmd.SEND_BIG_TEST_DATA, TestEntity.class);
            put(WatchConstant.HaylouCmd.SEND_STOP_BIG_TEST_DATA, TestEntity.class);
            put(WatchConstant.HaylouCmd.TEST_SEND_ACK, TestEntity.class);
        }
    };

    /**
     * Maps the first byte of a watch message to a command id; onPbDataParseCompleted gets that
     * byte by casting the protobuf cmd number to a byte. Some bytes share an id: 0x14 and 0x1D
     * give GET_HEALTH_DATA, 0x23 and 0x24 give GET_REAL_HR_DATA, 0x2D and 0x2E give
     * GET_HISTORY_SPORT_DATA, and 0x39 and 0x3B give SET_WARNING_DATA. Bytes not listed, such as
     * 0x2C or 0x2F, are unmapped. The map is static, so every instance shares it.
     */
    private static final Map<Byte, Integer> mBleCmdMap = new HashMap<Byte, Integer>() {
        {
            put((byte) 0x01, WatchConstant.HaylouCmd.BIND_DEVICE);
            put((byte) 0x02, WatchConstant.HaylouCmd.GET_DEVICE_INFO);
            put((byte) 0x03, WatchConstant.HaylouCmd.SYNC_APP_INFO);
            put((byte) 0x04, WatchConstant.HaylouCmd.SYNC_USER_INFO);
            put((byte) 0x05, WatchConstant.HaylouCmd.SYNC_SWITCH);
            put((byte) 0x06, WatchConstant.HaylouCmd.SET_HR_DURATION);
            put((byte) 0x07, WatchConstant.HaylouCmd.SET_SIT_DURATION);
            put((byte) 0x08, WatchConstant.HaylouCmd.SET_DRINK_DURATION);
            put((byte) 0x09, WatchConstant.HaylouCmd.SET_ALARM);
            put((byte) 0x0A, WatchConstant.HaylouCmd.SET_NOT_DISTURB);
            put((byte) 0x0B, WatchConstant.HaylouCmd.SET_COUNTRY_INFO);
            put((byte) 0x0C, WatchConstant.HaylouCmd.SET_UI_STYLE);
            put((byte) 0x0D, WatchConstant.HaylouCmd.SET_SPORT_TARGET);
            put((byte) 0x0E, WatchConstant.HaylouCmd.SET_TIME_FORMAT);
            put((byte) 0x0F, WatchConstant.HaylouCmd.SET_METRIC_INCH);
            put((byte) 0x10, WatchConstant.HaylouCmd.SET_BRIGHT_TIME);
            put((byte) 0x11, WatchConstant.HaylouCmd.SET_HR_WARNING);
            put((byte) 0x12, WatchConstant.HaylouCmd.GET_HR_DATA);
            put((byte) 0x13, WatchConstant.HaylouCmd.SEND_NOTIFY_MESS);
            put((byte) 0x14, WatchConstant.HaylouCmd.GET_HEALTH_DATA);
            put((byte) 0x15, WatchConstant.HaylouCmd.GET_DEVICE_BATTERY);
            put((byte) 0x16, WatchConstant.HaylouCmd.OTA_UPDATE);
            put((byte) 0x17, WatchConstant.HaylouCmd.TAKE_PIC);
            put((byte) 0x18, WatchConstant.HaylouCmd.FIND_PHONE);
            put((byte) 0x19, WatchConstant.HaylouCmd.FIND_DEVICE);
            put((byte) 0x1A, WatchConstant.HaylouCmd.SET_WEATHER_INFO);
            put((byte) 0x1B, WatchConstant.HaylouCmd.RESET_FACTORY);
            put((byte) 0x1C, WatchConstant.HaylouCmd.SET_SPORT_STATUS);
            put((byte) 0x1D, WatchConstant.HaylouCmd.GET_HEALTH_DATA);
            put((byte) 0x1E, WatchConstant.HaylouCmd.MUSIC_CONTROL);
            put((byte) 0x1F, WatchConstant.HaylouCmd.SYNC_MTU);
            put((byte) 0x20, WatchConstant.HaylouCmd.BIN_UPDATE);
            put((byte) 0x21, WatchConstant.HaylouCmd.SET_FACTORY_TEST);
            put((byte) 0x22, WatchConstant.HaylouCmd.SEND_BIG_DATA);
            put((byte) 0x23, WatchConstant.HaylouCmd.GET_REAL_HR_DATA);
            put((byte) 0x24, WatchConstant.HaylouCmd.GET_REAL_HR_DATA);
            put((byte) 0x25, WatchConstant.HaylouCmd.REFUSE_CALL);
            put((byte) 0x26, WatchConstant.HaylouCmd.SYNC_DISTURB_SWITCH);
            put((byte) 0x27, WatchConstant.HaylouCmd.SYNC_DEVICE_SPORT);
            put((byte) 0x28, WatchConstant.HaylouCmd.SYNC_REALTIME_STEP);
            put((byte) 0x29, WatchConstant.HaylouCmd.GET_CURRENT_SPORT);
            put((byte) 0x2A, WatchConstant.HaylouCmd.SYNC_SPORT_HEART);
            put((byte) 0x2B, WatchConstant.HaylouCmd.SEND_CREATE_TEST_DATA);
            put((byte) 0x2D, WatchConstant.HaylouCmd.GET_HISTORY_SPORT_DATA);
            put((byte) 0x2E, WatchConstant.HaylouCmd.GET_HISTORY_SPORT_DATA);
            put((byte) 0x30, WatchConstant.HaylouCmd.GET_WATCH_LOG);
            put((byte) 0x31, WatchConstant.HaylouCmd.SYNC_WATCH_UI_HR);
            put((byte) 0x32, WatchConstant.HaylouCmd.INIT_GROUP_CMD);
            put((byte) 0x33, WatchConstant.HaylouCmd.SET_NFC_OPERATE);// NFC
            put((byte) 0x34, WatchConstant.HaylouCmd.READ_WATCH_CONFIG);
            put((byte) 0x35, WatchConstant.HaylouCmd.CHECK_GPS_INFO);
            put((byte) 0x36, WatchConstant.HaylouCmd.UPDATE_GPS_DATA);
            put((byte) 0x37, WatchConstant.HaylouCmd.SYNC_SP02_DATA);
            put((byte) 0x38, WatchConstant.HaylouCmd.GET_PLATE_CONFIG);
            put((byte) 0x39, WatchConstant.HaylouCmd.SET_WARNING_DATA);
            put((byte) 0x3A, WatchConstant.HaylouCmd.READ_WATCH_MENU);
            put((byte) 0x3B, WatchConstant.HaylouCmd.SET_WARNING_DATA);
            put((byte) 0x3C, WatchConstant.HaylouCmd.COPY_ACCESS_CARD);
            put((byte) 0x3D, WatchConstant.HaylouCmd.SET_SPO2_DETECT);
            put((byte) 0x3E, WatchConstant.HaylouCmd.SYNC_SPO2_DETECT);
            put((byte) 0x3F, WatchConstant.HaylouCmd.SYNC_DEVICE_SN);
            put((byte) 0x40, WatchConstant.HaylouCmd.SET_DEVICE_SN);
        }
    };

    /**
     * Only bytes[0] is examined. Null, empty or unmapped input yields 0; for example {0x1D, ...}
     * gives GET_HEALTH_DATA and {0x2C} gives 0.
     */
    @Override
    public int getCmdIdFromResult(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return 0;

        Integer cmdId = mBleCmdMap.get(Byte.valueOf(bytes[0]));
        return cmdId == null ? 0 : cmdId;
    }

    /**
     * The superclass handles the device first, then the parser is created if needed, and SYNC_MTU
     * is requested before BIND_DEVICE.
     */
    @Override
    public void onDeviceReady(BluetoothDevice bluetoothDevice) {
        super.onDeviceReady(bluetoothDevice);
        if (mWatchReceivedDataParser == null) {
            mWatchReceivedDataParser = new HaylouWatchReceivedDataParser();
            mWatchReceivedDataParser.setPbParseCallback(this);
        }
        sendBleCmdToDevice(WatchConstant.HaylouCmd.SYNC_MTU);
        sendBleCmdToDevice(WatchConstant.HaylouCmd.BIND_DEVICE);
    }

    /**
     * Data is ignored until onDeviceReady has created the parser. serviceType is passed on, but
     * the parser routes by characteristicId alone.
     */
    @Override
    public void onDataRead(int serviceType, int characteristicId, byte[] data) {
        if(mWatchReceivedDataParser == null)
            return;

        mWatchReceivedDataParser.parseReceivedData(serviceType, characteristicId, data);
    }

    /**
     * The superclass sees the new state first. On CONNECTED_VERIFY_SUCC the helper is initialised,
     * and the bound device, if there is one, is stored with insertOrReplace and announced on the
     * default EventBus as an AddBoundDeviceEvent. CONNECTED_VERIFY_CANCEL clears the device
     * instead, and other states get no extra handling here.
     */
    @Override
    public void onEventStateChange(int bleConnState) {
        super.onEventStateChange(bleConnState);

        if (bleConnState == WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC) {
            controlHelper.initialize();

            BoundedDevice boundedDevice = getBoundedDevice();
            if (boundedDevice != null) {
                DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(boundedDevice);
                EventBus.getDefault().post(new AddBoundDeviceEvent(boundedDevice));
            }
        } else if (bleConnState == WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL) {
            clearDevice();
        }
    }


    /**
     * Called by the parser with a complete protobuf payload. The watch is acked before anything
     * else, so the ack goes out even when no event handles the command. The int cmd is narrowed to
     * a byte for lookup: cmd 0x14 becomes GET_HEALTH_DATA, and 0x114 also narrows to 0x14. The
     * whole payload is passed to the event that getCmdEventById returns for that id.
     */
    @Override
    public void onPbDataParseCompleted(int cmd, byte[] data) {
        sendAckToBleDevice();
        int cmdId = getCmdIdFromResult(new byte[] {(byte) cmd});
        ICmdEvent event = getCmdEventById(cmdId);
        if (event != null) {
            event.parseBleData(cmdId, data);
        }
    }

    /**
     * Receives the raw bytes from the ack characteristic, without any reassembly.
     */
    @Override
    public void onPbDataParseFromBleCompleted(byte[] data) {
        receiverAckFromBle(data);
    }

    /**
     * Acks the watch and lets the superclass finish the event. If the state is
     * CONNECTED_READING_DATA and tasks is now empty, it drops to CONNECTED_IDLE.
     */
    @Override
    public void onEventCompleted(int cmdId, Object... objects) {
        sendAckToBleDevice();
        super.onEventCompleted(cmdId, objects);
        LogUtil.d(TAG, "onEventSuccess, task size: " + tasks.size());
        if (mBleConnState == WatchConstant.WatchBleState.CONNECTED_READING_DATA && tasks.isEmpty()) {
            updateConnState(WatchConstant.WatchBleState.CONNECTED_IDLE);
        }

        // READ_WATCH_CONFIG results are cached only when exactly one object is passed. That object
        // is cast directly to HaylouWatchConfigEntity.
        if (cmdId == WatchConstant.HaylouCmd.READ_WATCH_CONFIG) {
            if (objects.length != 1)
                return;

            mWatchConfigEntity = (HaylouWatchConfigEntity) objects[0];
        }
    }

    /**
     * The > comparison treats every state constant numerically above CONNECTED_VERIFY_SUCC as
     * eligible, and any such state returns to CONNECTED_IDLE once tasks is empty.
     * onEventCompleted, by contrast, only leaves CONNECTED_READING_DATA.
     */
    @Override
    public void onEventTimeout(int cmdId) {
        super.onEventTimeout(cmdId);
        LogUtil.d(TAG, "onEventTimeout, task size: " + tasks.size());
        if (tasks.isEmpty() && mBleConnState > WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC) {
            updateConnState(WatchConstant.WatchBleState.CONNECTED_IDLE);
        }
    }

    /**
     * 向手表发送应答包
     */
    private void sendAckToBleDevice() {
        // The ack is sent through the event that getCmdEventById returns for SEND_ACK; nothing is
        // sent when that is null.
        ICmdEvent event = getCmdEventById(WatchConstant.HaylouCmd.SEND_ACK);
        if (event != null) {
            event.sendAck2Ble();
        }
    }

    /**
     * 将设备端返回的应答交给当前请求的命令处理
     */
    private void receiverAckFromBle(byte[] data) {
        // The ack goes to the event stored under curRequestCmdId, which getCmdEventFromMap
        // returns; it is dropped when no such event exists.
        ICmdEvent event = getCmdEventFromMap(curRequestCmdId);
        if (event != null) {
            event.receiverBleAck(data);
        }
    }

    /**
     * Returns false for function 0, before any config has been read, and for any function not in
     * the switch. Otherwise the matching flag of the cached config decides the result.
     */
    @Override
    protected boolean isWatchConfigAvailable(int function) {
        boolean available = false;
        if (function == 0)
            return available;

        if (mWatchConfigEntity == null)
            return available;

        switch (function) {
            case WatchConstant.WatchConfig.NFC:
                available = mWatchConfigEntity.isSupportNfc();
                break;
            case WatchConstant.WatchConfig.AGPS:
                available = mWatchConfigEntity.isSupportGpsDataUpdate();
                break;
            case WatchConstant.WatchConfig.SPO2:
                available = mWatchConfigEntity.isSupportSpo2();
                break;
            case WatchConstant.WatchConfig.HEART_WARNING:
                available = mWatchConfigEntity.isSupportHeartWarning();
                break;
            case WatchConstant.WatchConfig.SPO2_WARNING:
                available = mWatchConfigEntity.isSupportSpo2Warning();
                break;
        }
        return available;
    }

    /**
     * 获取手表配置
     */
    public HaylouWatchConfigEntity getWatchConfig() {
        // Stays null until a READ_WATCH_CONFIG event completes with exactly one object.
        return mWatchConfigEntity;
    }
}
