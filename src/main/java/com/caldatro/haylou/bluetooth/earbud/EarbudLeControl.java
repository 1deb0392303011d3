/*
 * Drives earbuds over BLE through the shared EarbudLeManager singleton and receives its callbacks.
 * init must run first: it stores the model id and listener and fetches, registers and hooks up the
 * manager. connect then queues a connection request, and onDeviceReady reports success to the
 * listener. doAfterConnected enables notifications, reads the model's characteristic list and, for
 * every model but pid 2, polls status. Outgoing command ids become characteristic ordinals through
 * sppToBleMap, and read UUIDs become command ids again through uuidToCmdIdMap. A disconnect either
 * triggers a reconnect or closes the manager and drops the listener.
 */
package com.caldatro.haylou.bluetooth.earbud;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.ble.callback.FailCallback;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class EarbudLeControl extends EarbudControlCompat implements EarbudLeManagerCallbacks {

    private static final String TAG = "EarbudLeControl";
    private EarbudLeManager mEarbudLeManager = null;
    /**
     * Connection timeout in milliseconds (16 s), handed to each connect request.
     */
    private static final long CONN_TIME_OUT = 16000;
    /**
     * Model id stored by init; it picks the characteristic list in doAfterConnected and whether
     * status polling starts.
     */
    private int pid;

      /**
     * @param PID 设备id  2 T16 3 T17 4 gt1x
     */
    @Override
    public void init(int PID,EarbudStateListener earbudStateListener) {
        this.pid = PID;
        setStateListener(earbudStateListener);
        // Resetting here gives each fresh connect sequence one reconnect in onDeviceDisconnected.
        retryCount = 0;
        // The manager is fetched only while the field is null, so after disconnect or teardown
        // nulls it, the next init fetches, registers and hooks it up again.
        if (mEarbudLeManager == null) {
            mEarbudLeManager = EarbudLeManager.getInstance(ContextHolder.getContext());
            mEarbudLeManager.registerServiceUuidAndCharacteristics(EarbudsBleUUIDs.SERVICE, EarbudsBleUUIDs.CHARACTERISTICS);
            mEarbudLeManager.setManagerCallbacks(this);

        }
    }

    @Override
    public void connect(BluetoothDevice device) {
        // Each attempt has a 16 s timeout, is retried twice by the request 3 s apart, and ends in
        // failCallback if it still fails.
        mEarbudLeManager.connect(device)
                .usePreferredPhy(1)
                .timeout(CONN_TIME_OUT)
                .fail(failCallback)
                .retry(2, 3000)
                .enqueue();
        // Counted on every call, including the reconnect issued from onDeviceDisconnected.
        retryCount++;
    }

    private FailCallback failCallback = new FailCallback() {
        @Override
        public void onRequestFailed(final BluetoothDevice device, final int status) {
            // Cancelling the queue drops requests still pending behind the failed connection
            // before the listener hears of the failure.
            if (mEarbudLeManager != null)
                mEarbudLeManager.cancleQueen();
            LogUtil.d(TAG, " connection onRequestFailed:" + status);
            if (stateListener != null)
                stateListener.onDeviceConnectionFailed();
        }
    };


    @Override
    public boolean isConnected() {
        return mEarbudLeManager != null && mEarbudLeManager.isConnected();
    }


    @Override
    public void disconnect() {
        stopLoopUpdate();
        if (mEarbudLeManager != null) {
            // Also cancels a connection attempt that is still pending.
            mEarbudLeManager.cancleQueen();
            mEarbudLeManager.disconnect().enqueue();
            // Nulled here. isConnected then returns false, and sendCMD and
            // writeEq need init again.
            mEarbudLeManager = null;
        }
    }

    @Override
    public void sendCMD(int PID, int cmdId, byte[] data) {
        LogUtil.d(TAG, "cmdId=%s  value=%s", Integer.toHexString(cmdId), NumUtil.dumpBytes(data));
        // The command id becomes an EARBUD_CHARAC_UUID ordinal through sppToBleMap; for example,
        // cmdId 11 writes the EQ characteristic.
        mEarbudLeManager.writeCharacteristic(sppToBleMap.get(cmdId),  data);
    }


    @Override
    public void doAfterConnected() {
        String[] allCharacteristic;
        // pid 1 reads the T19 list, which the init javadoc does not list; any pid outside 1 to 4
        // falls back to the default list registered in init.
        switch (pid) {
            case 1:
                allCharacteristic = EarbudsBleUUIDs.CHARACTERISTICS_T19;
                break;
            case 2: // T16
                allCharacteristic = EarbudsBleUUIDs.CHARACTERISTICS_T16;
                break;
            case 3: // T17
                allCharacteristic = EarbudsBleUUIDs.CHARACTERISTICS_T17;
                break;
            case 4: // gt1x
                allCharacteristic = EarbudsBleUUIDs.CHARACTERISTICS_GT1XR;
                break;
            default:
                 allCharacteristic = EarbudsBleUUIDs.CHARACTERISTICS;
        }

        if (mEarbudLeManager != null)
            mEarbudLeManager.enableNotifications();

        for (int i = 0; i < allCharacteristic.length; i++) {
            // Stops queuing reads once the manager field has been nulled.
            if (mEarbudLeManager == null)
                break;
            mEarbudLeManager.readCharacteristic(allCharacteristic[i]);
        }
        // Only pid 2 (T16) skips the periodic status read.
        if (pid != 2)
            loopUpdate();
    }

    /**
     * 同步耳机数据,每3秒请求一次
     */
    private Subscription subscription;

    private void loopUpdate() {
        // Cancelling any running poll first keeps at most one subscription, so repeated calls do
        // not stack timers.
        stopLoopUpdate();
        if (subscription == null) {
            // First status read comes 6 s after subscribing, then every 3 s (6, 9, 12 s and so on)
            // until stopLoopUpdate; RxJava's interval emits on its computation scheduler by
            // default.
            subscription = Observable.interval(6, 3, TimeUnit.SECONDS)
                    .doOnNext(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // No null check here; disconnect and onDeviceDisconnected both call
                            // stopLoopUpdate before nulling the manager.
                            mEarbudLeManager.readCharacteristic(EarbudsBleUUIDs.CHAR_STATUS);
                        }
                    }).subscribe();
        }

    }

    /**
     * Does nothing if no poll is running; called from disconnect, onDeviceDisconnected and
     * loopUpdate.
     */
    private void stopLoopUpdate() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void writeEq(String eqData) { // 写eq
        mEarbudLeManager.writeEq(eqData);
    }




    /**
     * Values are ordinals, so reordering EARBUD_CHARAC_UUID changes which characteristic each
     * command writes. Each id writes the characteristic whose short UUID it is, as in
     * uuidToCmdIdMap; 240 has none among CHARACTERISTICS and shares LEFT_CLICK_THREE's ordinal.
     */
    private static final Map<Integer, Integer> sppToBleMap = new HashMap<Integer, Integer>() {{
        put(1, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LEFT_CLICK.ordinal());
        put(2, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.RIGHT_CLICK.ordinal());
        put(4, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.RIGHT_CLICK_DOUBLE.ordinal());
        put(3, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LEFT_CLICK_DOUBLE.ordinal());
        put(5, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LEFT_CLICK_THREE.ordinal());
        put(6, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.RIGHT_CLICK_THREE.ordinal());
        put(7, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.VERSION.ordinal());
        put(8, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.STATUS.ordinal());
        put(9, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LANGUAGE.ordinal());
        put(10, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.FACTORY_SETTINGS.ordinal());
        put(11, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.EQ.ordinal());
        put(12, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.NAME.ordinal());
        put(13, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LOW_SOUND.ordinal());
        put(14, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.CHAR_ADVANCE.ordinal());
        put(32, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.CHAR_IN_EAR_TEST.ordinal());
        put(33, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.CHAR_LOW_LATENCY.ordinal());
        put(240, EarbudsBleUUIDs.EARBUD_CHARAC_UUID.LEFT_CLICK_THREE.ordinal());

    }};

    /**
     * Full 128-bit UUID strings built on the Bluetooth base UUID, mapped to the same command ids
     * sendCMD takes. Lookup is an exact string match, so case matters, and an unlisted uuid gives
     * null.
     */
    private static final Map<String, Integer> uuidToCmdIdMap = new HashMap<String, Integer>() {{
        put("00000001-0000-1000-8000-00805f9b34fb", 1);
        put("00000002-0000-1000-8000-00805f9b34fb", 2);
        put("00000003-0000-1000-8000-00805f9b34fb", 3);
        put("00000004-0000-1000-8000-00805f9b34fb", 4);
        put("00000005-0000-1000-8000-00805f9b34fb", 5);
        put("00000006-0000-1000-8000-00805f9b34fb", 6);
        put("00000007-0000-1000-8000-00805f9b34fb", 7);
        put("00000008-0000-1000-8000-00805f9b34fb", 8);
        put("00000009-0000-1000-8000-00805f9b34fb", 9);
        put("0000000a-0000-1000-8000-00805f9b34fb", 10);
        put("0000000b-0000-1000-8000-00805f9b34fb", 11);
        put("0000000c-0000-1000-8000-00805f9b34fb", 12);
        put("0000000d-0000-1000-8000-00805f9b34fb", 13);
        put("0000000e-0000-1000-8000-00805f9b34fb", 14);
        put("00000020-0000-1000-8000-00805f9b34fb", 32);
        put("00000021-0000-1000-8000-00805f9b34fb", 33);
        put("000000f0-0000-1000-8000-00805f9b34fb", 240);
    }};

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        LogUtil.d(TAG, "EarbudLeManagerCallbacks onDeviceConnecting");
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        LogUtil.d(TAG, "EarbudLeManagerCallbacks onDeviceConnected");

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {

    }

    /**
     * Trace: init sets 0 and connect makes it 1. A disconnect before ready sees 1 < 2 and
     * reconnects, making it 2. The next disconnect sees 2 and tears down.
     */
    int retryCount = 0;

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        LogUtil.d(TAG, "EarbudLeManagerCallbacks onDeviceDisconnected %d", retryCount);
        stopLoopUpdate();
        // After disconnect() the manager is null, so a requested disconnect never reconnects and
        // goes straight to teardown.
        if (retryCount < 2 && mEarbudLeManager != null) {   // 重连2次
            connect(device);
        } else {
            if (mEarbudLeManager != null) {
                mEarbudLeManager.close();
                mEarbudLeManager = null;
            }
            // With the manager already null from disconnect(), only this notification and the
            // listener reset below still run.
            if (stateListener != null)
                stateListener.onDeviceDisconnected(device);
            // Dropped after notifying, so later callbacks reach no listener until init sets a new
            // one.
            stateListener = null;
        }
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        LogUtil.d(TAG, "EarbudLeManagerCallbacks onLinkLossOccurred");
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        LogUtil.d(TAG, "EarbudLeManagerCallbacks onServicesDiscovered");

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        LogUtil.d(TAG, "DeviceDetailVm--- EarbudLeManagerCallbacks onDeviceReady");
        // Setting 2 means any disconnect after the device is ready skips reconnecting and tears
        // down.
        retryCount = 2;
        if (stateListener != null)
            stateListener.onDeviceConnected(device.getName(), device.getAddress());
    }

    @Override
    public void onBonded(BluetoothDevice device) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {

    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {

    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {

    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {

    }

    @Override
    public void onRegisteredServiceMatched(BluetoothGattCharacteristic[] allCharacteristic) {
        LogUtil.d("BleManagerGattCallback onRegisteredServiceMatched");
    }

    @Override
    public void onLogDebug(String publicTag, String message, boolean b) {

    }

    @Override
    public void onDataRead(String uuid, String value) {
        LogUtil.d(TAG, "onDataRead： uuid=%s  hex=%s", uuid, value);
        if (stateListener != null)
            stateListener.onDataRead(uuidToCmdIdMap.get(uuid), value);
    }

}
