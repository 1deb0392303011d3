package com.caldatro.haylou.bean;

/**
 * 设备过滤配置 (device/filter): a device is matched by ptype + pid, and scanned for by the
 * manufacturer id that signature gives in hex.
 */
public class FilterDeviceBean {
    private String name;
    private String model;
    private String ptype;
    private String pid;
    private String signature;
    private String remark;

    public FilterDeviceBean(String name, String model, String ptype, String pid, String signature, String remark) {
        this.name = name;
        this.model = model;
        this.ptype = ptype;
        this.pid = pid;
        this.signature = signature;
        this.remark = remark;
    }

    public String getPtype() {
        return ptype;
    }

    public String getPid() {
        return pid;
    }

    public String getSignature() {
        return signature;
    }
}
