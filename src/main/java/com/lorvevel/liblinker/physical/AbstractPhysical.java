package com.lorvevel.liblinker.physical;

import android.util.Log;

import com.lorvevel.liblinker.model.LinkParam;

/**
 * One physical link to a device (an SPP socket). Methods return 0 on success, an error code
 * otherwise.
 */
public abstract class AbstractPhysical {

    protected static final Logger gLogger = new Logger();

    public abstract int open(LinkParam param);

    public abstract int init();

    public abstract int close();

    public abstract boolean isOpened();

    public abstract int write(byte[] data);

    public abstract void startCheckConnectable();

    public abstract void stopCheckConnectable();

    protected static class Logger {
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
