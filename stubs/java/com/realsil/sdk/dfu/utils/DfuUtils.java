// Stand-in for the Realtek DFU helpers (com.realsil.sdk.dfu.utils.DfuUtils).
package com.realsil.sdk.dfu.utils;

public final class DfuUtils {
    private DfuUtils() {
    }

    /** Level 0 switches speed control off; the stand-in's transfer is never throttled, so a level is its own speed. */
    public static int getControlSpeed(int level) {
        return Math.max(level, 0);
    }
}
