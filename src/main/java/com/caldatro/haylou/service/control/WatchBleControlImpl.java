/*
 * Manages one BLE connection to a watch on top of WatchLeManager and keeps it alive by
 * reconnecting. Callers start with connectDevice, which checks Bluetooth, throttling and the
 * current state before queuing a connect request. WatchLeManager then reports progress through the
 * callback methods here, which move mBleConnState via updateConnState and push each change to a
 * single listener on the main thread. The disconnect, link-loss, error, unsupported-device and
 * failed-connect paths all go through reConnection. It reloads the bound device saved under the
 * last_connect_mac preference and either retries after a short delay or runs a BLE scan first.
 * Incoming notifications are passed on to the registered IDataReceive objects.
 */
package com.caldatro.haylou.service.control;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.bluetooth.watch.WatchLeManagerCallbacks;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.service.btconfig.BleScanConfig;
import com.caldatro.haylou.service.callback.IConnectStateChangeListener;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.global.LogManager;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements both the control API and the manager callbacks, so the same instance issues connect
 * requests and receives their outcomes.
 */
public abstract class WatchBleControlImpl implements IWatchBleControl, WatchLeManagerCallbacks {
    private static final String TAG = WatchBleControlImpl.class.getSimpleName();

    protected WatchLeManager mWatchLeManager = null;
    protected Context mContext;
    /**
     * Holds a WatchConstant.WatchBleState value and is normally written through updateConnState;
     * initialize and release set DISCONNECTED directly without notifying the listener.
     */
    protected int mBleConnState = 0;
    protected BluetoothDevice mDevice;
    private ArrayList<IDataReceive> mIdataReceiveList = new ArrayList<>();
    /**
     * When true, the protected connectDevice returns at once, so pending reconnect timers also
     * stop connecting.
     */
    public boolean isKillApp = false;
    /**
     * Counts failed connects since the last onDeviceReady; reConnection switches to a scan once
     * this reaches 5 and the scan interval has passed, then resets it.
     */
    private int retryCount = 0;
    private LogManager mLogManager;
    private IConnectStateChangeListener stateChangeListener;
    private ConfirmDialog confirmDialog;
    /**
     * Holds the time of the last scan start plus 1.5 s, compared against SCAN_INTERVAL.
     */
    private long lastScanTimes = 0;
    /**
     * Set after each enqueued connect; any further attempt within 5 s of it is dropped.
     */
    private long lastConnectTimes = 0;
    /**
     * 1000*60*15 = 900,000 ms; a retry inside this window after a scan connects directly even when
     * retryCount is 5 or more.
     */
    private static final int SCAN_INTERVAL = 1000 * 60 * 15;//搜索时间间隔 15分钟

    protected BoundedDevice mBoundedDevice;

    protected ControlHelper controlHelper;

    /**
     * initialize runs before the helper is stored, and the helper then gets a back-reference to
     * this instance through setControl.
     */
    public WatchBleControlImpl(Context mContext, ControlHelper helper){
        this.mContext = mContext;
        initialize();
        controlHelper = helper;
        helper.setControl(this);
    }

    public void registDataReceive(IDataReceive iDataReceive) {
        // contains uses equals, so registering the same receiver twice keeps one entry and it gets
        // each packet once.
        if (!mIdataReceiveList.contains(iDataReceive)) {
            mIdataReceiveList.add(iDataReceive);
        }
    }

    /**
     * Creates the manager only if it is absent and registers this object for its callbacks. It
     * also resets the state to DISCONNECTED without notifying anyone and refetches the log
     * manager.
     */
    private void initialize() {
        mBleConnState = WatchConstant.WatchBleState.DISCONNECTED;
        if (mWatchLeManager == null) {
            mWatchLeManager = new WatchLeManager(mContext);
        }
        mWatchLeManager.setManagerCallbacks(this);

        mLogManager = HyApplication.getContext().getLogManager();
    }

    public WatchLeManager getWatchLeManager() {
        return mWatchLeManager;
    }

    @Override
    public void connectDevice(BluetoothDevice device, BoundedDevice boundedDevice) {
        if (device == null || boundedDevice == null) {
            return;
        }

        // Calls made while already verified-connected are ignored, leaving the stored device and
        // bound record unchanged.
        if(isWatchConnected()){
            return;
        }

        mDevice = device;
        mBoundedDevice = boundedDevice;
        connectDevice(device);
    }

    @Override
    public void disConnectDevice() {
        // Keeps the manager instance, unlike release, so later connects reuse it.
        if (mWatchLeManager != null) {
            mWatchLeManager.disconnect();
            LogUtil.d("wl", "---disConnectDevice----");
            mWatchLeManager.close();
        }
    }

