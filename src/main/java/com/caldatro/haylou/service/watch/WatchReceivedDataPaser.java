/*
 * Deprecated abstract base for parsing bytes received from a watch: it keeps the Context and BLE
 * address given at construction, and parseReceivedData passes each packet straight to the
 * subclass's internalParseReceivedData. The per-kind parse hooks are empty here, so a subclass
 * overrides only those it needs and reports finished parsing through notifyCallback.
 */
package com.caldatro.haylou.service.watch;

import android.content.Context;

import com.caldatro.haylou.service.callback.DataParseCallback;

@Deprecated
public abstract class WatchReceivedDataPaser {
    private static final String TAG = "WatchReceivedDataPaser";
    protected Context mContext;
    protected String bleAddress;
    /**
     * Null until setCallback is called; notifyCallback then drops results without error.
     */
    private DataParseCallback mParseCallback;

    public WatchReceivedDataPaser(Context context, String bleAddress) {
        this.mContext = context;
        this.bleAddress = bleAddress;
    }

    public void setCallback(DataParseCallback callback) {
        this.mParseCallback = callback;
    }

    public void notifyCallback(int cmdId, int result) {
        if (mParseCallback != null) {
            mParseCallback.onParseEnd(cmdId, result);
        }
    }

    public void parseReceivedData(int cmdId, int index, byte[] cmds) {
        internalParseReceivedData(cmdId, index, cmds);

    }

    public void parseKeyEvent(int keyCode, byte[] cmds) {

    }

    public void parseVersionInfo(int cmdId, byte[] cmds) {

    }

    public void parseBatteryInfo(int cmdId, byte[] cmds) {

    }

    public void parseRealtimeSteps(int cmdId, byte[] cmds) {

    }

    public void parseHistorySteps(int cmdId, byte[] cmds) {

    }

    public void parseHistorySleepData(int cmdId, byte[] cmds) {

    }

    //拍照控制
    public void parseCameraControl(int cmdId, byte[] cmds) {

    }

    public void parseRealHearRateData(int cmdId, byte[] cmds) {

    }

    public void parseHistoryHeartRateData(int cmdId, byte[] cmds) {

    }

    public void parseSportRecordData(int cmdId, byte[] cmds) {

    }

    //手表校验结果
    public void parseVerificationResult(int cmdId, byte[] cmds) {

    }

    protected abstract void internalParseReceivedData(int cmdId, int index, byte[] cmds);

    /**
     * Reads a signed byte as 0 to 255, for example (byte) 0xF0 is -16 but gives 240.
     */
    protected static int b2i(byte b) {
        return b & 0xff;
    }

}
