/*
 * Turns BLE scan results into device models and holds the list of device configurations that can
 * be connected. create takes the manufacturer-specific data stored under HAYLOU_VENDOR_ID in a
 * scan record, converts it to hex and passes it to getBleDeviceInfo. That method checks the
 * leading byte against BleDataInfo.HAYOU_SPECIFICVALUE and uses the second byte to pick a
 * BleDataInfo subclass from mDevices. getLocalFiltersMap separately indexes the hard-coded filter
 * list.
 */
package com.caldatro.haylou.bluetooth.watch;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.caldatro.haylou.bean.FilterDeviceBean;
import com.caldatro.haylou.bluetooth.BleDataInfo;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.bluetooth.watch.entity.WatchBleDataInfo;
import com.caldatro.haylou.bluetooth.weight.WeightDataInfo;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;

public class BleDeviceFactory {
    private static final String TAG = BleDeviceFactory.class.getSimpleName();
    private static final int HAYLOU_VENDOR_ID = 0x5053;

    /**
     * 设备实例
     * <p>
     * 1:耳机
     * 2:手表
     * 3:体脂秤
     */
    private static Map<Integer, Class<? extends BleDataInfo>> mDevices = new HashMap<Integer, Class<? extends BleDataInfo>>() {{
        // Keys are the value parsed from the second manufacturer-data byte. Each class needs a
        // no-argument constructor, because getBleDeviceInfo creates it by reflection.
        put(0x02, WatchBleDataInfo.class);
        put(0x01, EarBleDataInfo.class);
        put(0x03, WeightDataInfo.class);
    }};

    /**
     * Never returns null. A record with no manufacturer data, no entry for the vendor ID or an
     * unrecognised payload yields a plain BleDataInfo; only a matched subclass gets setData with
     * the hex payload, device and name.
     */
    public static BleDataInfo create(byte[] scanRecord, BluetoothDevice device, String name, ScanRecord record) {
        if (record.getManufacturerSpecificData() == null) {
            return new BleDataInfo();
        }
        byte[] data = null;
        for (int i = 0; i < record.getManufacturerSpecificData().size(); i++) {
            data = record.getManufacturerSpecificData().get(HAYLOU_VENDOR_ID);
            LogUtil.d(TAG, String.format(Locale.getDefault(), "%s, get manufacture data[%d]:%s",
                    name, i, NumUtil.dumpBytes(record.getManufacturerSpecificData().get(HAYLOU_VENDOR_ID))));
        }
        if (data == null) {
            return new BleDataInfo();
        }

        LogUtil.d(TAG, "find Acme device:" + name);
        String hexData = NumUtil.bytesToHex(data);
        BleDataInfo bleDataInfo = getBleDeviceInfo(hexData, name);
        if (bleDataInfo != null) {
            bleDataInfo.setData(hexData, device, name);
            LogUtil.d(TAG, bleDataInfo.toString());
        }
        return bleDataInfo == null ? new BleDataInfo() : bleDataInfo;
    }

    public static BleDataInfo getBleDeviceInfo(String manufactureHexData, String name) {
        // Needs at least 6 hex characters (3 bytes). For example, a payload whose first byte
        // matches HAYOU_SPECIFICVALUE and whose second byte is 02 resolves to key 2, which
        // mDevices maps to WatchBleDataInfo.
        if (!TextUtils.isEmpty(manufactureHexData) && manufactureHexData.length() >= 6) {
            if (!manufactureHexData.substring(0, 2).equals(BleDataInfo.HAYOU_SPECIFICVALUE)) {
                return null;
            }
            int flag = NumUtil.hex2Int(manufactureHexData.substring(2, 4));
            Class<? extends BleDataInfo> clazz = mDevices.get(flag);
            if (clazz == null) return null;

            // A reflection failure is printed and falls through to the null return below.
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static List<FilterDeviceBean> mLocalFilters = new ArrayList<FilterDeviceBean>() {{
        add(new FilterDeviceBean("Watch", "LS09A-SP", "2", "130", "5053", ""));
    }};

    /**
     * 获取当前可连接的设备配置列表
     */
    public static Map<String, FilterDeviceBean> getLocalFiltersMap() {
        Map<String, FilterDeviceBean> map = new HashMap<>();
        for (FilterDeviceBean bean : mLocalFilters) {
            // Keys join ptype and pid as strings, so a later bean with the same pair replaces an
            // earlier one. A new map is built on every call.
            map.put(bean.getPtype() + bean.getPid(), bean);
        }
        return map;
    }
}
