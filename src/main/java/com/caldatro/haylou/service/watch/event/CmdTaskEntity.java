/*
 * Holds one command request: its ID, argument array, an optional Context, the isCheckWatchConfig
 * flag and a watchConfig value. All constructors chain to the four-argument one; for example new
 * CmdTaskEntity(5, args) ends with a null context, isCheckWatchConfig false and
 * isNeedAttachActivity false.
 */
package com.caldatro.haylou.service.watch.event;

import android.content.Context;

public class CmdTaskEntity {
    private int cmdId;
    private Object[] data;
    private Context context;
    /**
     * Fixed at construction from context != null; a later setContext does not change it.
     */
    private final boolean isNeedAttachActivity;
    private boolean isCheckWatchConfig; // flag is CheckWatchConfig
    /**
     * Stays 0 until setWatchConfig is called; no constructor sets it.
     */
    private int watchConfig;

    public CmdTaskEntity(int cmdId, Object[] data) {
        this(cmdId, data, false);
    }

    public CmdTaskEntity(int cmdId, Object[] data, boolean isCheckWatchConfig) {
        this(null, cmdId, data, isCheckWatchConfig);
    }

    public CmdTaskEntity(Context context, int cmdId, Object[] data) {
        this(context, cmdId, data, false);
    }

    public CmdTaskEntity(Context context, int cmdId, Object[] data, boolean isCheckWatchConfig) {
        this.context = context;
        this.cmdId = cmdId;
        this.data = data;
        this.isCheckWatchConfig = isCheckWatchConfig;
        this.isNeedAttachActivity = context != null;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public Object[] getData() {
        return data;
    }

    public void setData(Object[] data) {
        this.data = data;
    }

    public boolean isNeedAttachActivity() {
        return isNeedAttachActivity;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isCheckWatchConfig() {
        return isCheckWatchConfig;
    }

    public int getWatchConfig() {
        return watchConfig;
    }

    public void setWatchConfig(int watchConfig) {
        this.watchConfig = watchConfig;
    }
}
