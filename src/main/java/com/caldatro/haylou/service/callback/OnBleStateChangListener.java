/*
 * Single-method listener given a connection status code and device address.
 */
package com.caldatro.haylou.service.callback;

/**
 * description：蓝牙连接状态改变回调
 */
public interface OnBleStateChangListener {
    void onChange(int status,String address);
}