    /**
     * 判断是否已经连接或者连接中
     */
    public boolean isConnectedOrConnectting(){
        // Relies on the numeric order of WatchBleState values: any state at or above CONNECTING
        // counts, except the two verify failures, which allow a fresh connect.
        return getBleConnState() >= WatchConstant.WatchBleState.CONNECTING &&
                getBleConnState() != WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL &&
                getBleConnState() != WatchConstant.WatchBleState.CONNECTED_VERIFY_TIMEOUT;
    }
    /**
     * Guard order: Bluetooth must be on, at least 5 s must have passed since the last enqueued
     * connect, the app must not be marked killed, user info must be present, and no connection may
     * be active or pending. Example: a call 3 s after the previous one returns at once.
     */
    protected void connectDevice(final BluetoothDevice bluetoothDevice) {
        if (!BleScanConfig.isBluetoothOpen()||
                System.currentTimeMillis()-lastConnectTimes<=5*1000||
                isKillApp||
                HyApplication.mApp.getUserInfo()==null||
                isConnectedOrConnectting()
        ) {
            return;
        }
        if (mWatchLeManager == null) {
            initialize();
        }

        // If the manager refuses, nothing is queued and lastConnectTimes stays as it was.
        if (!mWatchLeManager.canConnect()){
            return;
        }

        // Hook run before each queued connect; the base version only recreates a missing manager.
        initBeforeConnect();

        /*这里使用请求队列管理器连接设备*/
        mWatchLeManager.connect(bluetoothDevice)
                .timeout(30000)//连接超时30s
                .useAutoConnect(false)//连接方式 false:快速连接 true：静默连接
                .fail((device, status) -> {
                    // Runs when the connect fails or hits the 30 s timeout, and does nothing more
                    // if Bluetooth is off or the manager was released in the meantime.
                    LogUtil.d(TAG, "Media-- connect failed:" + status);
                    if (!BleScanConfig.isBluetoothOpen()) {
                        return;
                    }
                    if (mWatchLeManager == null) {
                        return;
                    }
                    // Feeds the five-direct-retries check in reConnection.
                    retryCount++;
                    // A backlog of more than 3 queued tasks is cancelled instead of disconnecting,
                    // and this branch returns before the reconnect-failure dialog check.
                    if (mWatchLeManager.getTaskQueue() != null && mWatchLeManager.getTaskQueue().size() > 3) {
                        mWatchLeManager.cancelQueen();
                        LogUtil.d("wl", "连接失败--清空队列close--:" + status);
                        updateConnState(WatchConstant.WatchBleState.CONNECT_FAILED);
                        reConnection(bluetoothDevice);
                        return;
                    }
                    mWatchLeManager.disconnect();
                    LogUtil.d("wl", "连接失败--close--:" + status);
                    updateConnState(WatchConstant.WatchBleState.CONNECT_FAILED);
                    reConnection(bluetoothDevice);
                    LogUtil.d("wl", "connect---Ble搜索10次已绑定未连接设备，重连失败----:" + HyApplication.scanCount);
                    // Once the shared scan counter reaches 8, it is reset and the user is shown
                    // that automatic reconnect failed. Showing the dialog needs a current activity
                    // cast to AppCompatActivity, and any exception, such as a failed cast, is
                    // printed and ignored.
                    if (HyApplication.scanCount >= 8) {
                        HyApplication.scanCount = 0;
                        try {
                            // A non-null confirmDialog blocks a second dialog. The submit button
                            // and a later connection clear it again.
                            if (confirmDialog == null&&ActivityManager.getAppManager().currentActivity()!=null) {
                                confirmDialog = (ConfirmDialog) ConfirmDialog.newInstance()
                                        .setTitle(R.string.auto_reconnect_fail_title)
                                        .setMessage(R.string.auto_reconnect_fail_content)
                                        .setOneButton(true)
                                        .setGravity(Gravity.LEFT)
                                        .setSubmitOnclickListener(() -> {
                                            if (confirmDialog == null) {
                                                return;
                                            }
                                            confirmDialog.dismiss();
                                            confirmDialog = null;
                                        })
                                        .show(((AppCompatActivity)ActivityManager.getAppManager().currentActivity()).getSupportFragmentManager()
                                        );
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).enqueue();
        // Recorded only after a connect is enqueued; this starts the 5 s window checked above.
        lastConnectTimes=System.currentTimeMillis();
        // reConnection later uses this saved address to look up the bound device.
        SpUtil.put("last_connect_mac", bluetoothDevice.getAddress());
        LogUtil.d("wl", "设备开始连接。。。");

        // If the state is still DISCONNECTED or lower right after enqueuing, the reconnect cycle
        // is also scheduled, after clearing a backlog of more than 3 tasks.
        if (getBleConnState() <= WatchConstant.WatchBleState.DISCONNECTED) {
            if (mWatchLeManager != null && mWatchLeManager.getTaskQueue() != null && mWatchLeManager.getTaskQueue().size() > 3) {
                mWatchLeManager.cancelQueen();
            }
            reConnection(bluetoothDevice);
        }
    }

    protected void initBeforeConnect(){
        if (mWatchLeManager == null) {
            initialize();
        }
    }

    /**
     * Synchronized so concurrent callbacks see a consistent state. Repeated states are dropped, so
     * two DISCONNECTED reports in a row notify the listener only once.
     */
    public synchronized void updateConnState(int state) {
        // 278534 is always reported, even when unchanged
        if (state == WatchConstant.WatchBleState.GET_BATT_UPDATED) {
            notifyObservers(state);
            return;
        }

        if (mBleConnState == state) {
            return;
        }
        mBleConnState = state;
        notifyObservers(state);

    }

    @Override
    public int getBleConnState() {
        return mBleConnState;
    }

    /**
     * Ble设备就绪
     *
     * @param device
     */
    @Override
    public void onDeviceReady(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceReady");
        printMsg(TAG + " onDeviceReady ========");
        // Resets both retry counters, so the next failure starts again with direct retries.
        HyApplication.scanCount = 0;
        retryCount = 0;
    }

    /**
     * Ble固件读取结果回调Notification
     *
     * @param cmd
     * @param subCmd
     * @param data
     */
    @Override
    public void onDataRead(int cmd, int subCmd, byte[] data) {
        LogUtil.d(TAG, "connected--- onDataRead");
        // Logs the payload as hex, then passes the same array to every receiver in registration
        // order.
        String dataHex = NumUtil.dumpBytes(data);
        LogUtil.d(TAG, "received data size:" + data.length + " data:【" + dataHex + "】");
        for (IDataReceive iDataReceive : mIdataReceiveList) {
            iDataReceive.dataReceive(cmd, subCmd, data);
        }
    }

    /**
     * 设备正在连接中
     *
     * @param device
     */
    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceConnecting");
        printMsg(TAG + " onDeviceConnecting ========");

        updateConnState(WatchConstant.WatchBleState.CONNECTING);
    }

    /**
     * Ble设备连接成功
     *
     * @param device
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceConnected");
        printMsg(TAG + " onDeviceConnected ========");

        updateConnState(WatchConstant.WatchBleState.CONNECTED);

        // A successful connection closes the reconnect-failure dialog and clears the field, so a
        // later failure can show it again.
        if (confirmDialog != null && confirmDialog.isShow()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * 设备断开连接中
     *
     * @param device
     */
    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceDisconnecting");
        printMsg(TAG + " onDeviceDisconnecting ========");

    }

    /**
     * 设备连接已经断开
     *
     * @param device
     */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceDisconnected");
        printMsg(TAG + " onDeviceDisconnected ========");

        // reConnection only closes the link and starts a timer, so DISCONNECTED is published right
        // after without waiting for the retry.
        reConnection(device);
        updateConnState(WatchConstant.WatchBleState.DISCONNECTED);
    }

    /**
     * 设备连接丢失（意外断开）
     *
     * @param device
     */
    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        // Handled the same way as a normal disconnect: schedule a reconnect, then report
        // DISCONNECTED.
        reConnection(device);
        LogUtil.d(TAG, "connect--- onLinkLossOccurred");
        printMsg(TAG + " onLinkLossOccurred ========");

        updateConnState(WatchConstant.WatchBleState.DISCONNECTED);
    }

