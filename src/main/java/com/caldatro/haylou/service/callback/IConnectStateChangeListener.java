package com.caldatro.haylou.service.callback;

/**
 * description：连接状态改变回调
 */
public interface IConnectStateChangeListener {
    /**
     * 连接状态改变时会调用该方法
     *
     * @param status  状态信息
     * @param address 设备mac
     */
    void otStateChange(int status, String address);
}
