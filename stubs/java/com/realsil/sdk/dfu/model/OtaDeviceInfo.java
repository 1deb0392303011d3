// Stand-in for the Realtek DFU target description (com.realsil.sdk.dfu.model.OtaDeviceInfo): the
// watch's Bluetooth address.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    private final String deviceMac;

    public OtaDeviceInfo(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return deviceMac;
    }
}
