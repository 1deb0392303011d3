/*
 * Static helpers that check and change the connection state of classic Bluetooth and A2DP/headset
 * profiles. Where the public API offers no call, they use reflection on hidden framework methods,
 * and any reflection failure is caught and reported as false or 0. Device matching compares a MAC
 * with its colons removed against a caller string, using contains in some methods and exact
 * equality in isA2dpConnectDevice.
 */
package com.caldatro.haylou.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.text.TextUtils;
import android.util.Log;

import com.caldatro.haylou.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BluetoothUtil {

    private static final String TAG = "BluetoothUtil--";

    /**
     * 是否已经连接蓝牙
     */
    public static boolean isConnectClassicBT(String scanAddress) {
        // Null or empty input returns false before the adapter is touched.
        if (TextUtils.isEmpty(scanAddress)) return false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // getConnectionState is hidden, so it is reached by reflection. If the lookup or call
            // throws, the catch below ends with false.
            Method getConnectionState = BluetoothAdapter.class
                    .getDeclaredMethod("getConnectionState", (Class[]) null);
            getConnectionState.setAccessible(true);
            int state = (int) getConnectionState.invoke(adapter, (Object[]) null);
            // Bonded devices are checked only when the adapter reports some connection. Otherwise
            // the method goes straight to false.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                LogUtil.d(TAG, "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                LogUtil.d(TAG, "devices:" + devices.size());
                for (BluetoothDevice device : devices) {
                    Method isConnected = BluetoothDevice.class
                            .getDeclaredMethod("isConnected", (Class[]) null);
                    getConnectionState.setAccessible(true);
                    boolean isConnect = (boolean) isConnected.invoke(device, (Object[]) null);
                    if (isConnect) {
                        LogUtil.d(TAG, device.getName() + " connect true(" + device.getAddress() + " )" + (scanAddress.contains(device.getAddress().replace(":", ""))) + " equals scanAddress:" + scanAddress);
                        // Matches when scanAddress contains the bonded MAC with its colons
                        // removed. For example "AA:BB:CC:11:22:33" becomes "AABBCC112233" and
                        // matches "xAABBCC112233". contains is case-sensitive.
                        if (scanAddress.contains(device.getAddress().replace(":", ""))) return true;
                    } else {
                        LogUtil.d(TAG, device.getName() + " connect false(" + device.getAddress() + ")");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断A2dp是否已经连接
     */
    public static boolean isA2dpConnected(BluetoothProfile bluetoothA2dp, BluetoothDevice device) {
        // device must not be null, because its address is logged on both branches.
        if (bluetoothA2dp == null || bluetoothA2dp.getConnectionState(device) != BluetoothProfile.STATE_CONNECTED) {
            LogUtil.d(TAG, device.getAddress() + " false isA2dpConnected");
            return false;
        }
        LogUtil.d(TAG, device.getAddress() + " true isA2dpConnected");
        return true;
    }

    /**
     * 连接A2dp/HeadSet
     */
    public static boolean connectA2dpAndHeadSet(Class clz, BluetoothProfile bluetoothA2dp, BluetoothDevice device) {
        // Sets priority 100 first, then calls the public connect(BluetoothDevice) that clz
        // declares. true means only that the reflective call did not throw; the actual connection
        // is reported later through the profile.
        if (bluetoothA2dp == null) return false;
        setPriority(bluetoothA2dp, device, 100);
        try {
            Method connect = clz.getMethod("connect", BluetoothDevice.class);
            connect.setAccessible(true);
            connect.invoke(bluetoothA2dp, device);
            LogUtil.d(TAG, "invoke a2dp connect true " + device.getAddress());
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "invoke a2dp connect false " + device.getAddress());
            e.printStackTrace();
        }
        return false;
    }

    private static void setPriority(BluetoothProfile bluetoothA2dp, BluetoothDevice device, int priority) {
        if (bluetoothA2dp == null) {
            return;
        }
        try {
            // The method is looked up on the profile's runtime class. A missing method or a
            // refused call is caught and ignored, so connectA2dpAndHeadSet carries on.
            Method method = bluetoothA2dp.getClass().getMethod("setPriority", BluetoothDevice.class, int.class);
            method.setAccessible(true);
            method.invoke(bluetoothA2dp, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both for a null profile and when the reflective call fails, so 0 cannot tell a
     * failure apart from a stored priority of 0.
     */
    public static int getPriority(BluetoothA2dp bluetoothA2dp, BluetoothDevice device) {
        if (bluetoothA2dp == null) {
            return 0;
        }
        int priority = 0;
        try {
            Method method = BluetoothA2dp.class.getMethod("getPriority", BluetoothDevice.class);
            priority = (int) method.invoke(bluetoothA2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priority;
    }

    /**
     * 判断是否连接上这个地址的设备
     */
    public static boolean isA2dpConnectDevice(BluetoothA2dp bluetoothA2dp, String address) {
        if (bluetoothA2dp == null) return false;
        List<BluetoothDevice> list = bluetoothA2dp.getConnectedDevices();
        if (list == null) return false;
        for (BluetoothDevice device : list) {
            // Upper-cases the connected MAC and removes its colons, then requires exact equality.
            // address must therefore already be in that form, for example "AABBCC112233".
            String deviceAddress = device.getAddress().toUpperCase().replace(":", "");
            LogUtil.d(TAG, "is connect " + device.getAddress());
            if (deviceAddress.equals(address)) {
                LogUtil.d(TAG, "isExist " + deviceAddress);
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the colon-form MAC of the first bonded device whose colon-free MAC appears in
     * address, for example "AA:BB:CC:11:22:33" for "xAABBCC112233". Returns null when nothing is
     * bonded or nothing matches.
     */
    public static String getDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        if (pairedDevices.isEmpty()) return null;
        for (Iterator<BluetoothDevice> it = pairedDevices.iterator(); it.hasNext();) {
            BluetoothDevice device = it.next();
            Log.d(TAG, "Paired Device: " + device.getName() + ", " + device.getAddress());
            if (address.contains(device.getAddress().replace(":", ""))) {
                return device.getAddress();
            }
        }
        return null;
    }

}