    /**
     * 打印log日志
     */
    @Override
    public void onLogDebug(String tag, String log, boolean isHex) {
        LogUtil.d(tag, log, isHex);
    }

    /**
     * 发现Bluetooth设备Service
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        LogUtil.d(TAG, "connect--- onServicesDiscovered");
        printMsg(TAG + " onServicesDiscovered ========");

    }

    /**
     * 出现错误
     */
    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        LogUtil.d("wl", "-----onError-----");
        printMsg(TAG + "onError ========");

        // Errors also trigger reconnection and report DISCONNECTED.
        reConnection(device);
        updateConnState(WatchConstant.WatchBleState.DISCONNECTED);
    }

    /**
     * 已配对
     */
    @Override

    public void onBonded(BluetoothDevice device) {

    }

    /**
     * 需要配对
     */
    @Override
    public void onBondingRequired(BluetoothDevice device) {

    }

    /**
     * 配对失败
     */
    @Override
    public void onBondingFailed(BluetoothDevice device) {

    }

    /**
     * 设备不支持
     */
    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceNotSupported");
        // An unsupported device still goes through the reconnect cycle, which keeps retrying as
        // long as the bound record exists.
        reConnection(device);
        updateConnState(WatchConstant.WatchBleState.DISCONNECTED);
    }

    /**
     * 指定服务匹配
     *
     * @param services
     */
    @Override
    public void onRegisteredServiceMatched(BluetoothGattCharacteristic[][] services) {

    }

    @Override
    public void sendBleCmdToDevice(int cmd, Object... params) {

    }

    @Override
    public void release() {
        printMsg(TAG + " release ========");
        // Sets the state directly, so the listener is not told.
        mBleConnState = WatchConstant.WatchBleState.DISCONNECTED;
        if(mWatchLeManager!=null){
            mWatchLeManager.disconnect().enqueue();
            mWatchLeManager.close();
        }
        // Dropping the manager makes the next connectDevice rebuild it through initialize.
        mWatchLeManager = null;
        mBoundedDevice = null;
        mDevice = null;
    }

    private void notifyObservers(final int state) {
        if (stateChangeListener == null) {
            return;
        }

        // Observable.just wraps the listener and observeOn moves the call onto the Android main
        // thread, so Bluetooth callback threads can report state. The state value is captured at
        // call time, and errors are only logged.
        Observable.just(stateChangeListener).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener -> {
                    listener.otStateChange(state, "");
                }, error -> {
                    LogUtil.d(TAG, "notifyObservers" + " error: " + error.getMessage());
                });
    }

    @Override
    public void setConnectStateChangeListener(IConnectStateChangeListener stateChangeListener) {
        // Only one listener is kept: setting another replaces it, and null stops notifications.
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * 已经绑定的手表
     *
     * @return 手表对象
     */
    @Override
    public BoundedDevice getBoundedDevice() {
        return mBoundedDevice;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return mDevice;
    }

    @Override
    public boolean isWatchConnected() {
        // Counts as connected only at or above CONNECTED_VERIFY_SUCC, a stricter test than
        // isConnectedOrConnectting.
        return getBleConnState() >= WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC;
    }

    /**
     * 清除手表对象
     */
    protected void clearDevice() {
        mDevice = null;
        mBoundedDevice = null;
    }


    @Override
    public ControlHelper getControlHelper() {
        return controlHelper;
    }

    /**
     * 断线重连
     */
    private void reConnection(final BluetoothDevice bluetoothDevice) {
        // Closes the current link, then looks up the bound device by the saved address; with no
        // bound record it returns, which ends the reconnect cycle.
        printMsg(TAG + " reConnection ========");
        try {
            if (mWatchLeManager != null) {
                mWatchLeManager.disconnect();
                mWatchLeManager.close();
            }

            String lastConnectMac = SpUtil.getString("last_connect_mac", "");
            BoundedDevice boundedDevice = null;
            if (DBManager.getInstance().getBoundedDeviceDao() != null) {
                boundedDevice = DBManager.getInstance().getBoundedDeviceDao().load(lastConnectMac);
            }

            if (boundedDevice == null) {
                return;
            }

            BluetoothDevice device;

            // When no device is passed, one is built from the bound record's address.
            if (bluetoothDevice == null) {
                device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boundedDevice.getAddress());
            } else {
                device = bluetoothDevice;
            }

            // Retries directly after 1.6 s while there are fewer than 5 failures or the last scan
            // was under 15 minutes ago; otherwise it scans first. Example: retryCount 6 with the
            // last scan 20 minutes ago takes the scan branch, resets retryCount to 0 and connects
            // 7.5 s later.
            if (retryCount < 5||System.currentTimeMillis()-lastScanTimes<SCAN_INTERVAL) {//小于5次直接连接
                final BluetoothDevice finalDevice = device;
                RxHelper.timer(1600, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        connectDevice(finalDevice);
                    }
                });
            } else {
                retryCount = 0;
                HyApplication.mApp.getBleScannerService().scanBle();
                // The extra 1.5 s moves the next allowed scan slightly past 15 minutes from now.
                lastScanTimes=System.currentTimeMillis()+1500;

                final BluetoothDevice finalDevice = device;
                RxHelper.timer(7500, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtil.d("wl", "connect---Ble搜索已绑定未连接设备----:" + finalDevice.getAddress());
                        // Scanning is stopped before connecting, once the 7.5 s scan window ends.
                        HyApplication.mApp.getBleScannerService().stopLeScanning();
                        connectDevice(finalDevice);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void printMsg(String msg) {
        // When the log manager is missing, it is fetched and this message is dropped; empty
        // messages are skipped.
        if (mLogManager == null) {
            mLogManager = HyApplication.getContext().getLogManager();
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mLogManager.print(msg);
    }
}
