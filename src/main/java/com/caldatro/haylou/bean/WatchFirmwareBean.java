/*
 * Describes the firmware offered for the device: OTA version, download URL, MD5 checksum and a
 * force-upgrade flag. Only Data is Serializable, and its fields are Strings and an int, so default
 * Java serialization carries all of them.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.io.Serializable;

/**
 * 设备固件版本 (firmware/find/list); Data is passed on as an Intent extra, hence Serializable.
 */
public class WatchFirmwareBean extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String otaVersion;
        private String url;
        private String md5;
        private int forceUp;//1: 强制升级

        public String getOtaVersion() {
            return otaVersion;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public int getForceUp() {
            return forceUp;
        }
    }
}
