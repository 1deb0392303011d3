package com.lorvevel.liblinker.host;

/**
 * Holds the type of a packet that a host schedules for sending; HostDataListener gets one back
 * when its answer is overdue.
 */
public class TxScheduler {

    public interface ITxScheduledData {
    }
}
