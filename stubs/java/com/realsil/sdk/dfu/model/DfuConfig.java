// Stand-in for the Realtek DFU job settings (com.realsil.sdk.dfu.model.DfuConfig): what to send, to
// which address, and how. The stand-in adapter reads the address and the file path.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private int channelType;
    private int otaWorkMode;
    private String address;
    private boolean automaticActiveEnabled;
    private boolean speedControlEnabled;
    private int controlSpeed;
    private boolean batteryCheckEnabled = true;
    private boolean versionCheckEnabled = true;
    private String filePath;
    private byte[] secretKey;

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
        automaticActiveEnabled = enabled;
    }

    public void setSpeedControlEnabled(boolean enabled) {
        speedControlEnabled = enabled;
    }

    public void setControlSpeed(int controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public void setBatteryCheckEnabled(boolean enabled) {
        batteryCheckEnabled = enabled;
    }

    public void setVersionCheckEnabled(boolean enabled) {
        versionCheckEnabled = enabled;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }
}
