/*
 * Keeps a Bluetooth LE link to a bound watch alive as a foreground service, and reconnects it
 * after drops, Bluetooth toggles, service start and database readiness. Every reconnect path ends
 * in connectDevice. On the first call it builds a brand-specific controller chosen by product id,
 * and it throttles attempts to one per 2 seconds through lastTime. The controller reports states
 * to otStateChange, which refreshes the ongoing notification, schedules timed retries and passes
 * each state to subscribed listeners. boundedDbWatch holds the reconnect target, and isAutoConnect
 * gates the timed retries. clearDevice turns retries off and drops the controller.
 */
package com.caldatro.haylou.service.watch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.event.BluetoothStateEvent;
import com.caldatro.haylou.event.DBInitEvent;
import com.caldatro.haylou.event.DelDeviceEvent;
import com.caldatro.haylou.event.ScanNotResultEvent;
import com.caldatro.haylou.service.btconfig.BleScanConfig;
import com.caldatro.haylou.service.btconfig.BluetoothReceiver;
import com.caldatro.haylou.service.callback.IConnectStateChangeListener;
import com.caldatro.haylou.service.callback.OnBleStateChangListener;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.control.WatchBleControlImpl;
import com.caldatro.haylou.service.watch.haylou.HaylouControlHelper;
import com.caldatro.haylou.service.watch.haylou.HaylouWatchControl;
import com.caldatro.haylou.service.watch.youcy.YoucyControlHelper;
import com.caldatro.haylou.service.watch.youcy.YoucyWatchControl;
import com.caldatro.haylou.ui.launch.LaunchActivity;
import com.caldatro.haylou.utils.AudioManagerUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MusicControl;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.global.LogManager;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.List;

