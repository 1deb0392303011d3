/*
 * Describes one bound Bluetooth device in the device list: address, name, type and pid, a last
 * position, a location history, battery and charging arrays, scan state, capability flags and
 * watch fields. Equality and hashing use only the address, so collections treat two records with
 * the same address as one device. getName fills in a missing name from type and pid and falls back
 * to a localized unknown-device label.
 */
package com.caldatro.haylou.db.entity;

import android.text.TextUtils;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.ContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 设备列表实体类
 */

public class BoundedDevice implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 42L;
    private String address;
    private String name;
    private int type;

    private int pid;

    /**
     * 361.0 is outside every valid latitude and longitude range, so a coordinate still at 361.0
     * means no position has been set. The four-argument constructor leaves both coordinates at
     * this value.
     */
    private double latitude = 361.0;
    private double longitude = 361.0;
    private String broadcast_count = "00";
    /**
     * Location history with the newest entry first; it is null until it is set or until the first
     * addLocateion call.
     */
    private List<String> locations;
    /**
     * 电量
     */
    private int[] batteries;


    /**
     * Charging values, set only through setCharging and null by default.
     */
    private int[] charging;

    /**
     * 是否已经扫描到该设备
     */
    private boolean hasScaned = false;

    private int watchColor;
    private int watchBatteryInfo;
    private String watchAddress;

    /**
     * Stored as an int; isClassicBTConnect treats any nonzero value as connected.
     */
    private int classicBTConnect;// TWS经典蓝牙是否连接

    /**
     * Capability flags, false by default and set through the long constructor or their setters.
     */
    private boolean hasEarTest;
    private boolean hasReset;
    private boolean hasLowLatency;
    public BoundedDevice() {
    }

    public BoundedDevice(String address, String name, int type, int pid) {
        this.address = address;
        this.name = name;
        this.type = type;
        this.pid = pid;
    }

    /**
     * Full constructor. batteries, charging, hasScaned and classicBTConnect are not among its
     * parameters and keep their defaults.
     */
    public BoundedDevice(String address, String name, int type, int pid,
                         double latitude, double longitude, String broadcast_count, List<String> locations,
                         boolean hasEarTest, boolean hasReset, boolean hasLowLatency,
                         int watchColor, int watchBatteryInfo, String watchAddress) {
        this.address = address;
        this.name = name;
        this.type = type;
        this.pid = pid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.broadcast_count = broadcast_count;
        this.locations = locations;
        this.hasEarTest = hasEarTest;
        this.hasReset = hasReset;
        this.hasLowLatency = hasLowLatency;
        this.watchColor = watchColor;
        this.watchBatteryInfo = watchBatteryInfo;
        this.watchAddress = watchAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取蓝牙名称
     * 如果名称为空则按type和pid获取，如还为null则显示未知设备
     */
    public String getName() {
        // An empty name is replaced by CommonUtil.getDeviceName(type, pid) and stored back into
        // the field, so later calls skip the lookup once it has returned a non-empty value.
        if (TextUtils.isEmpty(name)) {
            this.name = CommonUtil.getDeviceName(type, pid);
        }
        String deviceName = name;
        // If the lookup also gave null, the unknown-device string is returned but not stored, so
        // the next call tries the lookup again.
        if (deviceName == null) {
            deviceName = ContextHolder.getContext().getString(R.string.unKnow_device);
        }
        return deviceName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public void addLocateion(String locaation) {
        // Creates the list lazily, so devices built without locations can still record one.
        if (this.locations == null) {
            this.locations = new ArrayList<>();
        }
        // Duplicates are ignored, and each new location goes in at index 0 so the list stays
        // newest first, e.g. adding A then B gives [B, A].
        if(!locations.contains(locaation)){
            this.locations.add(0, locaation);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BoundedDevice that = (BoundedDevice) o;
        // Only the address decides equality, matching hashCode. The address must be non-null here
        // because it is dereferenced.
        return address.equals(that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address);
    }


    public String getBroadcast_count() {
        return broadcast_count;
    }

    public void setBroadcast_count(String broadcast_count) {
        this.broadcast_count = broadcast_count;
    }

    public int[] getBatteries() {
        return batteries;
    }


    public void setBatteries(int[] batteries) {
        this.batteries = batteries;
    }

    public int[] getCharging() {
        return charging;
    }

    public void setCharging(int[] charging) {
        this.charging = charging;
    }

    public boolean isHasScaned() {
        return hasScaned;
    }

    public void setHasScaned(boolean hasScaned) {
        this.hasScaned = hasScaned;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getWatchColor() {
        return watchColor;
    }

    public void setWatchColor(int watchColor) {
        this.watchColor = watchColor;
    }

    public int getWatchBatteryInfo() {
        return watchBatteryInfo;
    }

    public void setWatchBatteryInfo(int watchBatteryInfo) {
        this.watchBatteryInfo = watchBatteryInfo;
    }

    public String getWatchAddress() {
        return watchAddress;
    }

    public void setWatchAddress(String watchAddress) {
        this.watchAddress = watchAddress;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public boolean isClassicBTConnect() {
        return classicBTConnect != 0;
    }

    public void setClassicBTConnect(int classicBTConnect) {
        this.classicBTConnect = classicBTConnect;
    }

    public boolean getHasEarTest() {
        return hasEarTest;
    }

    public void setHasEarTest(boolean hasEarTest) {
        this.hasEarTest = hasEarTest;
    }

    public boolean getHasReset() {
        return hasReset;
    }

    public void setHasReset(boolean hasReset) {
        this.hasReset = hasReset;
    }

    public boolean getHasLowLatency() {
        return hasLowLatency;
    }

    public void setHasLowLatency(boolean hasLowLatency) {
        this.hasLowLatency = hasLowLatency;
    }
}
