package com.lorvevel.liblinker.constant;

import java.util.UUID;

public final class UuidTable {
    /** The serial port profile service of the earbuds. */
    public static final UUID LORVEVEL_SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private UuidTable() {
    }
}
