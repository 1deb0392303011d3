/*
 * Listens for Bluetooth adapter state broadcasts once registered and reports each settled on or
 * off state twice: to the optional listener and as a BluetoothStateEvent on the default EventBus.
 * register and unRegister are guarded by a flag, so each may be called repeatedly in any order.
 */
package com.caldatro.haylou.service.btconfig;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.caldatro.haylou.event.BluetoothStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the Bluetooth adapter being switched on and off: tells its listener, if any, and posts
 * a BluetoothStateEvent (the scanner service follows it).
 */
public class BluetoothReceiver extends BroadcastReceiver {

    public interface OnBtStateChangeListener {
        void onBluetoothStateChange(boolean isBluetoothOn);
    }

    private final Context mContext;
    private final OnBtStateChangeListener mListener;
    /**
     * Guards against double calls, as unregisterReceiver throws for a receiver that is not
     * registered.
     */
    private boolean mRegistered;

    public BluetoothReceiver(Context context, OnBtStateChangeListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void register() {
        if (mRegistered) return;
        mContext.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        mRegistered = true;
    }

    public void unRegister() {
        if (!mRegistered) return;
        mContext.unregisterReceiver(this);
        mRegistered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // Drops the turning-on and turning-off steps, and an intent without the extra (read as
        // ERROR), so only settled states are passed on.
        if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) return;
        boolean isOn = state == BluetoothAdapter.STATE_ON;
        if (mListener != null) mListener.onBluetoothStateChange(isOn);
        // Posted even when there is no listener.
        EventBus.getDefault().post(new BluetoothStateEvent(isOn));
    }
}
