/*
 * Popup screen for a pair of earbuds: it shows battery levels, connects over classic Bluetooth and
 * hands off to the device detail screen. startBy packs the device, both earbud addresses, a count
 * value and the battery and charging arrays into the intent. initData reads them back, stores the
 * count under a key made from both addresses, and asks for an A2DP proxy to check whether either
 * earbud is already connected. Pressing submit opens DeviceDetailActivity when hasConnect is set;
 * otherwise it runs connect, which opens an RFCOMM socket to the right earbud, falls back to the
 * left, then requests A2DP and connects the last device tried by reflection. hasConnect is shared
 * by the proxy check, the broadcast receiver, the 25-second timeout and the click handler. Later
 * BleDeviceEvent posts refresh the battery text, and a DialogCloseEvent closes the popup when its
 * address key matches.
 */
package com.caldatro.haylou.ui.main;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.caldatro.daemonlib.LogUtil;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bluetooth.a2dp.BluetoothA2dpRequester;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityDialogBinding;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.event.DialogCloseEvent;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

public class DialogActivity extends BaseActivity<ActivityDialogBinding, BaseVm> implements BluetoothA2dpRequester.Callback {

    private static final String TAG = "DialogActivity";

    /**
     * UUID passed when creating the RFCOMM socket in connect.
     */
    private static final UUID SPP_UUID = UUID
            .fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * Key built from rightAddress + leftAddress with colons removed; advCount is stored under it
     * and DialogCloseEvent is matched against it.
     */
    String spKey;
    String leftAddress;
    String rightAddress;
    String advCount;
    /**
     * Battery levels indexed as 0 box, 1 left earbud, 2 right earbud, matching the text views they
     * fill.
     */
    int[] batteries;
    int[] charging;
    String deviceName;
    BluetoothDevice device;

    /**
     * Set once either earbud reports an A2DP or headset connection; it decides whether submit
     * opens details or starts a connect, and it stops the timeout from reporting failure.
     */
    boolean hasConnect = false;

    BluetoothAdapter mBluetoothAdapter;
    /**
     * Last device that connect() tried; onA2DPProxyReceived connects this device over A2DP.
     */
    BluetoothDevice mRemoteDevice;
    BluetoothSocket mSocket;

    /**
     * The 25-second connect timeout; cancelled on success, on fallback to the left address, on
     * failure and in onDestroy.
     */
    Subscription subscription;

    /**
     * A2DP proxy obtained in initData, kept so onDestroy can close it.
     */
    BluetoothProfile mA2dpProxy;

    AnimationDrawable animationDrawable;

    @Override
    protected boolean isMarginTop() {
        return false;
    }

    public static void startBy(Context mContext, BluetoothDevice dev, String deviceName, String leftAddress, String rightAddress, String advCount, int[] batteries, int[] charging) {
        Intent intent = new Intent(mContext, DialogActivity.class);
        // Needed because the caller may be a non-Activity context, such as a service, which cannot
        // start an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BluetoothDevice", dev);
        intent.putExtra("leftAddress", leftAddress);
        intent.putExtra("rightAddress", rightAddress);
        intent.putExtra("advCount", advCount);
        intent.putExtra("batteries", batteries);
        intent.putExtra("charging", charging);
        intent.putExtra("deviceName", deviceName);
        mContext.startActivity(intent);
    }

