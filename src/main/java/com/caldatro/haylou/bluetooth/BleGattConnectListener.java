package com.caldatro.haylou.bluetooth;

/**
 * Events of a GATT connection made by {@link BleManager}; values are hex strings.
 */
public interface BleGattConnectListener {
    void onConnect();

    void onDisConnect();

    void onNotify(String uuid, String hex);

    void onRead(int status, String uuid, String hex);

    void onWrite(int status, String uuid, String hex);
}