import constants.CommonDataDefinitions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class WatchComService extends Service implements IConnectStateChangeListener,
        AudioManagerUtil.OnPlayStateChangeListener {
    /**
     * Filled by subscribe and read by otStateChange. subscribe's contains check stops the same
     * listener being added twice.
     */
    private List<OnBleStateChangListener> listeners = new ArrayList<>();
    /**
     * The same id is used for startForeground and notify, so each update replaces the one ongoing
     * notification.
     */
    private final int NOTIFICATION_ID = 0x13;
    /**
     * Stays null until the first buildNotification call, and whether it is null decides if
     * buildNotification creates a notification or updates the existing one.
     */
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;

    /**
     * Time of the last connect attempt, used for the 2000 ms throttle in connectDevice, and reset
     * to 0 in onDestroy so a later attempt is not held back.
     */
    private long lastTime = 0L;
    /**
     * connectDevice sets this to true and clearDevice sets it to false. Timed and Bluetooth-on
     * reconnects only run while it is true.
     */
    private boolean isAutoConnect = true;
    private final String TAG = "WatchComService--";
    WatchBleControlImpl mWatchBleControl;
    AudioManagerUtil audioManagerUtil;
    private LogManager mLogManager;
    /**
     * Time of the last real connect attempt. otStateChange uses it so that at most one 10-second
     * retry is scheduled in any 10-second window.
     */
    private long preTryAutoConnect = 0;
    /**
     * otStateChange sets this on every state report and clears it after scheduling forceConnect,
     * so the 70-second timer can tell whether any report arrived since.
     */
    private boolean hasBleStateChanged = false;
    private BluetoothReceiver bluetoothReceiver;

    @Override
    public void onCreate() {

        super.onCreate();
        LogUtil.d("wl", "WatchComService----onCreate");
        // Starts in the foreground at once with the disconnected text, before any connection
        // exists.
        startForeground(NOTIFICATION_ID, buildNotification(WatchConstant.WatchBleState.DISCONNECTED));
        //注册EventBus
        EventBus.getDefault().register(this);

        audioManagerUtil = new AudioManagerUtil(this);
        audioManagerUtil
                .setOnPlayStateChangeListener(this)
                .registerAudioPlaybackCallback();

        mLogManager = HyApplication.getInstance().getLogManager();
        listenBtStateChange();

        try {
            // Reconnects at creation only when the database is open. If it is not, the DBInitEvent
            // branch of eventPost tries again once the database is ready.
            if ((DBManager.getInstance() != null) && (DBManager.getInstance().getDaoSession() != null) && !DBManager.getInstance().isClose()) {
                String lastConnectMac =SpUtil.getString("last_connect_mac","");
                // Looks up the bound device record saved under the last connected address.
                BoundedDevice tempBoundedDevice = DBManager.getInstance().getBoundedDeviceDao().load(lastConnectMac);
                // 服务启动时，检查蓝牙设备是否连接，未连接时自动重连。
                if (tempBoundedDevice != null && HyApplication.mApp.getUserInfo() != null &&
                        !isWatchConnected()) {
                    // Passing a null BluetoothDevice makes connectDevice resolve it from the
                    // stored address.
                    connectDevice(null,tempBoundedDevice);
                    LogUtil.d("wl","回连机制----App 在服务启动时， 检查蓝牙设备是否连接， 未连接时自动重连");
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command calls startForeground again with the disconnected state, which also
        // resets the notification text to the disconnected message.
        startForeground(NOTIFICATION_ID, buildNotification(WatchConstant.WatchBleState.DISCONNECTED));

        // The media controller is set up only when notification-listener access is granted and the
        // API level is 21 or above.
        if (PermissionUtils.isNotificationListenersEnabled(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MusicControl.getInstance(this).initMediaController();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void connectDevice(BluetoothDevice bluetoothDevice,BoundedDevice boundedDevice) {

            System.currentTimeMillis();

            // Resolves the remote device from the bound record's address through the default
            // adapter.
            if (bluetoothDevice == null) {
                bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boundedDevice.getAddress());
            }
            // Returns without doing anything if either device is still missing.
            if (boundedDevice == null || bluetoothDevice == null) {
                return;
            }
            // Any connect request turns auto-connect back on after clearDevice.
            isAutoConnect = true;

            // When a controller already exists, this path only throttles and retries, and it
            // always returns.
            if (mWatchBleControl != null) {
                Log.e("WatchComService--", "mWatchBleControl: "+mWatchBleControl);

                // Tries only when not blocked by isKillApp and when at least 2000 ms have passed,
                // or the clock went backwards. With lastTime=10000, now=11500 gives 1500 and is
                // skipped, while now=12100 gives 2100 and tries.
                if ((!mWatchBleControl.isKillApp) && ((System.currentTimeMillis() - lastTime < 0)
                        || System.currentTimeMillis() - lastTime >= 2000L)) {
                    // Skips if the controller is already connected or connecting. The timestamps
                    // move only on a real attempt.
                    if (!mWatchBleControl.isConnectedOrConnectting()) {
                        mWatchBleControl.connectDevice(bluetoothDevice, boundedDevice);
                        lastTime = System.currentTimeMillis();

                        preTryAutoConnect = System.currentTimeMillis();
                    }
                }
                return;
            }else {
                // Product ids YCY_LS02, LS04 and LS05 get the Youcy controller, and all others get
                // the Haylou one. The choice stays until clearDevice nulls the controller.
                int pid = boundedDevice.getPid();
                if (pid == WatchConstant.Pid.YCY_LS02 || pid == WatchConstant.Pid.YCY_LS04 || pid == WatchConstant.Pid.YCY_LS05) {
                    mWatchBleControl = new YoucyWatchControl(this, new YoucyControlHelper());
                }else {
                    mWatchBleControl = new HaylouWatchControl(this, new HaylouControlHelper());
                }
            }

            // Runs only for a newly created controller. lastTime is usually far in the past here,
            // so the 2000 ms check passes unless an attempt happened within the last 2 seconds.
            if (mWatchBleControl != null && !mWatchBleControl.isConnectedOrConnectting()
                    && !mWatchBleControl.isKillApp) {
                if (System.currentTimeMillis() - lastTime >= 2000L) {
                    lastTime = System.currentTimeMillis();
                    // The listener is attached only when the controller is created, which routes
                    // its state reports to otStateChange.
                    mWatchBleControl.setConnectStateChangeListener(this);
                    mWatchBleControl.connectDevice(bluetoothDevice, boundedDevice);
                    preTryAutoConnect = System.currentTimeMillis();

                    LogUtil.d("wl", "ble 自动重连" + "Mac:" + bluetoothDevice.getAddress() + ", name:" + bluetoothDevice.getName());
                }
            }
    }

    /**
     * Setting isKillApp blocks every later connectDevice attempt until changeIsKillAppState clears
     * it. The state is then pushed as DISCONNECTED.
     */
    public void disConnectDevice() {
        if (mWatchBleControl != null) {
            mWatchBleControl.isKillApp = true;
            mWatchBleControl.disConnectDevice();
            mWatchBleControl.updateConnState(WatchConstant.WatchBleState.DISCONNECTED);
        }
    }

    /**
     * Re-enables connection attempts after disConnectDevice.
     */
    public void changeIsKillAppState() {
        if (mWatchBleControl != null) {
            mWatchBleControl.isKillApp = false;
        }
    }

    /**
     * Turns auto-connect off and drops the controller, so the next connectDevice builds a fresh
     * one by product id.
     */
    public void clearDevice() {
        isAutoConnect = false;
        if (mWatchBleControl != null) {
            mWatchBleControl.release();
            mWatchBleControl = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder instance.
        return new WatchBleComServiceBinder();
    }

    /**
     * Called by the controller on every state change. It handles verification results, schedules
     * reconnects on disconnect-type states, refreshes the notification, then notifies listeners.
     */
    @Override
    public void otStateChange(int state, String mac) {
        hasBleStateChanged = true;
        // When verification is cancelled, the controller is released and auto-reconnect stops.
        if (state == WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL) {
            clearDevice();
        } else if (state == WatchConstant.WatchBleState.CONNECTED_VERIFY_CONFIRM) {
            // When verification is confirmed, the controller's device becomes the reconnect
            // target, but only if none is set yet.
            if (boundedDbWatch == null) {
                boundedDbWatch = mWatchBleControl.getBoundedDevice();
            }
        } else if (state <= WatchConstant.WatchBleState.DISCONNECTED  ) {
            if (BleScanConfig.isBluetoothOpen()) {
                // A 10 s retry is scheduled only if no attempt or schedule happened in the last 10
                // s. If the last attempt was at t=0, a drop at t=4 s schedules nothing, while a
                // drop at t=12 s schedules a retry at t=22 s.
                if (System.currentTimeMillis() - preTryAutoConnect >= 10000L) {

                    if (isAutoConnect && boundedDbWatch != null) {
                        preTryAutoConnect = System.currentTimeMillis();
                        RxHelper.timer(10000L, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                connectBoundedDevice();
                            }
                        });
                    }
                }
                // forceConnect is armed on every disconnect report while Bluetooth is on, outside
                // the 10 s window check. Clearing the flag afterwards lets its timer detect 70 s
                // without any report.
                forceConnect();
                hasBleStateChanged = false;
            }
        }

        // With no builder yet, the notification must be started as foreground. Otherwise
        // buildNotification posts the update itself.
        if (builder == null) {
            startForeground(NOTIFICATION_ID, buildNotification(state));
        } else {
            buildNotification(state);
        }

        // The early return only skips dispatch to listeners, because the notification has already
        // been updated above.
        if (listeners == null || listeners.size() == 0) return;

        LogUtil.d(WatchComService.class.getSimpleName(), "state = " + Integer.toHexString(state));
        for (OnBleStateChangListener item : listeners) {
            if (item != null) {
                // Each listener call is wrapped on its own, so one that throws does not stop the
                // rest.
                try {
                    item.onChange(state, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 70秒内没有收到蓝牙连接状态变化时，调用回连接口。
     */
    private void forceConnect() {
        // After 70 s, reconnects only if hasBleStateChanged is still false, meaning no state
        // report came in meanwhile.
        RxHelper.timer(70 * 1000L, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (!hasBleStateChanged) {
                    connectBoundedDevice();
                }
            }
        });
    }

    /**
     * The last text shown. States without a case in the switch reuse it, so intermediate states
     * keep the previous message.
     */
    private String mLastNotificationText;

    public Notification buildNotification(int state) {
        String text = Utils.getString(R.string.ble_disconntect);
        String prefix = "";
        // Adds the device name as a prefix when the controller has a bound device. The
        // disconnected text never carries the prefix.
        if (getBoundedDevice() != null) {
            prefix = getBoundedDevice().getName() + " ";
        }
        switch (state) {
            case WatchConstant.WatchBleState.DISCONNECTED:
                text = Utils.getString(R.string.ble_disconntect);
                break;

            case WatchConstant.WatchBleState.CONNECTING:
                text = prefix + Utils.getString(R.string.connectting);
                break;

            case WatchConstant.WatchBleState.CONNECT_FAILED:
                text = prefix + Utils.getString(R.string.ble_conn_failed);
                break;

            case WatchConstant.WatchBleState.CONNECTED:
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC:
            case WatchConstant.WatchBleState.CONNECTED_IDLE:
                text = prefix + Utils.getString(R.string.connected);
                break;

            case WatchConstant.WatchBleState.CONNECTED_READING_DATA:
                text = prefix + Utils.getString(R.string.reading_data);
                break;

            default:
                // An unlisted state keeps the prior text. For example, after CONNECTED it keeps
                // "<name> connected" instead of falling back to disconnected.
                if (!TextUtils.isEmpty(mLastNotificationText)) {
                    text = mLastNotificationText;
                }
                break;
        }
        mLastNotificationText = text;
        // Update path: change the text, post under the same id, and return a freshly built copy.
        if (builder != null) {//已经构造好builder，更新通知内容
            builder.setContentText(text);
            notificationManager.notify(NOTIFICATION_ID, builder.build());
            return builder.build();
        } else {//未构造builder，首次构造builder
            // notificationManager is assigned only here, on the first build, and the update path
            // above relies on it.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // From API 26, a low-importance channel is created that uses the package name as both
            // its id and its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = getPackageName();
                String description = getPackageName();
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(id, description, importance);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);

                builder = new NotificationCompat.Builder(this, id);
            } else {
                // 通知
                builder = new NotificationCompat.Builder(this);
            }

            // 启动Activity PendingIntent
            Intent launchIntent = new Intent(this, LaunchActivity.class);
            // Tapping the notification opens LaunchActivity. The PendingIntent is created
            // immutable.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent,
                    PendingIntent.FLAG_IMMUTABLE);

            // The first build does not post the notification. The caller hands it to
            // startForeground.
            return builder
                    .setSmallIcon(R.mipmap.logo_haylou)
                    .setContentTitle(Utils.getString(R.string.app_name))
                    .setContentText(text)
                    .setWhen(System.currentTimeMillis())//通知生成的时间,会在通知信息里显示
                    .setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_MAX)//设置该通知优先级
                    .setOngoing(true)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                    .setOnlyAlertOnce(true)//表示通知于二次显示时，不重复alter
                    .build();
        }

    }

    /**
     * When Bluetooth comes on, waits 2 s and then reconnects to the target, provided auto-connect
     * is on and a target exists.
     */
    private BluetoothReceiver.OnBtStateChangeListener onBtStateChangeListener = new BluetoothReceiver.OnBtStateChangeListener() {
        @Override
        public void onBluetoothStateChange(boolean isBluetoothOn) {
            if (isBluetoothOn && isAutoConnect && boundedDbWatch != null) {
                RxHelper.timer(2000L, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        connectBoundedDevice();
                    }
                });

            }

        }
    };

    private void listenBtStateChange() {
        bluetoothReceiver =
                new BluetoothReceiver(this, onBtStateChangeListener);
        // onDestroy unregisters this receiver.
        bluetoothReceiver.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("wl", "WatchComService----onDestroy");
        lastTime = 0L;

        if (bluetoothReceiver !=null) bluetoothReceiver.unRegister();
        if (audioManagerUtil != null) audioManagerUtil.unregisterAudioPlaybackCallback();
        EventBus.getDefault().unregister(this);
        // Also turns auto-connect off, so timers that are still pending cannot restart a
        // connection through the existing controller.
        clearDevice();
    }

    /**
     * Duplicates are ignored. A null entry can be stored, but dispatch skips null entries.
     */
    public void subscribe(OnBleStateChangListener onBleStateChangListener) {
        if (listeners != null && !listeners.contains(onBleStateChangListener)) {
            listeners.add(onBleStateChangListener);
        }
    }

    public void unsubscribe(OnBleStateChangListener onBleStateChangListener) {
        if (listeners != null) {
            listeners.remove(onBleStateChangListener);
        }
    }

    /**
     * Returns null before the first connect or after clearDevice.
     */
    public WatchBleControlImpl getmWatchBleControl() {
        return mWatchBleControl;
    }

    public ControlHelper getControlHelper() {
        if (mWatchBleControl == null) {
            return null;
        }
        return mWatchBleControl.getControlHelper();
    }

    /**
     * Reports not connected when no controller exists.
     */
    public boolean isWatchConnected() {
        if (mWatchBleControl == null) {
            return false;
        }
        return mWatchBleControl.isWatchConnected();
    }

    public BoundedDevice getBoundedDevice() {
        if (mWatchBleControl == null) {
            return null;
        }
        return mWatchBleControl.getBoundedDevice();
    }

    public class WatchBleComServiceBinder extends Binder {
        /**
         * Also registers this instance with the application, so code that is not bound can reach
         * the service.
         */
        public WatchComService getService() {
            HyApplication.mApp.setWatchBleComService(WatchComService.this);
            return WatchComService.this;
        }
    }

    /**
     * Delivered on the main thread. Event types with no matching branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BaseEvent baseEvent) {
        //数据库初始化后检查当前蓝牙设备是否连接，如果未连接则自动连接。
        if (baseEvent instanceof DBInitEvent) {
            LogUtil.d("DBInitEvent--", "DBInitEvent 接收到了。。。。");
            // Once the database is ready, reloads the reconnect target and tries to connect at
            // once.
            boundedDbWatch = BleScanConfig.getBoundedWatchDevice();
            connectBoundedDevice();

        } else if (baseEvent instanceof BleDeviceEvent) {
            // 不做处理
        } else if (baseEvent instanceof ScanNotResultEvent) {
            // 不做处理
        } else if (baseEvent instanceof AddBoundDeviceEvent) {
            // Adding or deleting a device only refreshes the target and does not start a
            // connection.
            boundedDbWatch = BleScanConfig.getBoundedWatchDevice();

        } else if (baseEvent instanceof DelDeviceEvent) {
            boundedDbWatch = BleScanConfig.getBoundedWatchDevice();
        } else if (baseEvent instanceof BluetoothStateEvent) {

            // Bluetooth on schedules the same 2 s delayed reconnect as the receiver callback.
            // Bluetooth off forces DISCONNECTED on the controller.
            if (((BluetoothStateEvent) baseEvent).isBluetoothOn) {
                if (isAutoConnect && boundedDbWatch != null) {
                    RxHelper.timer(2000L, new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            connectBoundedDevice();
                        }
                    });
                }
            } else if (mWatchBleControl != null) {
                mWatchBleControl.updateConnState(WatchConstant.WatchBleState.DISCONNECTED);
            }

        }
    }

    /**
     * The reconnect target used by timers and events. It is set from BleScanConfig in eventPost
     * and from the controller when verification is confirmed.
     */
    private BoundedDevice boundedDbWatch;
    /**
     * Time of the previous connectBoundedDevice call, used only to log the interval between calls.
     */
    private long lastBoundConnectTime = 0L;

    private void connectBoundedDevice() {
        if (boundedDbWatch != null) {

            // connectDevice may still skip this attempt because of its throttle or the isKillApp
            // flag. The logged interval is the gap in milliseconds divided by 1000.
            connectDevice(null, boundedDbWatch);
            long tempNow = System.currentTimeMillis();
            LogUtil.d("connectBoundedDevice--", "connectBoundedDevice 间隔时间 = " + NumUtil.devide(tempNow - lastBoundConnectTime, 1000F, 2));
            lastBoundConnectTime = tempNow;
        }
    }

    /**
     * 处理扫描设备时，是否搜索到有重连设备
     *
     * @param baseEvent
     */
    private void scanBleResultHandle(BleDeviceEvent baseEvent) {
        //未开启自动重连状态，不做处理
        if (isAutoConnect == false) return;

        BluetoothDevice bluetoothDevice = null;
        BoundedDevice boundedDevice = null;

        // Acts only when a user is logged in and the scanned packet type is a watch.
        if (HyApplication.mApp.getUserInfo() != null && baseEvent.bleDataInfo.getpType() == CommonDataDefinitions.HAYLOU_PTYPE_WATCH) {
            // Looks up the record by the scanned address, and falls back to the controller's
            // current device.
            boundedDevice = DBManager.getInstance().getBoundedDeviceDao().load(baseEvent.bleDataInfo.getrLaddress());
            if (boundedDevice == null && mWatchBleControl != null) {
                boundedDevice = mWatchBleControl.getBoundedDevice();
            }

            // Connects only when the chosen record's address matches the scanned one, using the
            // scanned device object.
            if (boundedDevice != null && boundedDevice.getAddress().equals(baseEvent.bleDataInfo.getrLaddress())) {
                bluetoothDevice = baseEvent.bleDataInfo.getDev();
                connectDevice(bluetoothDevice,boundedDevice);
            }
        }
    }

    private void scanBleEmptyResultHandle() {

        //未开启自动重连状态，不做处理
        if (isAutoConnect == false) return;
        LogUtil.d("wl", "ScanCallback-  --- 搜索不到设备 响应111 ");


        // Stops if the DAO is not available.
        if (DBManager.getInstance().getBoundedDeviceDao() == null) return;

            String lastConnectMac = SpUtil.getString("last_connect_mac","");
            BoundedDevice boundedDevice = DBManager.getInstance().getBoundedDeviceDao().load(lastConnectMac);
            // Reconnects only with a logged-in user and a saved watch-type record for the last
            // connected address.
            if (HyApplication.mApp.getUserInfo() != null && boundedDevice != null &&
                    boundedDevice.getType() == CommonDataDefinitions.HAYLOU_PTYPE_WATCH) {
                BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(boundedDevice.getAddress());
                connectDevice(bluetoothDevice,boundedDevice);
                LogUtil.d("wl", "ScanCallback-  --- 搜索不到设备 响应22222 ");
            }
    }

    /**
     * Playback state changes are received but not acted on.
     */
    @Override
    public void onPlayStateChange(boolean isPlay) {
    }
}
