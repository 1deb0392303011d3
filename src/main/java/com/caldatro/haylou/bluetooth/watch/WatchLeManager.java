/*
 * Wraps the Nordic BleManager so that a watch connection is driven by index pairs instead of
 * UUIDs. The caller first registers service UUIDs and, row for row, their characteristic UUIDs.
 * After service discovery the library calls isRequiredServiceSupported, which resolves these into
 * mCharacteristics indexed [service][characteristic], and then initialize, which builds one data
 * callback per slot and queues notification and indication setup. readCharacteristic and
 * writeCharacteristic take the same indices, and incoming data is reported through
 * callbacks.onDataRead with them, so the four arrays must keep the same shape.
 */
package com.caldatro.haylou.bluetooth.watch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.caldatro.haylou.service.callback.WriteCmdCallback;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public class WatchLeManager extends BleManager<WatchLeManagerCallbacks> {
    private static final String TAG = "WatchLeManager--";
    /**
     * Compared against UUID.toString(), which gives lowercase hyphenated text, so registered
     * strings must use that form to match.
     */
    private String[] mRegisteredServiceUuid = null;
    /**
     * Row i holds the characteristic UUIDs of service i, so the row count must equal the service
     * count.
     */
    private String[][] mRegisteredCharacteristics = null;
    /**
     * A null row is a registered service that was not discovered; a null entry is a characteristic
     * that the service does not have.
     */
    private BluetoothGattCharacteristic[][] mCharacteristics = null;
    /**
     * Holds one distinct callback object per registered slot; the identity of that object is what
     * maps incoming data back to its indices.
     */
    private DataReceivedCallback[][] mDataReceivedCallbacks;

    public WatchLeManager(Context context) {
        super(context);
    }

    @Override
    public void log(int priority, String message) {
        // Forwards every library log line to LogUtil as well as to the default logging.
        super.log(priority, message);
        LogUtil.d(TAG, "message = " + message);
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new WatchBleManagerGattCallback();
    }

    /*for communication*/
    public void registerServiceUuidAndCharacteristics(String[] serviceUuid, String[][] characteristics) {
        this.mRegisteredServiceUuid = serviceUuid;
        this.mRegisteredCharacteristics = characteristics;
    }

    /**
     * Order matters: the callbacks must exist before notifications reference them, and both steps
     * need mCharacteristics filled by discovery.
     */
    public void initWatchLeManager() {
        createDataReceivedCallbacks();
        enableNotifications();
        enableIndications();
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        return super.shouldClearCacheWhenDisconnected();
    }

    private void createDataReceivedCallbacks() {
        final int serviceNum = mRegisteredServiceUuid.length;
        mDataReceivedCallbacks = new DataReceivedCallback[serviceNum][];
        for (int i = 0; i < serviceNum; i++) {
            final int characNum = mRegisteredCharacteristics[i].length;
            mDataReceivedCallbacks[i] = new DataReceivedCallback[characNum];
            for (int k = 0; k < characNum; k++) {
                mDataReceivedCallbacks[i][k] = new DataReceivedCallback() {
                    @Override
                    public void onDataReceived(BluetoothDevice device, Data data) {
                        // Passes itself so that its indices can be found by identity.
                        processDataReceivedCallback(this, device, data);
                    }
                };
            }
        }
    }

    private void processDataReceivedCallback(DataReceivedCallback dataReceivedCallback, BluetoothDevice device, Data data) {
        final int serviceNum = mRegisteredServiceUuid.length;
        for (int i = 0; i < serviceNum; i++) {
            for (int k = 0; k < mRegisteredCharacteristics[i].length; k++) {
                // Anonymous callbacks use identity equality, so exactly one slot matches. Reads
                // and notifications on a characteristic share this callback, so onDataRead cannot
                // tell them apart.
                if (dataReceivedCallback.equals(mDataReceivedCallbacks[i][k])) {
                    callbacks.onDataRead(i, k, data.getValue());
                }
            }
        }
    }

    /**
     * Skips services and characteristics of mCharacteristics that were not discovered.
     */
    private void enableNotifications() {
        final int serviceNum = mRegisteredServiceUuid.length;
        for (int i = 0; i < serviceNum; i++) {
            if (mCharacteristics[i] == null) continue;
            for (int k = 0; k < mRegisteredCharacteristics[i].length; k++) {
                if (mCharacteristics[i][k] == null) continue;
                // first set notification call back
                setNotificationCallback(mCharacteristics[i][k]).with(mDataReceivedCallbacks[i][k]);
                // then enable notifications
                final BluetoothGattCharacteristic c = mCharacteristics[i][k];
                // Failures are only logged; the characteristic stays in mCharacteristics and can
                // still be read or written.
                enableNotifications(c)
                        .fail((device, status) -> {
                            LogUtil.d(TAG, "enableNotifications fail: " + status + ", uuid:" + c.getUuid());
                        })
                        .done(device -> {
                            LogUtil.d(TAG, "enableNotifications done, uuid:" + c.getUuid());
                        })
                        .enqueue();
            }
        }
    }

    public void enableIndications() {
        // Only characteristic 1 of service 0 gets indications, and nothing is queued when that one
        // was not discovered.
        if (mCharacteristics != null && mCharacteristics[0] != null && mCharacteristics[0][1] != null) {
            final BluetoothGattCharacteristic c = mCharacteristics[0][1];
            enableIndications(c).done(device -> LogUtil.d(TAG, "enableIndicators done, uuid:" + c.getUuid())).enqueue();
        }
    }

    public void readCharacteristic(int serviceId, int characId) {
        // Returns silently before discovery and initialize, or for a characteristic the device
        // lacks. Indices past the registered arrays throw ArrayIndexOutOfBoundsException.
        if (mCharacteristics == null
                || mCharacteristics[serviceId] == null
                || mCharacteristics[serviceId][characId] == null) {
            return;
        }
        if (mDataReceivedCallbacks == null
                || mDataReceivedCallbacks[serviceId] == null
                || mDataReceivedCallbacks[serviceId][characId] == null) {
            return;
        }

        // The value arrives through the slot's shared callback, that is, as
        // callbacks.onDataRead(serviceId, characId, value).
        readCharacteristic(mCharacteristics[serviceId][characId])
                .with(mDataReceivedCallbacks[serviceId][characId])
                .enqueue();
    }

    public void writeCharacteristic(int serviceId, int characId, byte[] wData) {
        writeCharacteristic(serviceId, characId, wData, null);
    }

    public void writeCharacteristic(int serviceId, int characId, byte[] wData, WriteCmdCallback callback) {
        LogUtil.d(TAG, String.format(Locale.getDefault(), "writeCharacteristic server id:%d char id:%d data:%s",
                serviceId, characId, NumUtil.dumpBytes(wData)));
        // A write to an undiscovered target is logged above but dropped here without calling
        // either callback method.
        if (mCharacteristics == null
                || mCharacteristics[serviceId] == null
                || mCharacteristics[serviceId][characId] == null) {
            return;
        }

        // callback may be null. On success it gets back the written bytes; on failure it also gets
        // the GATT status.
        writeCharacteristic(mCharacteristics[serviceId][characId], wData)
                .done(device -> {
                    if (callback != null) callback.onWriteSuccess(wData);
                    LogUtil.d(TAG, "writeCharacteristic succeeded");
                })
                .fail((device, status) -> {
                    LogUtil.d("writeCharacteristic error:" + status);
                    if (callback != null) callback.onWriteFailure(wData, status);
                })
                .enqueue();
    }

    /**
     * The requests still waiting in the manager's queue, or null when it can't be read: the BLE
     * library (2.2.0-alpha04) keeps the queue private to its request handler.
     */
    public Collection<?> getTaskQueue() {
        try {
            // Reads requestHandler from this manager, then taskQueue from that handler. If either
            // private field is renamed in the library, this returns null.
            Field handler = BleManager.class.getDeclaredField("requestHandler");
            Field queue = Class.forName("no.nordicsemi.android.ble.BleManagerHandler").getDeclaredField("taskQueue");
            handler.setAccessible(true);
            queue.setAccessible(true);
            return (Collection<?>) queue.get(handler.get(this));
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Delegates to the library's cancelQueue.
     */
    public void cancelQueen() {
        cancelQueue();
    }

    private class WatchBleManagerGattCallback extends BleManagerGattCallback {
        @Override
        protected void initialize() {
            super.initialize();
            LogUtil.d(TAG, "WatchBleManagerGattCallback initialize");
            // Runs after isRequiredServiceSupported, so mCharacteristics is already filled at this
            // point.
            initWatchLeManager();
        }

        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
            final List<BluetoothGattService> services = gatt.getServices();
            // foreach all registered services, save in `mCharacteristics` link
            final int regServiceNum = mRegisteredServiceUuid.length;
            final BluetoothGattCharacteristic[][] characs = new BluetoothGattCharacteristic[regServiceNum][];
            boolean expectedServiceFlag = false;

            // Services not in the registered list are skipped. If a registered UUID appears more
            // than once, the last match wins.
            for (int i = 0; i < services.size(); i++) {
                final BluetoothGattService srvc = services.get(i);
                for (int k = 0; k < regServiceNum; k++) {
                    if (!srvc.getUuid().toString().equals(mRegisteredServiceUuid[k])) {
                        continue;
                    }
                    LogUtil.d(TAG, "BleManagerGattCallback find registered service:" + srvc.getUuid().toString());
                    // characteristic
                    final int charNum = mRegisteredCharacteristics[k].length;
                    final BluetoothGattCharacteristic[] characteristics = new BluetoothGattCharacteristic[charNum];
                    for (int cidx = 0; cidx < charNum; cidx++) {
                        // getCharacteristic returns null for an absent UUID, which leaves a null
                        // slot. A malformed registered string throws IllegalArgumentException from
                        // UUID.fromString.
                        characteristics[cidx] = srvc.getCharacteristic(UUID.fromString(mRegisteredCharacteristics[k][cidx]));
                        LogUtil.d(TAG, "BleManagerGattCallback find registered characteristic:" + characteristics[cidx]);
                    }
                    // service
                    characs[k] = characteristics;
                    expectedServiceFlag = true;
                }
            }

            // Replaced on every discovery, so handles from a previous connection are dropped.
            mCharacteristics = characs;
            callbacks.onRegisteredServiceMatched(mCharacteristics);
            // True when at least one registered service is present, even if none of its
            // characteristics were found; false lets the library treat the device as unsupported.
            return expectedServiceFlag;
        }

        @Override
        protected void onDeviceDisconnected() {
        }
    }

    /**
     * True once registerServiceUuidAndCharacteristics has been given a non-null array, which
     * discovery and initialize depend on.
     */
    public boolean canConnect() {
        return mRegisteredServiceUuid != null;
    }
}
