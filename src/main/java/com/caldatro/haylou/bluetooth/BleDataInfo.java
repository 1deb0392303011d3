/*
 * Describes one Bluetooth LE device found by a scan: the device handle, its name, signal strength,
 * manufacturer data as normalised hex, and a product type and id. getDeviceName falls back first
 * to a lookup by pType and pId and then to a localized unknown-device string. Equality and hashing
 * use only rLaddress.
 */
package com.caldatro.haylou.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Objects;

public class BleDataInfo {
    public static final String HAYOU_SPECIFICVALUE = "3C";
    private static final String TAG = "BleDataInfo";
    /**
     * This field and the other protected fields are left for subclasses or same-package code to
     * fill. In this class only setData, setRssi and the plain setters assign them.
     */
    protected boolean hasHayLouServiceUuid = false;
    protected BluetoothDevice dev;
    protected String rLaddress;
    protected String manufacturerHex;
    protected int rssi;
    protected String deviceName;
    protected String specificValue;
    protected int pType;
    protected int pId;

    /**
     * manufacturerHex must be non-null. It is upper-cased and all spaces removed, e.g. "3c 0a 1f"
     * becomes "3C0A1F".
     */
    public void setData(String manufacturerHex, BluetoothDevice dev, String name) {
        LogUtil.d(TAG, "BleDataInfoname = " + name + " ****  manufacturerHex=" + this.manufacturerHex);
        this.manufacturerHex = manufacturerHex.toUpperCase().replaceAll(" ", "");
        this.dev = dev;
        this.deviceName = name;
    }

    /**
     * The base class always answers false.
     */
    public boolean canBeSearched() {
        return false;
    }

    public BluetoothDevice getDev() {
        return dev;
    }

    public String getrLaddress() {
        return rLaddress;
    }


    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getDeviceName() {
        // TextUtils.isEmpty treats both null and "" as missing. A lookup result that is not null
        // is cached in deviceName, so the lookup runs only until it first succeeds.
        if (TextUtils.isEmpty(deviceName))
        deviceName = CommonUtil.getDeviceName(pType, pId);
        // The unknown-device string is returned but not stored, so the pType/pId lookup is tried
        // again on the next call.
        if (deviceName == null) return ContextHolder.getContext().getString(R.string.unKnow_device);
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getpType() {
        return pType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a base-class instance,
        // even when both have the same rLaddress.
        if (o == null || getClass() != o.getClass()) return false;
        BleDataInfo that = (BleDataInfo) o;
        // rLaddress is never assigned in this class, so any two instances of the same class whose
        // rLaddress is still null compare equal.
        return Objects.equals(rLaddress, that.rLaddress);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, so the two stay consistent for HashMap and
        // HashSet.
        return Objects.hash(rLaddress);
    }

}
