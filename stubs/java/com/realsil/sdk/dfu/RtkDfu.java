// Stand-in for the Realtek DFU module set-up (com.realsil.sdk.dfu.RtkDfu): keeps the debug switch.
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    static boolean debug;

    private RtkDfu() {
    }

    public static void initialize(Context context, boolean isDebug) {
        debug = isDebug;
    }
}
