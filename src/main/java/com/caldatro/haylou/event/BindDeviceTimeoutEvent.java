package com.caldatro.haylou.event;

/**
 * 扫描绑定倒计时结束
 */
public class BindDeviceTimeoutEvent {
}
