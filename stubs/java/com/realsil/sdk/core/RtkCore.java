// Stand-in for the Realtek SDK core (com.realsil.sdk.core.RtkCore): keeps the settings the app starts
// it with.
package com.realsil.sdk.core;

import android.content.Context;

public final class RtkCore {
    static RtkConfigure configure;

    private RtkCore() {
    }

    public static void initialize(Context context, RtkConfigure rtkConfigure) {
        configure = rtkConfigure;
    }
}
