/*
 * Thin wrapper over the default BluetoothAdapter for starting and stopping LE scans, opening GATT
 * connections and closing them. A null scan callback is replaced by a logging-only fallback, so
 * scanBle(null) and stopScan(null) refer to the same callback.
 */
package com.caldatro.haylou.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.os.Build;

import com.caldatro.daemonlib.LogUtil;
import com.caldatro.haylou.app.HyApplication;

/**
 * 蓝牙关注状态  开启、扫描、连接、关闭
 */
public class BleUtil {

    /**
     * Used only when a caller passes null. It logs each result and does nothing else.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            LogUtil.d("BleUtil  --- onLeScan");
        }
    };

    private BluetoothAdapter bluetoothAdapter;

    public BleUtil() {
        // getDefaultAdapter returns null on hardware without Bluetooth. Only isBluetoothOpen
        // checks for that; the other methods use the adapter directly.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpen() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void scanBle(BluetoothAdapter.LeScanCallback scanCallback) {
        bluetoothAdapter.startLeScan(scanCallback == null ? leScanCallback : scanCallback);
    }

    public void stopScan(BluetoothAdapter.LeScanCallback scanCallback) {
        bluetoothAdapter.stopLeScan(scanCallback == null ? leScanCallback : scanCallback);
    }

    public BluetoothGatt connect(BluetoothDevice bluetoothDevice, BluetoothGattCallback bluetoothGattCallback) {
        // From API 23 the LE transport is forced so that dual-mode devices connect over LE.
        // autoConnect false asks for a direct connection attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //建立 GATT 连接
            return bluetoothDevice.connectGatt(HyApplication.mApp, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            return bluetoothDevice.connectGatt(HyApplication.mApp, false, bluetoothGattCallback);
        }
    }

    public void closeConn(BluetoothGatt gatt) {
        if (gatt != null) {
            // Disconnects and then closes, which releases the GATT client. The same object cannot
            // be reconnected after this.
            gatt.disconnect();
            gatt.close();
        }
    }

}
