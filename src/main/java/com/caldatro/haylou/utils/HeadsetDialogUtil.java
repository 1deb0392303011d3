/*
 * Shows a full-width overlay window at the bottom of the screen for one detected earbud set, with
 * case, left and right battery levels and a looping frame animation, and drives bonding and A2DP
 * connection of the two earbuds from its submit button. getHeadsetDialogUtil hands out one shared
 * instance, and showMsgWindow must run first because it creates the window, binding, receivers,
 * EventBus registration and handler that every other method uses. Bluetooth broadcasts, the A2DP
 * profile-proxy callback, RxHelper timeout timers and delayed handler messages then move the
 * button between connect, connecting and more-settings states. dismiss removes the window and
 * undoes those registrations.
 */
package com.caldatro.haylou.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bluetooth.BluetoothUtil;
import com.caldatro.haylou.bluetooth.earbud.EarBleDataInfo;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityDialogBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.DialogBleDeviceEvent;
import com.caldatro.haylou.event.DialogCloseEvent;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.ui.device.DeviceDetailActivity;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.FrameAnimation;

import java.lang.ref.WeakReference;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements ServiceListener so that the A2DP proxy requested in connect is delivered to
 * onServiceConnected, which then checks or starts the earbud connections.
 */
public class HeadsetDialogUtil implements BluetoothProfile.ServiceListener {
    private static final String TAG          = "HeadsetDialogUtil--";
    /**
     * Passed to every FrameAnimation built in initData as its per-frame duration.
     */
    private static final int    FRAME_DURATION = 32;
    /**
     * Message code for ConnectStateHandler: finish in the more-settings state after the classic
     * link has been seen.
     */
    private static final int    DEVICE_CONNECTED          = 0;
    /**
     * Message code for ConnectStateHandler: close the window unless the classic link is up.
     */
    private static final int    DEVICE_OUT_OF_RANGE       = 1;
    /**
     * 12000 ms. Every matching DialogBleDeviceEvent restarts this delay, so the window closes only
     * after that long without a fresh advertisement.
     */
    private static final int    DEVICE_OUT_OF_RANGE_TIME_OUT      = 12 * 1000;
    private              Context                mContext;
    /**
     * Lazily created singleton, so the Context from the first getHeadsetDialogUtil call is the one
     * kept.
     */
    private static       HeadsetDialogUtil      sHeadsetDialogUtil;
    private              WindowManager          mWindowManager;
    private              FrameAnimation         mFrameAnimation;
    private              BluetoothA2dp          mBluetoothA2dp;
    private              BluetoothAdapter       mBluetoothAdapter;
    /**
     * Number of bonded-list matches for the two earbud addresses, written by
     * matchedBoundedEarbudDevice. a2dpConnectStateChange compares connectCount against it.
     */
    private              int                    mBondSize;
    /**
     * The timeout timer currently running. connect and connectA2dp replace it, and each transition
     * to a final button state cancels it.
     */
    private              Subscription           mSubscription;

    /**
     * Static, so ConnectStateHandler can reach the view directly. It is replaced by a fresh
     * inflation on every showMsgWindow.
     */
    static ActivityDialogBinding mBinding;