    @Override
    protected ActivityDialogBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_dialog, null, false);
        // Zero animations make the popup appear with no transition; finish does the same on close.
        overridePendingTransition(0, 0);
        return mBinding;
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DialogCloseEvent event) {
        if (event.rightLeftAddress.equals(spKey)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BleDeviceEvent event) {
        if (event.bleDataInfo instanceof EarBleDataInfo) {
            EarBleDataInfo earBleDataInfo = (EarBleDataInfo) event.bleDataInfo;
            // Both addresses must match, so updates from other earbud pairs are ignored; device is
            // replaced with the one most recently reported.
            if (earBleDataInfo.getRightAddress().equals(rightAddress) && earBleDataInfo.getLeftAddress().equals(leftAddress)) {
                device = earBleDataInfo.getDev();
                mBinding.tvBox.setText(getStr(R.string.battery_box, earBleDataInfo.getBatteries()[0]));
                mBinding.tvLeft.setText(getStr(R.string.battery_left, earBleDataInfo.getBatteries()[1]));
                mBinding.tvRight.setText(getStr(R.string.battery_right, earBleDataInfo.getBatteries()[2]));
                // A box level of zero or less counts as no reading, so the box label shows the
                // "none" text instead.
                if (earBleDataInfo.getBatteries()[0] <= 0)
                    mBinding.tvBox.setText(getStr(R.string.battery_box_none));
            }
        }
    }

    @Override
    protected void initData() {
        // App-wide flag raised while this popup exists; onDestroy lowers it.
        HyApplication.mApp.setDialogActivityRuning(true);

        setStatusBarColor(R.color.transparent, false);
        showHeadLayout(false);
        device = getIntent().getParcelableExtra("BluetoothDevice");
        leftAddress = getIntent().getStringExtra("leftAddress");
        rightAddress = getIntent().getStringExtra("rightAddress");
        advCount = getIntent().getStringExtra("advCount");
        batteries = getIntent().getIntArrayExtra("batteries");
        charging = getIntent().getIntArrayExtra("charging");
        deviceName = getIntent().getStringExtra("deviceName");

        // Example: rightAddress "AABBCCDDEEFF" and leftAddress "112233445566" give the key
        // "AABBCCDDEEFF112233445566"; colons are stripped if the inputs contain them.
        spKey = (rightAddress + leftAddress).replaceAll(":", "");
        SpUtil.put(spKey, advCount);

        mBinding.title.setText(deviceName);
        // Diagnostic line with the raw and reformatted addresses; it is built but kept hidden.
        String s = "ble:" + device.getAddress() + "左:" + formateAddress(leftAddress) + "     右:" + formateAddress(rightAddress);
        mBinding.message.setText(s);
        mBinding.message.setVisibility(View.GONE);

        mBinding.iv.setImageResource(R.drawable.animation_rotate);//通过set的方式加载背景，而不是xml的src属性
        animationDrawable = (AnimationDrawable) mBinding.iv.getDrawable();

        // Listens for A2DP and headset connection changes, so the button can switch to the
        // connected state while connect() is still pending.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);

        mBinding.barBox.setEnabled(false);
        mBinding.barLeft.setEnabled(false);
        mBinding.barRight.setEnabled(false);

        mBinding.tvBox.setText(getStr(R.string.battery_box, batteries[0]));
        mBinding.tvLeft.setText(getStr(R.string.battery_left, batteries[1]));
        mBinding.tvRight.setText(getStr(R.string.battery_right, batteries[2]));
        if (batteries[0] <= 0)
            mBinding.tvBox.setText(getStr(R.string.battery_box_none));

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                mA2dpProxy = proxy;
                // Either earbud being A2DP-connected counts; both addresses go through
                // formateAddress before lookup, so they must be in the compact form that method
                // expects.
                if (!(isA2dpConnected(proxy, mBluetoothAdapter.getRemoteDevice(formateAddress(rightAddress))) || isA2dpConnected(proxy, mBluetoothAdapter.getRemoteDevice(formateAddress(leftAddress)))))
                    return;
                mBinding.btnSubmit.setText(R.string.conn_more);
                hasConnect = true;
            }

            @Override
            public void onServiceDisconnected(int profile) {

            }
        }, BluetoothProfile.A2DP);

    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                if (hasConnect) {
                    BoundedDevice boundedDevice = new BoundedDevice();
                    // The joined addresses serve as the device key; type 0 is set here and the
                    // entity is passed to the detail screen, not saved.
                    boundedDevice.setAddress(rightAddress + leftAddress);
                    boundedDevice.setName(device.getName());
                    boundedDevice.setType(0);
                    // MainActivity is started before DeviceDetailActivity, so the detail screen is
                    // the one launched last.
                    MainActivity.startBy(this);
                    DeviceDetailActivity.startBy(this, boundedDevice, device);
                    finish();
                } else {
                    // Connecting always starts with the right earbud; connect itself falls back to
                    // the left.
                    connect(rightAddress);
                }
                break;
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG +"--", "action = " + action);
            if (action != null) {
                if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                    // Any state other than connected, including connecting or disconnecting,
                    // clears hasConnect.
                    int newState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                            0);
                    // A connection reported by the system cancels the timeout and re-enables the
                    // button that connect disabled.
                    if (newState == BluetoothProfile.STATE_CONNECTED) {//已连接
                        if (subscription != null)
                            subscription.unsubscribe();
                        mBinding.btnSubmit.setEnabled(true);
                        showToast(R.string.conn_succ);

                        mBinding.btnSubmit.setText(R.string.conn_more);
                        hasConnect = true;
                    } else {
                        hasConnect = false;

                    }
                } else if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                            BluetoothA2dp.STATE_NOT_PLAYING);
                } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    // Headset connections are handled like A2DP ones, except that no toast is
                    // shown.
                    int newState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    if (newState == BluetoothProfile.STATE_CONNECTED) {//已连接
                        if (subscription != null)
                            subscription.unsubscribe();

                        mBinding.btnSubmit.setEnabled(true);
                        mBinding.btnSubmit.setText(R.string.conn_more);
                        hasConnect = true;
                    } else {
                        hasConnect = false;
                    }
                }
            }
        }
    };

    public void connect(final String addr) {
        // The button stays disabled until success, failure, an error or the timeout re-enables it.
        mBinding.btnSubmit.setText(R.string.conn_ing);
        mBinding.btnSubmit.setEnabled(false);
        // After 25 s without hasConnect, the timeout restores the button text and enables it.
        // Retrying the left address replaces this subscription with a fresh 25 s timer.
        subscription = RxHelper.timer(25000, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (!hasConnect) {
                    unsubscribe();
                    showToast(R.string.conn_failed);
                    mBinding.btnSubmit.setText(R.string.ble_connect);

                    mBinding.btnSubmit.setEnabled(true);
                }
            }
        });
        try {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            mRemoteDevice = adapter.getRemoteDevice(formateAddress(addr));

            // From GINGERBREAD_MR1 onward an insecure RFCOMM socket is used; older versions use
            // the secure call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                mSocket = mRemoteDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            } else {
                mSocket = mRemoteDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            }

            // The blocking socket connect runs off the main thread. Result codes: 1 means success,
            // 2 means the right address failed (retry left), 0 means the left address failed.
            RxHelper.runInThread(this, new RxHelper.ISimperRxListener<Integer>() {
                @Override
                public Integer call() {
                    try {
                        mSocket.connect();
                        return 1;
                    } catch (IOException e) {
                        // A failure on either address closes the socket. A failure on the right
                        // address then retries with the left.
                        if (addr.equals(rightAddress)) {
                            try {
                                mSocket.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            return 2;
                        } else {
                            try {
                                mSocket.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        return 0;
                    }
                }

                @Override
                public void onNext(Integer result) {
                    dismissLoadingDialog();

                    // One second after the socket connects, A2DP is requested; mRemoteDevice still
                    // holds the earbud that succeeded.
                    if (result == 1) {
                        addSubscription(RxHelper.timer(1000, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                onBluetoothConnected();
                            }
                        }));
                    } else if (result == 2) {
                        // The old timeout is cancelled before the recursive call installs a new
                        // one.
                        if (subscription != null)
                            subscription.unsubscribe();
                        DialogActivity.this.connect(leftAddress);
                    } else {
                        // The left address failed too, so both attempts are used up and the button
                        // returns to its idle text.
                        showToast(R.string.conn_failed);
                        mBinding.btnSubmit.setText(R.string.ble_connect);
                        if (subscription != null)
                            subscription.unsubscribe();
                        mBinding.btnSubmit.setEnabled(true);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // An error from the background call gets the same reset as a failed attempt,
                    // with the exception message shown.
                    dismissLoadingDialog();
                    showToast(error.getMessage());
                    mBinding.btnSubmit.setText(R.string.ble_connect);
                    if (subscription != null)
                        subscription.unsubscribe();
                    mBinding.btnSubmit.setEnabled(true);
                }
            });
        } catch (Throwable t) {
            // Covers failures before the background call starts, such as looking up the remote
            // device or creating the socket.
            showToast(R.string.conn_error);
            mBinding.btnSubmit.setText(R.string.ble_connect);
            if (subscription != null)
                subscription.unsubscribe();
            mBinding.btnSubmit.setEnabled(true);
        }
    }

    /**
     * A null proxy counts as not connected.
     */
    public boolean isA2dpConnected(BluetoothProfile proxy, BluetoothDevice dev) {
        boolean isConnected = false;
        if (proxy != null) {
            int con_state = proxy.getConnectionState(dev);
            if (con_state == BluetoothProfile.STATE_CONNECTED) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * Turns a compact hex address into colon form and reorders it. Example: "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF"; parts 0 and 1 are swapped, then parts 3 and 5, giving
     * "BB:AA:CC:FF:EE:DD". Input must be non-null and non-empty; if it does not split into six
     * parts, the colon form is returned without reordering.
     */
    private String formateAddress(String address) {
        String name = address.replaceAll("(.{2})", "$1:");
        name = name.substring(0, name.length() - 1);
        String[] s = name.split(":");
        if (s.length == 6) {
            String temp = s[1];
            s[1] = s[0];
            s[0] = temp;
            String temp1 = s[3];
            s[3] = s[5];
            s[5] = temp1;
            name = s[0] + ":" + s[1] + ":" + s[2] + ":" + s[3] + ":" + s[4] + ":" + s[5];

        }
        return name;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The frame animation runs only while the popup is in front; onResume restarts it.
        if (animationDrawable != null)
            animationDrawable.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animationDrawable != null)
            animationDrawable.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initData and connect acquired; unregisterReceiver relies on initData
        // having registered the receiver.
        HyApplication.mApp.setDialogActivityRuning(false);
        try {
            if (mSocket != null)
                mSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (subscription != null)
            subscription.unsubscribe();
        if (mA2dpProxy != null)
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mA2dpProxy);
        unregisterReceiver(mReceiver);
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//        拦截手机返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求A2DP代理，收到后在onA2DPProxyReceived中反射调用其connect函数
     */
    public void onBluetoothConnected() {
        // The proxy comes back through onA2DPProxyReceived, via the Callback interface this
        // activity implements.
        new BluetoothA2dpRequester(this).request(this, mBluetoothAdapter);
    }

    /**
     * 反射BluetoothA2dp，调其connect方法
     */
    @Override
    public void onA2DPProxyReceived(BluetoothA2dp proxy) {
        {
            // Nothing happens if the reflective lookup fails or connect() never set a remote
            // device.
            final Method connect = this.getConnectMethod();
            final BluetoothDevice remoteDevice = this.mRemoteDevice;
            if (connect != null && remoteDevice != null) {
                try {
                    // Accessibility is forced before invoking so that access checks do not block
                    // the reflective call.
                    connect.setAccessible(true);
                    connect.invoke(proxy, remoteDevice);
                } catch (final InvocationTargetException ex) {
                    Log.e(TAG, "Unable to invoke connect(BluetoothDevice) method on proxy. " + ex.toString());
                } catch (final IllegalAccessException ex) {
                    Log.e(TAG, "Illegal Access! " + ex.toString());
                }
            }
        }
    }

    private Method getConnectMethod() {
        try {
            // Returns null when the method is absent, which onA2DPProxyReceived treats as a reason
            // to skip the call.
            return BluetoothA2dp.class.getDeclaredMethod("connect", BluetoothDevice.class);
        } catch (final NoSuchMethodException ex) {
            Log.e(TAG, "Unable to find connect(BluetoothDevice) method in BluetoothA2dp proxy.");
            return null;
        }
    }

    @SuppressWarnings("unused")
    private static Set<BluetoothDevice> getBondedDevices(final BluetoothAdapter bluetoothAdapter) {
        final Set<BluetoothDevice> bondedDevicesSet = bluetoothAdapter.getBondedDevices();
        if (bondedDevicesSet == null)
            return new HashSet<BluetoothDevice>();
        return bondedDevicesSet;
    }

}
