package com.lorvevel.liblinker.host;

/**
 * Sends a host's packets one at a time; a packet that gets no answer in its time is handed back
 * to the host's data listeners (onHostScheduleTimeout).
 */
public class TxScheduler {

    public interface ITxScheduledData {
        byte[] getData();

        int getTimeoutMs();
    }
}
