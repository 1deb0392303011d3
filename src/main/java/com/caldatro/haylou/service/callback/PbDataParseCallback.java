package com.caldatro.haylou.service.callback;

/**
 * description：pb相关的数据解析接口
 */
public interface PbDataParseCallback {

    /**
     * 通过byte数据转换出来的pb数据回调方法
     *
     * @param cmd  命令
     * @param data 解析后的数据
     */
    void onPbDataParseCompleted(int cmd, byte[] data);

    /**
     * 接收到蓝牙返回的pb数据，并回调
     *
     * @param data ble返回数据
     */
    void onPbDataParseFromBleCompleted(byte[] data);
}
