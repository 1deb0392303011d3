package com.caldatro.haylou.bluetooth.a2dp;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * Requests the A2DP profile proxy from the adapter. The proxy arrives later through
 * onServiceConnected, not as a return value of request().
 */
public class BluetoothA2dpRequester implements BluetoothProfile.ServiceListener {

    public interface Callback {
        void onA2DPProxyReceived(BluetoothA2dp proxy);
    }

    private Callback mCallback;

    public BluetoothA2dpRequester(Callback callback) {
        mCallback = callback;
    }

    public void request(Context context, BluetoothAdapter bluetoothAdapter) {

        bluetoothAdapter.getProfileProxy(context, this, BluetoothProfile.A2DP);
    }

    /**
     * Called to notify the client when this proxy object has been connected to the
     * given profile. The proxy is handed to the callback as a {@link BluetoothA2dp}.
     * @param profile  the connected profile
     * @param proxy    the profile proxy
     */
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // The cast holds because request() only asks for BluetoothProfile.A2DP. With a null
        // callback the proxy is dropped.
        if (mCallback != null) {
            mCallback.onA2DPProxyReceived((BluetoothA2dp) proxy);
        }
    }

    /**
     * Called to notify the client that this proxy object has been disconnected from
     * the given profile.
     * @param profile  the disconnected profile
     */
    @Override
    public void onServiceDisconnected(int profile) {

    }
}
