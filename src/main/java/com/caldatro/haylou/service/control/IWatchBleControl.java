/*
 * Contract for the controller that manages the watch Bluetooth link. It connects and disconnects,
 * reports connection state and notifies a registered listener of changes. Commands are sent in
 * several modes: with a config mask check, plain, bound to a UI context, or immediately. Queued
 * work can be removed or cleared, resources released, and the bound device record and
 * ControlHelper exposed.
 */
package com.caldatro.haylou.service.control;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.callback.IConnectStateChangeListener;

/**
 * description：服务控制器接口
 */
public interface IWatchBleControl {

    /**
     * Receives both the Bluetooth device and its stored BoundedDevice record.
     */
    void connectDevice(BluetoothDevice device, BoundedDevice boundedDevice);

    void disConnectDevice();

    /**
     * 当前连接的设备
     */
    BluetoothDevice getBluetoothDevice();

    /**
     * 获取当前连接状态
     */
    int getBleConnState();

    /**
     * 判断手表连接状态
     */
    boolean isWatchConnected();

    /**
     * 设置连接状态改变监听
     */
    void setConnectStateChangeListener(IConnectStateChangeListener listener);

    /**
     * @param cmd            发出命令
     * @param params         其他参数
     */
    void sendBleCmdToDeviceWithConfigCheck(int cmd, int configMask, Object... params);

    /**
     * 发送命令至手表
     */
    void sendBleCmdToDevice(int cmd, Object... params);


    /**
     * 发送命令至手表(带界面的)
     *
     * @param cmd            发出命令
     * @param params         其他参数
     */
    void sendBleCmdToDeviceBindUI(final Context context, final int cmd, Object... params);

    /**
     * 立刻发送命令到手表
     */
    void sendBleCmdToDeviceNow(int cmd, Object... params);

    void removeCmdEvent(int cmd, boolean remove);

    /**
     * 重置队列数据
     */
    void clearTasks();

    void release();

    BoundedDevice getBoundedDevice();

    /**
     * Returns the feature helper, whose setControl takes an IWatchBleControl.
     */
    ControlHelper getControlHelper();

}
