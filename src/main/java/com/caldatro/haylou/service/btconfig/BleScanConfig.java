/*
 * Static helpers for Bluetooth scanning decisions: a scan interval constant, a stored preference,
 * lookup of the bound watch in the database, and adapter state.
 */
package com.caldatro.haylou.service.btconfig;

import android.bluetooth.BluetoothAdapter;

import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.List;

public class BleScanConfig {
    public static final int BLE_SCAN_INTERVAL = 10000;
    /**
     * 是否允许后台搜索蓝牙
     */
    public static boolean isAllowBgScanBle() {
        // Background scanning is allowed only when the stored value is 0; an unset preference
        // defaults to 1, so it is off.
        return SpUtil.getInt("sp_headset_alter", 1)==0;
    }
    /**
     * 获取数据库中已绑定手表
     */
    public static BoundedDevice getBoundedWatchDevice() {
        try {
            List<BoundedDevice> boundedDevices = DBManager.getInstance().getBoundedDeviceDao().loadAll();
            for (BoundedDevice boundedDevice : boundedDevices) {
                // Returns the first stored device of type 2, or null when none exists or the DAO
                // throws.
                if (boundedDevice.getType() == 2) {
                    return boundedDevice;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断蓝牙是否打开
     */
    public static boolean isBluetoothOpen() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without a Bluetooth adapter report closed.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return true;
        }
        return false;
    }
}
