// Stand-in for the Realtek DFU transfer rate (com.realsil.sdk.dfu.model.Throughput): bytes sent and the
// time they took.
package com.realsil.sdk.dfu.model;

public class Throughput {
    private final long bytes;
    private final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
