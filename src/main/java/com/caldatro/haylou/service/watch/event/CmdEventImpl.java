/*
 * Base class for one watch command event. initialize stores the bonded device, the WatchLeManager
 * and a CmdEventCallback, which every later helper relies on, and setData and doEvent record the
 * command ID and arguments. Subclasses send bytes through writeBleCmd or readCharacteristicData
 * and report outcomes through the handleEvent, removeEvent and doNextEvent helpers, each
 * forwarding to the callback. Each helper does nothing when the manager or callback is null, so a
 * missed initialize shows up only as silence. bindUI ties the object to at most one
 * AppCompatActivity lifecycle, and release detaches it.
 */
package com.caldatro.haylou.service.watch.event;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.callback.CmdEventCallback;
import com.caldatro.haylou.service.callback.WriteCmdCallback;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CmdEventImpl implements ICmdEvent, WriteCmdCallback, DefaultLifecycleObserver {
    private final static String TAG = CmdEventImpl.class.getSimpleName();
    /**
     * %1s and %2d set minimum widths of 1 and 2, not argument positions, so the name and cmdId
     * fill them in order.
     */
    private final static String LOG_FORMAT = "doEvent, name is %1s, cmdId is %2d";
    protected int cmdId;
    private WatchLeManager mWatchLeManager;
    protected BoundedDevice mBoundedDevice;
    protected String mBleAddress;
    /**
     * Arguments from setData; null until it is called.
     */
    protected Object[] data;
    private CmdEventCallback mEventCallback;
    /**
     * Lifecycle currently observed, or null; bindUI and release keep it to one at a time.
     */
    private Lifecycle mLifecycle;

    @Override
    public void initialize(BoundedDevice boundedDevice, WatchLeManager watchLeManager, CmdEventCallback eventCallback) {
        this.mBoundedDevice = boundedDevice;
        this.mWatchLeManager = watchLeManager;
        this.mEventCallback = eventCallback;
        // A null device leaves mBleAddress as it was, which is null on a fresh object.
        if (boundedDevice != null) {
            this.mBleAddress = boundedDevice.getAddress();
        }
    }

    @Override
    public void doEvent(int cmdId) {
        // Stored so getCmdId and the helper log lines report this command.
        this.cmdId = cmdId;
        LogUtil.d(TAG, String.format(Locale.getDefault(), LOG_FORMAT, getEventName(), cmdId));
    }

    @Override
    public void bindUI(Context context) {
        // Detach from any earlier activity first, so calling bindUI twice never leaves this
        // observer on two lifecycles.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        // A null context or any other Context type leaves the event unbound.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
                mLifecycle = activity.getLifecycle();
                mLifecycle.addObserver(this);
        }
    }

    @Override
    public void parseBleData(int cmdId, byte[] bleData) {
        LogUtil.d(TAG, "parseBleData-- cmdId = " + cmdId + ", hasCode:" + this);
    }

    @Override
    public void receiverBleAck(byte[] respCmd) {

    }

    @Override
    public void handleBleDisconnected() {

    }

    @Override
    public void sendAck2Ble() {
        LogUtil.d(TAG, "sendAck2Ble ==");
    }

    /**
     * Overwrites cmdId as well as data; a later doEvent call with another ID replaces it again.
     */
    @Override
    public void setData(int cmdId, Object... data) {
        this.cmdId = cmdId;
        this.data = data;
    }

    @Override
    public int getCmdId() {
        return this.cmdId;
    }

    /**
     * This object is handed to the manager as the write callback only by the four-argument
     * writeBleCmd with needCallback true.
     */
    @Override
    public void onWriteSuccess(byte[] cmd) {
        LogUtil.d(TAG, "onWriteSuccess--- getCmdId =" + getCmdId() + ", cmd: " + NumUtil.dumpBytes(cmd));
    }

    @Override
    public void onWriteFailure(byte[] cmd, int errorCode) {
        LogUtil.d(TAG, "onWriteFailure--- getCmdId =" + getCmdId() + ", cmd: " + NumUtil.dumpBytes(cmd));
    }

    @Override
    public void onWriteTimeout(byte[] cmd) {
        LogUtil.d(TAG, "onWriteTimeout--- getCmdId =" + getCmdId() + ", cmd: " + NumUtil.dumpBytes(cmd));
    }


    /**
     * Writes without registering a write callback.
     */
    protected void writeBleCmd(int serviceId, int characteristicId, byte[] cmd) {
        writeBleCmd(serviceId, characteristicId, cmd, false);
    }

    protected void writeBleCmd(int serviceId, int characteristicId, byte[] cmd, boolean needCallback) {
        // Before initialize, or with a null manager, the write is dropped without error.
        if (mWatchLeManager == null) {
            return;
        }
        if (needCallback) {
            mWatchLeManager.writeCharacteristic(serviceId, characteristicId, cmd, this);
        } else {
            mWatchLeManager.writeCharacteristic(serviceId, characteristicId, cmd);
        }
    }

    protected void readCharacteristicData(int serviceId, int characteristicId) {
        // Same silent drop as writeBleCmd when no manager is set.
        if (mWatchLeManager == null) {
            return;
        }

        mWatchLeManager.readCharacteristic(serviceId, characteristicId);
    }

    protected void updateConnState(int connState) {
        if (mEventCallback != null) {
            mEventCallback.onEventStateChange(connState);
        }
    }

    protected void handleEventSuccess(int eventCmdId, Object... data) {
        // Logs the stored cmdId beside eventCmdId, because the reported ID can differ from the
        // command this event was started with.
        LogUtil.d(TAG, "Success--- originalCmdId:" + cmdId + ", cmdId:" + eventCmdId + ", hasCode:" + this);
        if (mEventCallback != null) {
            mEventCallback.onEventSuccess(eventCmdId, data);
        }
    }

    protected void handleEventCompleted(int eventCmdId, Object... data) {
        LogUtil.d(TAG, "Completed--- originalCmdId:" + cmdId + ", cmdId:" + eventCmdId + ", hasCode:" + this);
        if (mEventCallback != null) {
            mEventCallback.onEventCompleted(eventCmdId, data);
        }
    }

    protected void handleEventError(int eventCmdId, Throwable t) {
        LogUtil.d(TAG, "Error--- originalCmdId:" + cmdId + ", cmdId:" + eventCmdId + ", hasCode:" + this);
        if (mEventCallback != null) {
            mEventCallback.onEventFailure(eventCmdId, t);
        }
    }

    protected void handleEventTimeout(int eventCmdId) {
        LogUtil.d(TAG, "timeOut--- cmdId:" + eventCmdId + ", hasCode:" + this);
        if (mEventCallback != null) {
            mEventCallback.onEventTimeout(eventCmdId);
        }
    }

    protected void removeEvent(int eventCmdId) {
        if (mEventCallback != null) {
            mEventCallback.onEventRemove(eventCmdId);
        }
    }

    /**
     * Asks the callback to run nextCmdId; doNextEventNow does the same through onNextEventNow
     * instead.
     */
    protected void doNextEvent(int nextCmdId, Object... data) {
        LogUtil.d(TAG, "doNextEvent--- cmdId:" + nextCmdId + ", hasCode:" + this);
        if (mEventCallback != null) {
            mEventCallback.onNextEvent(nextCmdId, data);
        }
    }

    protected void doNextEventNow(int nextCmdId, Object... data) {
        LogUtil.d(TAG, "doNextEvent--- cmdId:" + nextCmdId + ", hasCode:" + this);
        if (mEventCallback != null) {
            mEventCallback.onNextEventNow(nextCmdId, data);
        }
    }

    // splits data into chunks of at most peckSize bytes
    protected List<byte[]> getBleCmdList(byte[] data, int peckSize) {
        List<byte[]> cmdList = new ArrayList<>();
        if (data.length <= peckSize) {
            cmdList.add(data);
        } else {
            // Ceiling division: 40 bytes at 20 gives exactly 2 chunks, 41 gives 3.
            int total = data.length % peckSize == 0 ? data.length / peckSize : (data.length / peckSize) + 1;
            for(int i=0; i<total; i++) {
                // Clamps the last chunk's end to data.length.
                int endIndex = i * peckSize + peckSize >= data.length ? data.length : i * peckSize + peckSize;
                cmdList.add(Arrays.copyOfRange(data, i * peckSize, endIndex));
            }
        }
        return cmdList;
    }

    @Override
    public void release() {
        LogUtil.d(TAG, getEventName() + " ==== release");
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }

    /**
     * Subclasses override this to name themselves in the doEvent and release log lines.
     */
    protected String getEventName() {
        return "";
    }
}
