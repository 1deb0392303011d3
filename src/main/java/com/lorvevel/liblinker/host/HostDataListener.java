/*
 * Receives raw packets from the host, and scheduled packets whose answer timed out.
 */
package com.lorvevel.liblinker.host;

public interface HostDataListener {
    void onHostPacketReceived(byte[] bytes);

    void onHostScheduleTimeout(TxScheduler.ITxScheduledData data);
}