    /**
     * True once showMoreSetting has run. The submit button then opens device details instead of
     * connecting.
     */
    boolean hasConnect    = false;
    /**
     * Guards showMsgWindow against a second window. enable and disable also set it directly.
     */
    private boolean isShowing   = false;
    /**
     * Reset before each bonding attempt and returned by the background bonding call.
     */
    private boolean isConnSucc  = false;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    dismiss();
                    break;
                case R.id.btn_submit:
                    // After a successful connection the button leads to device details. Before
                    // that it starts connecting.
                    if (hasConnect) {
                        // Without a logged-in user the login screen opens and the overlay closes.
                        if (HyApplication.mApp.getUserInfo() == null) {
                            LoginActivity.startBy(HyApplication.mApp);
                            dismiss();
                            return;
                        }
                        // Built from the latest mInfo, which DialogBleDeviceEvent may have
                        // replaced since the window opened.
                        BoundedDevice device = new BoundedDevice(mInfo.getrLaddress(),
                                mInfo.getDeviceName(), mInfo.getpType(),
                                mInfo.getpId());
                        device.setClassicBTConnect(mInfo.getClassicBTConnectState());
                        // For the two brands matched by isXiaoMiBrand, the app is brought to the
                        // foreground first, then the class-taking overload of startBy is used.
                        if (isXiaoMiBrand()) {
                            CommonUtil.moveToForeground(mContext);
                            DeviceDetailActivity.startBy(mContext, DeviceDetailActivity.class, device, mInfo.getDev());
                        } else {
                            DeviceDetailActivity.startBy(mContext, device, mInfo.getDev());
                        }
                        dismiss();
                    } else {
                        LogUtil.d(TAG, "right address：" + mInfo.getRightAddress() + " left address:" + mInfo.getLeftAddress());
                        // The right earbud address is preferred. The left one is used only when
                        // the right one is empty. connect only uses it when neither side is bonded
                        // yet.
                        connect(TextUtils.isEmpty(mInfo.getRightAddress()) ? mInfo.getLeftAddress() : mInfo.getRightAddress());
                    }
                    break;
            }
        }
    };
    /**
     * Per-side A2DP state as last reported through checkConnectEarbud. Reset to false in
     * showMsgWindow.
     */
    private boolean rightConnect;
    private boolean leftConnect;
    /**
     * Counts A2DP disconnect reports since showMsgWindow or the last connect. When it reaches
     * mBondSize, every bonded side has reported.
     */
    private int connectCount;

    /**
     * Registered in initData. It is removed by unRegisterReceiver from dismiss, from a successful
     * onServiceConnected, or from a DEVICE_CONNECTED message.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG, "action = " + action);
            if (action != null) {
                if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                    a2dpConnectStateChange(intent);
                } else if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
                    int currentPlay = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, BluetoothA2dp.STATE_NOT_PLAYING);
                } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    // headset connection changes are ignored here
                } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                    // The overlay is hidden while a pairing request is pending. bondStateChange
                    // and the connect timeout make it visible again.
                    mBinding.getRoot().setVisibility(View.INVISIBLE);
                    ToastUtil.showToastOnCenter(R.string.bt_conn_tip);
                } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    bondStateChange(intent);
                }
            }
        }
    };

    /**
     * Kept separate from mReceiver so that Bluetooth being switched off still closes the window
     * after mReceiver has been unregistered on success.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG, "action = " + action);
            if (action != null) {
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    bluetoothStateChange(intent);
                }
            }
        }
    };
    /**
     * Advertisement data for the set being shown. It is replaced by newer events carrying the same
     * rLaddress.
     */
    private EarBleDataInfo mInfo;
    /**
     * True after the user pressed connect. connectA2dp uses it to choose between actively
     * connecting and passively waiting with a timer.
     */
    private boolean isConnectByUser;
    /**
     * Created at the end of showMsgWindow, so it is null until the first window is shown.
     */
    private Handler mMessageHandler=null;

    /**
     * Not synchronized. Later calls return the existing instance and ignore their Context
     * argument.
     */
    public static HeadsetDialogUtil getHeadsetDialogUtil(Context context) {
        if (sHeadsetDialogUtil == null) {
            sHeadsetDialogUtil = new HeadsetDialogUtil(context);
        }
        return sHeadsetDialogUtil;
    }

    private HeadsetDialogUtil(Context context) {
        mContext = context;
    }

    /**
     * Does nothing while a window is already showing. On API 23 and above it also does nothing
     * without overlay permission, so no window, receivers or handler are created in that case.
     */
    public void showMsgWindow(EarBleDataInfo bleDataInfo) {
        if (isShowing) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                return;
            }
        }

        // Set before the later matchedBoundedEarbudDevice call, which reads the left and right
        // addresses from it.
        mInfo = bleDataInfo;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = createParams();
        // Inflated without a parent because the root is attached straight to the WindowManager
        // below.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_dialog, null, false);
        mBinding.getRoot().setVisibility(View.VISIBLE);
        initData(bleDataInfo);

        // The battery bars only display values and take no input.
        mBinding.barBox.setEnabled(false);
        mBinding.barLeft.setEnabled(false);
        mBinding.barRight.setEnabled(false);
        mBinding.btnCancel.setOnClickListener(onClickListener);
        mBinding.btnSubmit.setOnClickListener(onClickListener);

        // After this, dismiss can remove the view. isShowing is set only once the view is
        // attached.
        mWindowManager.addView(mBinding.getRoot(), params);
        isShowing = true;
        hasConnect = false;

        connectCount = 0;
        // Called here to refresh mBondSize for the disconnect counting in a2dpConnectStateChange.
        boolean[] bondedSides = matchedBoundedEarbudDevice();

        rightConnect = false;
        leftConnect = false;
        isConnectByUser = false;
        // A new handler for each window. It holds this object only weakly.
        mMessageHandler=new ConnectStateHandler(this);
    }

    /**
     * Registers EventBus and both receivers, stores the advertisement count, and picks the
     * animation frames. A null info skips all of this, so dismiss also skips the matching
     * unregistration when mInfo is null.
     */
    private void initData(EarBleDataInfo bleDataInfo) {
        if (bleDataInfo == null) return;
        EventBus.getDefault().register(this);
        // Keyed by rLaddress with the colons removed, e.g. "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF".
        SpUtil.put(bleDataInfo.getrLaddress().replaceAll(":",""),bleDataInfo.getAdCount());
        mBinding.title.setText(bleDataInfo.getDeviceName());
        // Debug text of the BLE address and the formatted side addresses. It is set but kept
        // hidden on the next line.
        String address = "ble:" + bleDataInfo.getDev().getAddress() + "左:" + (TextUtils.isEmpty(bleDataInfo.getLeftAddress()) ? "" : formateAddress(bleDataInfo.getLeftAddress()))+"     右:"+(TextUtils.isEmpty(bleDataInfo.getRightAddress()) ? "" : formateAddress(bleDataInfo.getRightAddress()));
        mBinding.message.setText(address);
        mBinding.message.setVisibility(View.GONE);

        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        connectionFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        connectionFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        connectionFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        connectionFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        mContext.registerReceiver(mReceiver, connectionFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(bluetoothStateReceiver, filter);
        showBattery(bleDataInfo);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // pId 3 uses the t17 frames and pId 4 uses gt1_xr. pId 1 and every other value use the t19
        // frames.
        switch (bleDataInfo.getpId()) {
            case 1:
                mFrameAnimation = new FrameAnimation(mBinding.iv, getRes(R.array.t19_items), FRAME_DURATION, true);
                break;
            case 3:
                mFrameAnimation = new FrameAnimation(mBinding.iv, getRes(R.array.t17_items), FRAME_DURATION, true);
                break;
            case 4:
                mFrameAnimation = new FrameAnimation(mBinding.iv, getRes(R.array.gt1_xr), FRAME_DURATION, true);
                break;
            default:
                mFrameAnimation = new FrameAnimation(mBinding.iv, getRes(R.array.t19_items), FRAME_DURATION, true);
                break;
        }
    }

    /**
     * Turns a typed-array resource into a plain array of resource ids. An entry without a resource
     * becomes -1. The TypedArray is recycled before returning, so it must not be used afterwards.
     */
    private int[] getRes(int id) {
        TypedArray ar = mContext.getResources().obtainTypedArray(id);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, -1);
        }
        ar.recycle();
        return resIds;
    }

    /**
     * 判断耳机是否配对成功
     */
    private boolean[] matchedBoundedEarbudDevice() {
        // Each bonded device address is upper-cased and stripped of colons before it is compared,
        // e.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", to match the bare stored addresses. A
        // device matching both sides counts twice. Returns {rightBonded, leftBonded} and stores
        // the count in mBondSize. An empty bonded set gives {false, false} and 0.
        boolean rightBonded = false;
        boolean leftBonded = false;
        int bondSize = 0;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = defaultAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice bondedDevice : bondedDevices) {
                LogUtil.d(TAG, "get pair：" + bondedDevice.getAddress());
                if (mInfo.getRightAddress().equals(bondedDevice.getAddress().toUpperCase().replace(":", ""))) {
                    bondSize++;
                    rightBonded = true;
                }
                if (mInfo.getLeftAddress().equals(bondedDevice.getAddress().toUpperCase().replace(":", ""))) {
                    bondSize++;
                    leftBonded = true;
                }
            }
        }
        mBondSize = bondSize;
        LogUtil.d(TAG, "right bond %s , left bond %s", rightBonded, leftBonded);
        return new boolean[]{rightBonded, leftBonded};
    }

    /**
     * Battery and charging arrays are indexed 0 for the case, 1 for left and 2 for right. A
     * charging flag counts only when it equals 1.
     */
    private void showBattery(EarBleDataInfo bleDataInfo) {
        mBinding.barBox.setBatteryValue(bleDataInfo.getBatteries()[0]);
        mBinding.barLeft.setBatteryValue(bleDataInfo.getBatteries()[1]);
        mBinding.barRight.setBatteryValue(bleDataInfo.getBatteries()[2]);
        mBinding.barBox.setCharging(bleDataInfo.getCharging()[0] == 1);
        mBinding.barLeft.setCharging(bleDataInfo.getCharging()[1] == 1);
        mBinding.barRight.setCharging(bleDataInfo.getCharging()[2] == 1);
        setBattery(mBinding.tvBox, R.string.battery_box, bleDataInfo.getBatteries()[0]);
        setBattery(mBinding.tvLeft, R.string.battery_left, bleDataInfo.getBatteries()[1]);
        setBattery(mBinding.tvRight, R.string.battery_right, bleDataInfo.getBatteries()[2]);

        // A value of 0 or below overwrites the text setBattery just wrote with the matching "none"
        // string.
        if (bleDataInfo.getBatteries()[0] <=0){
            mBinding.tvBox.setText(mContext.getResources().getString(R.string.battery_box_none));
        }
        if (bleDataInfo.getBatteries()[1] <=0){
            mBinding.tvLeft.setText(mContext.getResources().getString(R.string.battery_left_none));
        }
        if (bleDataInfo.getBatteries()[2] <=0){
            mBinding.tvRight.setText(mContext.getResources().getString(R.string.battery_right_none));
        }
    }

    /**
     * Formats the percentage into the given string resource. At 10 or below, the number is
     * coloured red.
     */
    private void setBattery(TextView batteryView, int id, int battery) {
        String batteryFormat = mContext.getResources().getString(id);
        String batteryText = String.format(batteryFormat, battery);

        if (battery > 10) {
            batteryView.setText(batteryText);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(batteryText);
            int redStart = 0;
            // The red span starts at the first occurrence of the number, or at 0 if it is absent.
            // It covers the digits plus one more character. E.g. if the text were "L 8%", the span
            // would be 2 to 4 and cover "8%".
            if (!TextUtils.isEmpty(batteryText) && batteryText.contains(String.valueOf(battery))) {
                redStart = batteryText.indexOf(String.valueOf(battery));
            }
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_bf1c15));
            builder.setSpan(redSpan, redStart, redStart + String.valueOf(battery).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            batteryView.setText(builder);
        }
    }

    private void stopRotate() {
        if (mFrameAnimation != null) {
            mFrameAnimation.release();
        }
    }

    /**
     * Cancels any earlier timeout and marks the attempt as user-initiated, then starts a 25 s
     * timeout. If either side is already bonded it requests an A2DP proxy. Otherwise it bonds the
     * given bare address.
     */
    @SuppressLint("MissingPermission")
    public void connect(String addr) {
        if (mSubscription!=null){
            mSubscription.unsubscribe();
        }
        isConnectByUser = true;
        connectCount = 0;
        mBinding.btnSubmit.setText(R.string.conn_ing);
        mBinding.btnSubmit.setEnabled(false);
        boolean[] bondedSides = matchedBoundedEarbudDevice();
        //只要配对成功就连接a2dp
        mSubscription = RxHelper.timer(25 * 1000L, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                LogUtil.d(TAG, "连接超时 %s", hasConnect);
                if (!hasConnect) {
                    if (BluetoothUtil.isConnectClassicBT(mInfo.getrLaddress())){
                        showMoreSetting();
                    }else{
                        ToastUtil.showToastOnCenter(R.string.conn_timeout);
                        showToConnect();
                    }
                } else {
                    showMoreSetting();
                }
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mSubscription.unsubscribe();
            }
        });
        // Closing any previous proxy before requesting a new one makes onServiceConnected run
        // again with a fresh proxy, which then checks or starts the connections.
        if (bondedSides[0] || bondedSides[1]) {
            if (mBluetoothA2dp != null) {
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
                mBluetoothA2dp = null;
            }
            mBluetoothAdapter.getProfileProxy(mContext, this, BluetoothProfile.A2DP);
        } else {
            try {
                // Converts the bare address to colon form. The validity check is only logged.
                final String address = formateAddress(addr);
                boolean isValidAddress = BluetoothAdapter.checkBluetoothAddress(address);
                LogUtil.d(TAG, "connect device addr: " + address + " isValid：" + isValidAddress);
                isConnSucc = false;
                // createBond runs on a background thread and only starts bonding. The outcome
                // arrives later as ACTION_BOND_STATE_CHANGED in bondStateChange.
                RxHelper.runInThread(mContext, new RxHelper.ISimperRxListener<Boolean>() {
                    @Override
                    public Boolean call() {
                        // The bond is created with the address passed in as addr.
                        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address.toUpperCase());
                        device.createBond();
                        return isConnSucc;
                    }

                    @Override
                    public void onNext(Boolean succ) {
                        mBinding.getRoot().setVisibility(View.VISIBLE);
                    }

                    // A failure while bonding shows its message and returns the button to the
                    // connect state.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "配对---异常");
                        ToastUtil.showToastOnCenter(e.getMessage());
                        showToConnect();
                    }
                });
            } catch (Throwable e) {
                ToastUtil.showToastOnCenter("2131886386 " + e.getMessage());
                // Restores the connect button and cancels the 25 s timer when preparing the
                // bonding call throws.
                mBinding.btnSubmit.setText(R.string.ble_connect);
                if (mSubscription != null)
                    mSubscription.unsubscribe();
                mBinding.btnSubmit.setEnabled(true);
            }
        }

    }

    /**
     * Detects the more-settings state by comparing the button text with the conn_more string.
     */
    private boolean isMoreSettingButton(){
        return mContext.getString(R.string.conn_more).equals(mBinding.btnSubmit.getText().toString());
    }

    /**
     * Stores the set through insertOrReplace and posts AddBoundDeviceEvent only if a DAO session
     * exists and the returned row id is positive. It then sets hasConnect, so the next submit
     * opens device details.
     */
    private void showMoreSetting() {
        BoundedDevice device = new BoundedDevice(mInfo.getrLaddress(), mInfo.getDeviceName(), mInfo.getpType(),
                mInfo.getpId());
        if(DBManager.getInstance().getDaoSession()!=null&&DBManager.getInstance().getDaoSession().insertOrReplace(device)>0){
            EventBus.getDefault().post(new AddBoundDeviceEvent(device));
        }
        hasConnect = true;
        mBinding.btnSubmit.setText(R.string.conn_more);
        mBinding.btnSubmit.setEnabled(true);
    }

    private void bluetoothStateChange(Intent intent) {
        String action = intent.getAction();
        // A missing extra reads as -1. Only STATE_OFF closes the window.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        LogUtil.d(TAG, "ACTION_STATE_CHANGED state:" + action);
        if (state == BluetoothAdapter.STATE_OFF) {
            //蓝牙关闭了
            dismiss();
        }
    }

    /**
     * Only disconnect reports act here. Each one clears hasConnect and the matching side flag.
     * Once the count of reports equals mBondSize with neither side connected, the button resets.
     * E.g. with both sides bonded, mBondSize is 2, and the second disconnect brings connectCount
     * to 2 and triggers showToConnect.
     */
    private void a2dpConnectStateChange(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);//设备
        int a2dpState = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, BluetoothA2dp.STATE_DISCONNECTED);//连接状态
        if (device!=null) {
            LogUtil.d(TAG, device.getName() + " A2dp ACTION_CONNECTION_STATE_CHANGED " + device.getAddress() + " " + a2dpState);
            if (a2dpState == BluetoothA2dp.STATE_DISCONNECTED) {
                hasConnect = false;
                String address = device.getAddress();
                checkConnectEarbud(address,false);
                if (connectCount==mBondSize) {
                    if (!rightConnect&&!leftConnect){
                        showToConnect();
                    }
                }
            }
        }else {
            LogUtil.d(TAG, " A2dp ACTION_CONNECTION_STATE_CHANGED device none");
        }
    }

    /**
     * 判断耳机 是否是 左/右耳
     * @param address
     * @param connected
     */
    private void checkConnectEarbud(String address,boolean connected) {
        // Counted on every call, even when the address matches neither side. The address is
        // normalised the same way as in matchedBoundedEarbudDevice before it is compared.
        connectCount++;
        String bareAddress = address.toUpperCase().replace(":", "");
        if (mInfo.getRightAddress().equals(bareAddress)) {
            rightConnect = connected;
        }
        if (mInfo.getLeftAddress().equals(bareAddress)) {
            leftConnect = connected;
        }
        LogUtil.d(TAG, "connectCount %d bondsize %d rightConnect %s leftConnect %s",
                connectCount, mBondSize, rightConnect, leftConnect);
        LogUtil.d(TAG, "broad receiver device address %s   right %s left %S ", address,
                mInfo.getRightAddress(), mInfo.getLeftAddress());
    }

    /**
     * Cancels the running timeout and returns the button to an enabled connect state.
     */
    private void showToConnect() {
        if (mSubscription != null)
            mSubscription.unsubscribe();
        mBinding.btnSubmit.setText(R.string.ble_connect);
        mBinding.btnSubmit.setEnabled(true);
    }


    private void bondStateChange(Intent intent) {
        // Reacts to bond changes of any device, because the broadcast is not filtered by address.
        // A missing extra gives -1 and matches no case.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
        switch (bondState) {
            case BluetoothDevice.BOND_NONE:
                LogUtil.d(TAG, "BOND_NONE 删除/取消配对");
                ToastUtil.showToastOnCenter(R.string.bond_none);
                hasConnect = false;
                showToConnect();
                mBinding.getRoot().setVisibility(View.VISIBLE);
                break;
            case BluetoothDevice.BOND_BONDING:
                LogUtil.d(TAG, "BOND_BONDING 正在配对");
                mBinding.getRoot().setVisibility(View.INVISIBLE);
                // Refreshes mBondSize while bonding is in progress.
                matchedBoundedEarbudDevice();
                break;
            case BluetoothDevice.BOND_BONDED:
                LogUtil.d(TAG, "BOND_BONDED 配对成功");
                mBinding.getRoot().setVisibility(View.VISIBLE);
                // Refreshes mBondSize once bonding completes. The A2DP connection itself is not
                // started from here.
                boolean[] bondedSides = matchedBoundedEarbudDevice();
                if (bondedSides[0] || bondedSides[1]) {
                    LogUtil.d(TAG, "BOND_BONDED 配对成功 连接a2dp");
                }
                break;
        }
    }

    /**
     * When a headset-profile connection is reported while hasConnect is true, the timer is
     * cancelled and the button shows more settings.
     */
    private void headsetStateChange(Intent intent) {
        int headsetState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device!=null) {
            LogUtil.d(TAG,
                    device.getName() + " " + device.getAddress() + " Headset ACTION_CONNECTION_STATE_CHANGED " + headsetState);
        }
        if (headsetState == BluetoothProfile.STATE_CONNECTED) {
            if (hasConnect) {
                if (mSubscription != null)
                    mSubscription.unsubscribe();
                mBinding.btnSubmit.setEnabled(true);
                mBinding.btnSubmit.setText(R.string.conn_more);
            }
        }
    }

    /**
     * Cancels the timer, stops the animation, removes the window and clears any pending
     * out-of-range check before resetting isShowing. If mInfo is null it stops there. Otherwise it
     * closes the proxy, unregisters both receivers and unregisters from EventBus. Each receiver
     * unregistration tolerates a receiver that was already removed on success.
     */
    public void dismiss() {
        if (mSubscription != null)
            mSubscription.unsubscribe();
        stopRotate();
        mWindowManager.removeView(mBinding.getRoot());
        if (mMessageHandler!=null) {
            mMessageHandler.removeMessages(DEVICE_OUT_OF_RANGE);
        }
        isShowing = false;
        if (mInfo == null) {
            return;
        }
        if (mBluetoothA2dp != null && mBluetoothAdapter != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, mBluetoothA2dp);
            mBluetoothA2dp = null;
        }
        unRegisterReceiver();
        try {
            mContext.unregisterReceiver(bluetoothStateReceiver);
        } catch (Exception e) {}
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT below it. FLAG_NOT_FOCUSABLE
     * keeps key focus with the app underneath, and the screen behind is dimmed by 0.32. The window
     * is full width, sized to its content and anchored at the bottom.
     */
    public WindowManager.LayoutParams createParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.dimAmount = 0.32f;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    /**
     * 给耳机地址添加：
     *
     * @param addr
     * @return
     */
    private String formateAddress(String addr) {
        // Puts a colon after every two characters, then drops the trailing one: "AABBCCDDEEFF"
        // becomes "AA:BB:CC:DD:EE:FF:" and then "AA:BB:CC:DD:EE:FF". An empty string throws
        // StringIndexOutOfBoundsException on the substring call.
        String deviceAddress = addr.replaceAll("(.{2})", "$1:");
        deviceAddress = deviceAddress.substring(0, deviceAddress.length() - 1);
        return deviceAddress;
    }

    /**
     * Swallows the exception thrown when mReceiver is not registered, so it can run from several
     * success paths and then again from dismiss.
     */
    private void unRegisterReceiver() {
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {}
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        LogUtil.d(TAG, "onServiceConnected");
        if (profile == BluetoothProfile.A2DP) {
            mBluetoothA2dp = (BluetoothA2dp) proxy;
        }
        if (BluetoothUtil.isA2dpConnected(proxy, mBluetoothAdapter.getRemoteDevice(formateAddress(mInfo.getRightAddress())))
                && BluetoothUtil.isA2dpConnected(proxy, mBluetoothAdapter.getRemoteDevice(formateAddress(mInfo.getLeftAddress())))) {//耳机已连接
            LogUtil.d(TAG, "已连接");
            if (mSubscription != null)
                mSubscription.unsubscribe();
            showMoreSetting();
            unRegisterReceiver();
            mBinding.getRoot().setVisibility(View.VISIBLE);

        } else {
            connectA2dp();
        }
    }

    @SuppressLint("MissingPermission")
    private void connectA2dp() {
        boolean[] bondedSides = matchedBoundedEarbudDevice();
        if (bondedSides[0] || bondedSides[1]) {
            if (!isConnectByUser) {
                mSubscription = RxHelper.timer(8000L, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtil.d(TAG, "timeout %s", hasConnect);
                        // Either side connected counts as success. Otherwise the button and
                        // overlay are restored to the connect state.
                        if (rightConnect || leftConnect) {
                            showMoreSetting();
                        } else {
                            hasConnect = false;
                            mBinding.btnSubmit.setText(R.string.ble_connect);
                            mBinding.btnSubmit.setEnabled(true);
                            mBinding.getRoot().setVisibility(View.VISIBLE);
                        }
                        mSubscription.unsubscribe();
                    }
                });
            } else {
                mBinding.btnSubmit.setText(R.string.conn_ing);
                mBinding.btnSubmit.setEnabled(false);
                if (bondedSides[0]) {
                    BluetoothUtil.connectA2dpAndHeadSet(BluetoothA2dp.class, mBluetoothA2dp, mBluetoothAdapter.getRemoteDevice(formateAddress(mInfo.getRightAddress())));
                }
                if (bondedSides[1]) {
                    BluetoothUtil.connectA2dpAndHeadSet(BluetoothA2dp.class, mBluetoothA2dp, mBluetoothAdapter.getRemoteDevice(formateAddress(mInfo.getLeftAddress())));
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        LogUtil.d(TAG, "onServiceDisconnected");
        if (profile == BluetoothProfile.A2DP) {
            mBluetoothA2dp = null;
        }
    }

    /**
     * Compares Build.BRAND, ignoring case, with two fixed brand names.
     */
    private boolean isXiaoMiBrand() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DialogCloseEvent event) {
        if (event.rightLeftAddress.equals(mInfo.getrLaddress())) {
            dismiss();
        }
    }

    /**
     * Lets showMsgWindow open a window again. It does not remove a window that is currently shown.
     */
    public void enable() {
        isShowing = false;
    }

    /**
     * Blocks showMsgWindow without opening anything.
     */
    public void disable() {
        isShowing = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(DialogBleDeviceEvent event) {
        if (event.bleDataInfo == null || mInfo == null) return;
        if (!isShowing) return;
        if (event.bleDataInfo.getpType() != 1) return;
        EarBleDataInfo dataInfo = event.bleDataInfo;
        if (dataInfo.getrLaddress().equals(mInfo.getrLaddress())) {
            LogUtil.d(TAG, "ble broadcast classicBT state:" + mInfo.getClassicBTConnectState());
            mInfo = dataInfo;
            if (!TextUtils.isEmpty(dataInfo.getDeviceName()))
                mBinding.title.setText(dataInfo.getDeviceName());
            showBattery(dataInfo);
            // When the classic link is already up and the button is not yet more settings,
            // DEVICE_CONNECTED fires after 1000 ms. Removing the pending message first lets
            // repeated advertisements collapse into a single delayed message.
            if (!isMoreSettingButton()&&BluetoothUtil.isConnectClassicBT(mInfo.getrLaddress())) {
                LogUtil.d(TAG,"isConnectClassicBT");
                mMessageHandler.removeMessages(DEVICE_CONNECTED);
                mMessageHandler.sendEmptyMessageDelayed(DEVICE_CONNECTED, 1000);
            }
            // The out-of-range check is pushed back 12 s on every matching advertisement.
            mMessageHandler.removeMessages(DEVICE_OUT_OF_RANGE);
            mMessageHandler.sendEmptyMessageDelayed(DEVICE_OUT_OF_RANGE, DEVICE_OUT_OF_RANGE_TIME_OUT);
        }
    }

    /**
     * Static, with a WeakReference to the owner. Messages that arrive after the owner is gone are
     * ignored. The no-argument Handler constructor binds it to the looper of the thread that runs
     * showMsgWindow.
     */
    static class ConnectStateHandler extends Handler {
        WeakReference<HeadsetDialogUtil> instance;
        ConnectStateHandler(HeadsetDialogUtil dialogUtil) {
            instance=new WeakReference<>(dialogUtil);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (instance.get()==null) return;
            switch (msg.what){
                // The same finish as a successful onServiceConnected: more settings, timer
                // cancelled, overlay shown, and connection broadcasts no longer received.
                case DEVICE_CONNECTED:
                    LogUtil.d(TAG,"eventBus set moreSetting");
                    instance.get().showMoreSetting();
                    if (instance.get().mSubscription != null)
                        instance.get().mSubscription.unsubscribe();
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                    instance.get().unRegisterReceiver();
                    break;
                case DEVICE_OUT_OF_RANGE:
                    // Closes the window only if the classic link to the set is down when the delay
                    // expires.
                    if (!BluetoothUtil.isConnectClassicBT(instance.get().mInfo.getrLaddress())){
                        instance.get().dismiss();
                    }
                    break;
            }

        }
    }
}
