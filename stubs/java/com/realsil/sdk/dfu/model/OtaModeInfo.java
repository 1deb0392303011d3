// Stand-in for a Realtek DFU work mode (com.realsil.sdk.dfu.model.OtaModeInfo).
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
