package com.caldatro.haylou.service.watch.haylou;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.service.callback.PbDataParseCallback;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.WatchBleControl;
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

    /**
     * Parser is created on first onDeviceReady and kept for the object's lifetime, so
     * partial-packet state carries across reconnects.
     */
    private static final String TAG = "HaylouWatchControl";
    private HaylouWatchReceivedDataParser mWatchReceivedDataParser;
    private HaylouWatchConfigEntity mWatchConfigEntity;

    public HaylouWatchControl(Context context, ControlHelper controlHelper) {
        super(context, controlHelper);
        init();
    }

    /**
     * Without a LE manager the service UUIDs are never registered; the early return only avoids
     * dereferencing null.
     */
    private void init() {
        if (mWatchLeManager == null) {
            return;
        }

        mWatchLeManager.registerServiceUuidAndCharacteristics(HaylouWatchBleUUIDs.SERVICES,
                HaylouWatchBleUUIDs.CHARACTERISTICS);
    }

    /**
     * Returns true only while the current request is 131122 (SendBinEvent). Any other case returns
     * false, even after re-running an event.
     */
    @Override
    protected boolean handleSpecialEvent(int eventId) {
        if(curRequestCmdId == 131122) {
            return true;
        } else {
            LogUtil.d(TAG, "------handleSpecialEvent------" + eventId + ";" + curRequestCmdId);

            // When 131097 (SendNotifyMsgEvent) arrives, a pending 131108 (FindPhoneEvent) in the
            // current event map is run again. An empty or null map skips this.
            if(eventId == 131097) {
                if (mCurrentEventMap == null || mCurrentEventMap.isEmpty()) {
                    return false;
                }

                ICmdEvent event = mCurrentEventMap.get(131108);
                if (event != null)
                    event.doEvent(131108);
                return false;
            }

            return false;
        }
    }

    /**
     * Builds a fresh event on every call through the no-arg constructor, so each mapped class
     * needs one. initialize runs before setData, so setData can use the device and manager.
     * Unmapped ids and any construction failure give null.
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
     * Command id to event class. This is an instance map (anonymous HashMap subclass), and several
     * ids share one class, e.g. 131096, 131125 and 131126 all build SyncRealTimeHeartEvent.
     * Insertion order has no effect.
     */
    private Map<Integer, Class<? extends ICmdEvent>> mCmdEvents = new HashMap<Integer, Class<? extends ICmdEvent>>() {
        {
            put(131072, HaylouCmdEvent.class);
            put(131073, BindDeviceEvent.class);
            put(131074, GetDeviceInfoEvent.class);
            put(131075, SyncAppInfoEvent.class);
            put(131076, SyncUserInfoEvent.class);
            put(131077, SyncSwitchEvent.class);
            put(131078, SetHeartDurationEvent.class);
            put(131079, SetLongSitEvent.class);
            put(131080, SetDrinkDurationEvent.class);
            put(131081, SetAlarmEvent.class);
            put(131088, SetNoDisturbEvent.class);
            put(131089, SetCountryInfoEvent.class);
            put(131090, SetUiStyleEvent.class);
            put(131091, SetSportTargetEvent.class);
            put(131092, SetTimeFormatEvent.class);
            put(131093, SetMetricInchEvent.class);
            put(131094, SetBrightTimeEvent.class);
            put(131095, SetHeartWarningEvent.class);
            put(131096, SyncRealTimeHeartEvent.class);
            put(131097, SendNotifyMsgEvent.class);
            put(131104, GetHealthDataEvent.class);
            put(131105, GetDeviceBatteryEvent.class);
            put(131106, OtaUpdateEvent.class);
            put(131107, TakePictureEvent.class);
            put(131108, FindPhoneEvent.class);
            put(131109, FindDeviceEvent.class);
            put(131110, SetWeatherEvent.class);
            put(131111, ResetDeviceEvent.class);
            put(131112, UpdateSportEvent.class);
            put(131120, MusicControlEvent.class);
            put(131121, GetMTUEvent.class);
            put(131122, SendBinEvent.class);
            put(131123, FactoryTestEvent.class);
            put(131124, SendBigDataEvent.class);
            put(131125, SyncRealTimeHeartEvent.class);
            put(131126, SyncRealTimeHeartEvent.class);
            put(131127, RefuseCallEvent.class);
            put(131128, SyncDisturbSwitchEvent.class);
            put(131129, SyncSportEvent.class);
            put(131136, CheckSportStateEvent.class);
            put(131137, SyncRealTimeStepEvent.class);
            put(131138, SyncSportHeartEvent.class);
            put(131139, CreateTestDataEvent.class);
            put(131140, GetHistorySportDataEvent.class);
            put(131141, SyncWatchUIHeartEvent.class);
            put(131142, SetGroupCmdEvent.class);
            put(131143, AGpsQueryEvent.class);
            put(131144, AGpsEvent.class);
            put(131145, SyncRealSpo2Event.class);
            put(131152, GetWatchConfigEvent.class);
            put(131153, SetNfcCmdEvent.class); // NFC
            put(131154, WatchFaceConfigEvent.class);
            put(131155, SetWarningValueEvent.class);
            put(131156, WatchMenuSettingEvent.class);
            put(131157, WatchMenuSettingEvent.class);
            put(131158, GetWatchLogEvent.class);
            put(131160, SetNightSpo2Event.class);
            put(131161, SyncNightSpo2Event.class);
            put(131169, SetDeviceSnEvent.class);
            put(131159, CopyNfcAccessCardEvent.class);

            put(131216, TestEntity.class);
            put(131217, TestEntity.class);
            put(131225, TestEntity.class);
        }
    };

    /**
     * First byte of a received command to command id. Several bytes map to the same id: 0x14 and
     * 0x1D give 131104, 0x23 and 0x24 give 131125, 0x2D and 0x2E give 131140, 0x39 and 0x3B give
     * 131155. Keys are boxed Byte, so lookups must also use Byte.
     */
    private static final Map<Byte, Integer> mBleCmdMap = new HashMap<Byte, Integer>() {
        {
            put((byte) 0x01, 131073);
            put((byte) 0x02, 131074);
            put((byte) 0x03, 131075);
            put((byte) 0x04, 131076);
            put((byte) 0x05, 131077);
            put((byte) 0x06, 131078);
            put((byte) 0x07, 131079);
            put((byte) 0x08, 131080);
            put((byte) 0x09, 131081);
            put((byte) 0x0A, 131088);
            put((byte) 0x0B, 131089);
            put((byte) 0x0C, 131090);
            put((byte) 0x0D, 131091);
            put((byte) 0x0E, 131092);
            put((byte) 0x0F, 131093);
            put((byte) 0x10, 131094);
            put((byte) 0x11, 131095);
            put((byte) 0x12, 131096);
            put((byte) 0x13, 131097);
            put((byte) 0x14, 131104);
            put((byte) 0x15, 131105);
            put((byte) 0x16, 131106);
            put((byte) 0x17, 131107);
            put((byte) 0x18, 131108);
            put((byte) 0x19, 131109);
            put((byte) 0x1A, 131110);
            put((byte) 0x1B, 131111);
            put((byte) 0x1C, 131112);
            put((byte) 0x1D, 131104);
            put((byte) 0x1E, 131120);
            put((byte) 0x1F, 131121);
            put((byte) 0x20, 131122);
            put((byte) 0x21, 131123);
            put((byte) 0x22, 131124);
            put((byte) 0x23, 131125);
            put((byte) 0x24, 131125);
            put((byte) 0x25, 131127);
            put((byte) 0x26, 131128);
            put((byte) 0x27, 131129);
            put((byte) 0x28, 131137);
            put((byte) 0x29, 131136);
            put((byte) 0x2A, 131138);
            put((byte) 0x2B, 131139);
            put((byte) 0x2D, 131140);
            put((byte) 0x2E, 131140);
            put((byte) 0x30, 131158);
            put((byte) 0x31, 131141);
            put((byte) 0x32, 131142);
            put((byte) 0x33, 131153);// NFC
            put((byte) 0x34, 131152);
            put((byte) 0x35, 131143);
            put((byte) 0x36, 131144);
            put((byte) 0x37, 131145);
            put((byte) 0x38, 131154);
            put((byte) 0x39, 131155);
            put((byte) 0x3A, 131156);
            put((byte) 0x3B, 131155);
            put((byte) 0x3C, 131159);
            put((byte) 0x3D, 131160);
            put((byte) 0x3E, 131161);
            put((byte) 0x3F, 131168);
            put((byte) 0x40, 131169);
        }
    };

    /**
     * Only bytes[0] is read. Null, empty or unmapped input gives 0. Example: {0x13, ...} gives
     * 131097.
     */
    @Override
    public int getCmdIdFromResult(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return 0;

        Integer cmdId = mBleCmdMap.get(Byte.valueOf(bytes[0]));
        return cmdId == null ? 0 : cmdId;
    }

    @Override
    public void onDeviceReady(BluetoothDevice bluetoothDevice) {
        super.onDeviceReady(bluetoothDevice);
        if (mWatchReceivedDataParser == null) {
            mWatchReceivedDataParser = new HaylouWatchReceivedDataParser();
            mWatchReceivedDataParser.setPbParseCallback(this);
        }
        // Queued in this order: 131121 (GetMTUEvent) first, then 131073 (BindDeviceEvent).
        sendBleCmdToDevice(131121);
        sendBleCmdToDevice(131073);
    }

    @Override
    public void onDataRead(int serviceType, int characteristicId, byte[] data) {
        // Data that arrives before onDeviceReady has created the parser is dropped, not buffered.
        if(mWatchReceivedDataParser == null)
            return;

        mWatchReceivedDataParser.parseReceivedData(serviceType, characteristicId, data);
    }

    @Override
    public void onEventStateChange(int bleConnState) {
        super.onEventStateChange(bleConnState);

        // On 278533 the helper is re-initialized, then the bound device is stored with
        // insertOrReplace, so reconnecting overwrites the row instead of adding one. The event is
        // posted only after the write.
        if (bleConnState == 278533) {
            controlHelper.initialize();

            BoundedDevice boundedDevice = getBoundedDevice();
            if (boundedDevice != null) {
                DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(boundedDevice);
                EventBus.getDefault().post(new AddBoundDeviceEvent(boundedDevice));
            }
        } else if (bleConnState == 278529) {
            clearDevice();
        }
    }


    /**
     * The ack goes out before dispatch, so the watch is answered even if no event handles the
     * command. cmd is cast to byte, so only its low 8 bits select the id.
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

    @Override
    public void onPbDataParseFromBleCompleted(byte[] data) {
        receiverAckFromBle(data);
    }

    @Override
    public void onEventCompleted(int cmdId, Object... objects) {
        // Ack first, then base handling, which may change the task queue checked below.
        sendAckToBleDevice();
        super.onEventCompleted(cmdId, objects);
        LogUtil.d(TAG, "onEventSuccess, task size: " + tasks.size());
        // Moves from 278785 to 278786 only once the task queue has drained.
        if (mBleConnState == 278785 && tasks.isEmpty()) {
            updateConnState(278786);
        }

        // Config is replaced only when exactly one object came back for 131152
        // (GetWatchConfigEvent). Otherwise the previous config is kept.
        if (cmdId == 131152) {
            if (objects.length != 1)
                return;

            mWatchConfigEntity = (HaylouWatchConfigEntity) objects[0];
        }
    }

    @Override
    public void onEventTimeout(int cmdId) {
        super.onEventTimeout(cmdId);
        LogUtil.d(TAG, "onEventTimeout, task size: " + tasks.size());
        // Relies on numeric ordering of the states: any state above 278533 with an empty queue is
        // moved to 278786, unlike onEventCompleted which requires 278785.
        if (tasks.isEmpty() && mBleConnState > 278533) {
            updateConnState(278786);
        }
    }

    /**
     * 向手表发送应答包
     */
    private void sendAckToBleDevice() {
        // Uses the 131072 (HaylouCmdEvent) entry. If getCmdEventById has none, no ack is sent.
        ICmdEvent event = getCmdEventById(131072);
        if (event != null) {
            event.sendAck2Ble();
        }
    }

    /**
     * 将设备端返回的应答交给当前请求的命令处理
     */
    private void receiverAckFromBle(byte[] data) {
        // A watch ack always goes to the event of curRequestCmdId. If that id has no event, the
        // ack is dropped.
        ICmdEvent event = getCmdEventFromMap(curRequestCmdId);
        if (event != null) {
            event.receiverBleAck(data);
        }
    }

    @Override
    protected boolean isWatchConfigAvailable(int function) {
        boolean end = false;
        if (function == 0)
            return end;

        if (mWatchConfigEntity == null)
            return end;

        switch (function) {
            case 1:
                end = mWatchConfigEntity.isSupportNfc();
                break;
            case 2:
                end = mWatchConfigEntity.isSupportGpsDataUpdate();
                break;
            case 3:
                end = mWatchConfigEntity.isSupportSpo2();
                break;
            case 4:
                end = mWatchConfigEntity.isSupportHeartWarning();
                break;
            case 5:
                end = mWatchConfigEntity.isSupportSpo2Warning();
                break;
        }
        return end;
    }

    /**
     * 获取手表配置
     */
    public HaylouWatchConfigEntity getWatchConfig() {
        return mWatchConfigEntity;
    }
}
