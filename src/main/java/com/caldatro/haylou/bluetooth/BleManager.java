/*
 * A single shared manager that runs LE scans, opens GATT connections and passes GATT events to one
 * listener on the main thread. Calls must follow the connection order: connect, then a successful
 * state change starts service discovery, and only after discovery is the BluetoothGatt stored in
 * gatts. read, write and setNotify look the gatt up by the caller's key, so they show a "not
 * connected" toast until discovery has finished. Results come back asynchronously through the
 * listener's onRead, onWrite and onNotify. Each scan stops on its own after SCAN_DURING
 * milliseconds, and scan start and stop are announced on EventBus.
 */
package com.caldatro.haylou.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import com.caldatro.daemonlib.LogUtil;
import com.caldatro.haylou.R;
import com.caldatro.haylou.bluetooth.earbud.EarbudsBleUUIDs;
import com.caldatro.haylou.common.MainHandler;
import com.caldatro.haylou.event.BleScanStateChangeEvent;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BleManager {
    /**
     * Scan length in milliseconds: 10000 means each scan is stopped 10 seconds after scanBle
     * starts it.
     */
    public static final long SCAN_DURING = 10000L;
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static BleManager instance;
    /**
     * Static, but assigned a new BleUtil in the private constructor, which runs once when the
     * instance is first created.
     */
    private static BleUtil bleUtil;
    private boolean isScanning = false;
    private Subscription scanTimer;
    /**
     * Starts at 1 and is sent in the scan-start event. It goes up by one each time a scan's timer
     * expires, not when a scan is stopped by hand.
     */
    int scanCount = 1;
    /**
     * Collects every callback passed to scanBle. stopScan stops each one and clears the list, but
     * the timer path stops its callback without removing it.
     */
    private List<BluetoothAdapter.LeScanCallback> callbacks = new ArrayList<>();
    /**
     * Keyed by the caller's address string, which can differ from the device MAC. On disconnect or
     * close the value is set to null rather than removed, so a lookup returns null in both cases.
     */
    private HashMap<String, BluetoothGatt> gatts = new HashMap<>();
    /**
     * Maps each device MAC to the caller's key. connect fills it so the GATT callbacks, which only
     * know the MAC, can find the right gatts entry.
     */
    private HashMap<String, String> addresses = new HashMap<>();
    /**
     * Only one listener exists. Each connect overload can replace it, so events for every device
     * go to the listener set last.
     */
    private BleGattConnectListener gattConnectListener;
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            if (gatt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Runs on every state change, including disconnects, and only on API 21 and above.
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER);
            }
            // Only a successful status together with the connected state continues to service
            // discovery. Any other combination, such as an error status while connected, is
            // handled as a disconnect.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtil.d("BleManager--", "--ble连接成功");
                gatt.discoverServices();
            } else {
                // Reads the MAC here on the callback thread because the gatt is closed below,
                // before the posted runnable runs on the main thread.
                final String mac = gatt.getDevice().getAddress();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // If the MAC was never recorded by connect, addresses.get returns null and
                        // HashMap stores the entry under a null key.
                        gatts.put(addresses.get(mac), null);
                        gattConnectListener.onDisConnect();
                    }
                });
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            // The gatt is published to gatts and onConnect is called only on successful discovery.
            // A failed discovery leaves the connection open but unusable by read and write.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("BleManager--", "--ble发现服务成功");
                for (BluetoothGattService service : gatt.getServices()) {
                    Log.d("onServicesDiscovered", "service--uuid = " + service.getUuid());
                }
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        gatts.put(addresses.get(gatt.getDevice().getAddress()), gatt);
                        gattConnectListener.onConnect();
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String uuid = characteristic.getUuid().toString();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        String value = NumUtil.bytesToHex(characteristic.getValue());
                        gattConnectListener.onRead(0, uuid, value);
                    } else {
                        gattConnectListener.onRead(status, uuid, "read failed");
                    }

                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String uuid = characteristic.getUuid().toString();
                    String value = NumUtil.bytesToHex(characteristic.getValue());
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        gattConnectListener.onWrite(0, uuid, value);
                    } else {
                        gattConnectListener.onWrite(status, uuid, value);
                    }

                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Takes the value on the binder thread before posting, whereas the read and write
            // callbacks call getValue inside the posted runnable.
            final byte[] data = characteristic.getValue();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    String uuid = characteristic.getUuid().toString();
                    String value = NumUtil.bytesToHex(data);
                    gattConnectListener.onNotify(uuid, value);

                }
            });
        }
    };

    private BleManager() {
        bleUtil = new BleUtil();
    }

    /**
     * Lazily creates the singleton on first use.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public boolean isBluetoothOpen() {
        return bleUtil.isBluetoothOpen();
    }

    public BluetoothGatt getBluetoothGatt(String address) {
        return gatts.get(address);
    }

    //蓝牙扫描
    public void scanBle(final BluetoothAdapter.LeScanCallback scanCallback, boolean isReStart) {
        // A call made during a scan does nothing unless isReStart is true. In that case every scan
        // started so far is stopped before the new one begins.
        if (isScanning) {
            if (!isReStart) return;
            stopScan();
            isScanning = false;
        }
        // Start is announced with (0, scanCount). The timeout below posts an event built with the
        // no-argument constructor.
        EventBus.getDefault().post(new BleScanStateChangeEvent(0, scanCount));
        bleUtil.scanBle(scanCallback);
        callbacks.add(scanCallback);
        isScanning = true;
        // Cancels the previous timeout so only the latest scan's timer runs. Without this, an
        // older timer could clear isScanning during a restarted scan.
        if (scanTimer != null) scanTimer.unsubscribe();
        scanTimer = Observable.timer(SCAN_DURING, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Stops only the callback captured for this scan and leaves it in
                        // callbacks, so a later stopScan calls stopLeScan on it again.
                        bleUtil.stopScan(scanCallback);
                        isScanning = false;
                        EventBus.getDefault().post(new BleScanStateChangeEvent());
                        scanCount++;
                    }
                });
    }

    /**
     * value is a hex string turned into bytes by NumUtil.hexToBytes. The characteristic is looked
     * up in the fixed EarbudsBleUUIDs.SERVICE, and the outcome arrives through
     * onCharacteristicWrite.
     */
    public void write(String address, String uuid, String value) {

        LogUtil.d("--onWrite", "uuid = " + uuid + "         value =" + value);
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            ToastUtil.showToast(R.string.ble_not_conn);
            return;
        }

        BluetoothGattService service = gatt.getService(UUID.fromString(EarbudsBleUUIDs.SERVICE));
        if (service == null) {
            ToastUtil.showToast(R.string.ble_no_service);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
        characteristic.setValue(NumUtil.hexToBytes(value));
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * value is a "-"-separated list of decimal numbers. The first item is taken as it is, or as
     * 0xFF when it is "ff"; each later item has 15 subtracted. For example "ff-15-20" becomes
     * {0xFF, 0x00, 0x05} and "3-30" becomes {0x03, 0x0F}. A part that is not a number makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void writeEq(String address, String value) {
        String[] values = value.split("-");
        int len = values.length;
        byte[] byteArr = new byte[len];
        for (int i = 0; i < byteArr.length; i++) {
            if (i == 0) {
                byteArr[i] = (byte) ("ff".equals(values[i]) ? 0xff : Integer.valueOf(values[i]));
            } else {
                byteArr[i] = (byte) (Integer.valueOf(values[i]) - 15);
            }
        }
        write(address, EarbudsBleUUIDs.CHAR_EQ, byteArr);
    }

    /**
     * Same lookup as the hex overload, but the bytes are written unchanged.
     */
    public void write(String address, String uuid, byte[] bytes) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            ToastUtil.showToast(R.string.ble_not_conn);
            return;
        }

        BluetoothGattService service = gatt.getService(UUID.fromString(EarbudsBleUUIDs.SERVICE));
        if (service == null) {
            ToastUtil.showToast(R.string.ble_no_service);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
        characteristic.setValue(bytes);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Starts an asynchronous read. The value is delivered later to the listener's onRead on the
     * main thread.
     */
    public void read(String address, String uuid) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            ToastUtil.showToast(R.string.ble_not_conn);
            return;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(EarbudsBleUUIDs.SERVICE));
        if (service == null) {
            ToastUtil.showToast(R.string.ble_no_service);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
        // A missing characteristic shows a toast here instead of being passed to
        // readCharacteristic.
        if (characteristic == null) {
            ToastUtil.showToast(R.string.no_characteristic);
            return;
        }
        gatt.readCharacteristic(characteristic);
    }

    /**
     * Notifications need both steps: setCharacteristicNotification turns on local delivery, and
     * writing ENABLE_NOTIFICATION_VALUE to the standard 0x2902 client configuration descriptor
     * asks the peripheral to send them. Values then arrive through onNotify.
     */
    public void setNotify(String address, String uuid) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) {
            ToastUtil.showToast(R.string.ble_not_conn);
            return;
        }
        BluetoothGattService bluetoothGattService = gatt.getService(UUID.fromString(EarbudsBleUUIDs.SERVICE));
        if (bluetoothGattService == null) {
            ToastUtil.showToast(R.string.ble_no_service);
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = bluetoothGattService.getCharacteristic(UUID.fromString(uuid));
        gatt.setCharacteristicNotification(gattCharacteristic, true);
        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    /**
     * Does not open a connection; it only reports the current state. The listener is stored only
     * when a gatt already exists, and otherwise it just receives onDisConnect.
     */
    public void connect(String address, BleGattConnectListener gattConnectListener) {
        if (gatts.get(address) != null) {
            this.gattConnectListener = gattConnectListener;
            gattConnectListener.onConnect();
        } else {
            gattConnectListener.onDisConnect();
        }
    }

    /**
     * Always replaces the listener. When no usable gatt exists it records MAC to key first, so the
     * callbacks can store the gatt under the caller's address.
     */
    public void connect(String address, BluetoothDevice bluetoothDevice, BleGattConnectListener gattConnectListener) {
        this.gattConnectListener = gattConnectListener;
        if (gatts.get(address) != null) {
            gattConnectListener.onConnect();
        } else {
            addresses.put(bluetoothDevice.getAddress(), address);
            // The BluetoothGatt returned here is not kept. The entry in gatts is filled only
            // later, in onServicesDiscovered.
            bleUtil.connect(bluetoothDevice, gattCallback);
        }
    }

    /**
     * Leaves isScanning and scanTimer as they are. scanBle resets isScanning itself after calling
     * this on a restart.
     */
    public void stopScan() {
        // clear all callbacks
        Iterator<BluetoothAdapter.LeScanCallback> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            BluetoothAdapter.LeScanCallback callback = iterator.next();
            bleUtil.stopScan(callback);
        }
        callbacks.clear();

    }

    public void closeConn(String address) {
        // A missing or null entry is passed through, and BleUtil.closeConn ignores null.
        bleUtil.closeConn(gatts.get(address));
        gatts.put(address, null);
    }

    public void closeAllConn() {
        // entry.setValue does not change the map's structure, so the entries can be nulled during
        // iteration without a ConcurrentModificationException. The keys are kept.
        for (Map.Entry<String, BluetoothGatt> entry : gatts.entrySet()) {
            bleUtil.closeConn(entry.getValue());
            entry.setValue(null);
        }
    }

}
