/*
 * Contract for a watch command event, implemented by CmdEventImpl: set up with initialize, given a
 * command through setData and doEvent, fed incoming data, acks and disconnects, and ended with
 * release.
 */
package com.caldatro.haylou.service.watch.event;

import android.content.Context;

import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.callback.CmdEventCallback;

public interface ICmdEvent {

    void initialize(BoundedDevice boundedDevice, WatchLeManager watchLeManager, CmdEventCallback eventCallback);

    void release();

    void bindUI(Context context);

    void parseBleData(int cmdId, byte[] bytes);

    void receiverBleAck(byte[] bytes);

    void handleBleDisconnected();

    void sendAck2Ble();

    void setData(int cmdId, Object... data);

    void doEvent(int cmdId);

    int getCmdId();
}
