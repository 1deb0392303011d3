/*
 * Stand-in for the radio side of a Bluetooth LE device (the watch, the earbuds, the scale): the
 * devices can't be had here, so each stand-in is a plain peripheral that Robolectric's Bluetooth
 * shadows put in front of the app's own Bluetooth code. It advertises through the LE scanner's
 * shadow (a framework ScanResult with its manufacturer data), and when the app connects it
 * offers its GATT services through the ShadowBluetoothGatt of that connection: connection,
 * service discovery, notification switches, reads, writes and notifications. Every callback
 * reaches the app on the main looper, as the framework's binder thread would hand it over.
 * What a device does with a write, and what it answers to a read, is up to its subclass.
 */
package devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class GattPeripheral {

    /** The manufacturer id under which all three kinds of device put their payload. */
    public static final int VENDOR_ID = 0x5053;

    /** The devices made and not yet switched off (switchAllOff). */
    private static final List<GattPeripheral> made = new ArrayList<>();
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int ALL_PROPERTIES = BluetoothGattCharacteristic.PROPERTY_READ
            | BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
            | BluetoothGattCharacteristic.PROPERTY_NOTIFY
            | BluetoothGattCharacteristic.PROPERTY_INDICATE;

    protected final String address;
    protected String name;
    protected int rssi = -50;
    protected final Handler main = new Handler(Looper.getMainLooper());
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new LinkedHashMap<>();
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;

    /**
     * @param services each row a service UUID followed by its characteristic UUIDs; a device
     *                 without GATT (the scale) gives none
     */
    protected GattPeripheral(String address, String name, String[]... services) {
        this.address = address;
        this.name = name;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        // the adapter hands out one BluetoothDevice per address, so the app's lookups by MAC
        // find this same object and its connection hook
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        for (String[] row : services) {
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(row[0]),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (int i = 1; i < row.length; i++) {
                BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(row[i]),
                        ALL_PROPERTIES, BluetoothGattCharacteristic.PERMISSION_READ
                        | BluetoothGattCharacteristic.PERMISSION_WRITE);
                // the gatt shadow answers no read of a characteristic without a value
                c.setValue(new byte[0]);
                c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                service.addCharacteristic(c);
                characteristics.put(c.getUuid(), c);
            }
            this.services.add(service);
        }
        if (services.length > 0) {
            shadowDevice.setGattConnectionInterceptor(this::accept);
        }
        made.add(this);
    }

    /**
     * Every device made so far is switched off: it ends its connection and accepts none, so that
     * an app's connection of one test reaches no device in a later one.
     */
    public static void switchAllOff() {
        for (GattPeripheral peripheral : made) {
            peripheral.dropConnection();
            ((ShadowBluetoothDevice) Shadow.extract(peripheral.device)).setGattConnectionInterceptor(gatt -> { });
        }
        made.clear();
    }

    public String getAddress() {
        return address;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** The manufacturer data (under VENDOR_ID) this device advertises right now. */
    protected abstract byte[] manufacturerData();

    /** A write of the app on one of this device's characteristics. */
    protected abstract void onWrite(UUID characteristic, byte[] value);

    /** What this device answers to a read of one of its characteristics. */
    protected abstract byte[] onRead(UUID characteristic);

    /** Called once the app's connection is up and its services may be used. */
    protected void onConnected() {
    }

    /**
     * Sends one advertisement: it is kept by the scanner shadow for the scans the app starts
     * later, and handed at once to the scans that are running.
     */
    public void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        ScanResult result = new ScanResult(device, ScanResult.DATA_COMPLETE, 1, 0,
                ScanResult.SID_NOT_PRESENT, ScanResult.TX_POWER_NOT_PRESENT, rssi,
                ScanResult.PERIODIC_INTERVAL_NOT_PRESENT, ScanRecord.parseFromBytes(scanRecord()),
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : shadowScanner.getScanCallbacks()) {
            main.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
        }
    }

    /** The advertisement's bytes: flags, the complete local name and the manufacturer data. */
    private byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        byte[] data = manufacturerData();
        out.write(data.length + 3);
        out.write(0xFF);
        out.write(VENDOR_ID & 0xFF);
        out.write(VENDOR_ID >> 8);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    /** Sends a notification (or indication) of a characteristic to the connected app. */
    protected void notify(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = characteristics.get(uuid);
        main.post(() -> {
            if (gatt == null || appCallback == null) {
                return;
            }
            c.setValue(value);
            appCallback.onCharacteristicChanged(gatt, c, value);
        });
    }

    /** The device ends the connection, as when it goes out of range or is switched off. */
    public void dropConnection() {
        main.post(() -> {
            if (gatt != null) {
                ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
                shadowGatt.notifyDisconnection(address);
            }
        });
    }

    /** A new connection of the app (BluetoothDevice.connectGatt): it is accepted at once. */
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        BluetoothGattCallback callback = shadowGatt.getGattCallback();
        for (BluetoothGattService service : services) {
            shadowGatt.addDiscoverableService(service);
        }
        for (BluetoothGattCharacteristic c : characteristics.values()) {
            shadowGatt.allowCharacteristicNotification(c);
        }
        shadowGatt.setGattCallback(new Bridge(newGatt, callback));
        main.post(() -> shadowGatt.notifyConnection(address));
    }

    /**
     * Sits between the gatt shadow and the app's callback: it lets the device see the app's
     * writes and answer its reads, and posts every callback to the main looper.
     */
    private class Bridge extends BluetoothGattCallback {
        private final BluetoothGatt owner;
        private final BluetoothGattCallback app;

        Bridge(BluetoothGatt owner, BluetoothGattCallback app) {
            this.owner = owner;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt = owner;
                    appCallback = app;
                } else if (gatt == owner) {
                    gatt = null;
                    appCallback = null;
                }
                app.onConnectionStateChange(g, status, newState);
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                app.onServicesDiscovered(g, status);
                onConnected();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            main.post(() -> {
                onWrite(c.getUuid(), value);
                app.onCharacteristicWrite(g, c, status);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                byte[] value = onRead(c.getUuid());
                c.setValue(value);
                app.onCharacteristicRead(g, c, value, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> app.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            main.post(() -> app.onPhyUpdate(g, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            main.post(() -> app.onPhyRead(g, txPhy, rxPhy, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            main.post(() -> app.onReadRemoteRssi(g, value, status));
        }
    }
}
