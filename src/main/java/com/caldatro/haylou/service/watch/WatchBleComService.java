/*
 * Runs a long-lived Android service that keeps one watch's Bluetooth LE link, mirrors its
 * connection state in a foreground notification, and drives the data sync after the watch
 * authenticates. Connection callbacks and handler messages feed updateConnState, which stores the
 * state, refreshes the notification, and registers for scan events only while not connected. Once
 * the control reports state 278532, handler messages chain: watch setup, then step, sleep,
 * heart-rate and sport history requests. Each _finish message notifies content observers and
 * schedules the next request. The last one saves the sync date used as the next start date. Public
 * methods push phone notifications, call state and media-key actions to the watch.
 */
package com.caldatro.haylou.service.watch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.bluetooth.watch.WatchLeManager;
import com.caldatro.haylou.bluetooth.watch.WatchLeManagerCallbacks;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.MsgNotifyAppItem;
import com.caldatro.haylou.db.entity.MsgNotifyEntity;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.BleDeviceEvent;
import com.caldatro.haylou.service.btconfig.BleScanConfig;
import com.caldatro.haylou.service.control.IWatchBleControl;
import com.caldatro.haylou.service.watch.youcy.YoucyWatchReceivedDataParser;
import com.caldatro.haylou.ui.launch.LaunchActivity;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import constants.CommonDataDefinitions;
import constants.WatchServiceActivityMessageId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 手表的蓝牙通信服务
 */
@Deprecated
public class WatchBleComService extends Service implements WatchLeManagerCallbacks {
    private static final String TAG = "WatchBleComService--";
    private IWatchBleControl mWatchControl;

    /**
     * Last state passed to updateConnState; it selects the notification text and, masked with
     * 0x44000, the connected test.
     */
    private int bleConnState = 0;
    /**
     * Set true when the sport sync finishes and reset on disconnect or link loss; no method shown
     * here reads it except into an unused local.
     */
    boolean hasInit;

    /**
     * 同步数据的时长以及对应的时间
     */
    private int stepCounter = 0;
    private int sleepCounter = 0;
    private int hearCounter = 0;
    private int sportCounter = 0;
    /**
     * Start date for history requests; onDeviceReady overwrites these defaults before any sync
     * runs.
     */
    private int year = 4, month = 4, day = 20;
    private int historyDays = 7;//一次同步7天的数据

    /**
     * 是否在运动情况下
     */
    private boolean IS_SPORTING = false;

    private WatchLeManager mWatchLeManager = null;
    private WatchReceivedDataPaser mWatchReceivedDataPaser = null;
    private WatchAsIpc mWatchAsIpc = null;

    private boolean isWatchConnected = false;
    BoundedDevice boundedDevice;
    BluetoothDevice device;
    MsgNotifyEntity notifyEntity;

    /**
     * The same id is used for startForeground and for later notify calls, so each update replaces
     * the one ongoing notification.
     */
    private final int NOTIFICATION_ID  = 19;
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;
    MediaPlayer mediaPlayer;

    /**
     * Needs at least one argument; newState[0] is the state. A lone argument equal to the stored
     * state returns early, while any extra argument (as updateNotifycation passes) forces a
     * rebuild. The first call has no builder yet, so it starts the service in the foreground;
     * later calls only repost the text.
     */
    private void updateConnState(int... newState) {
        if (bleConnState == newState[0] && newState.length == 1) return;
        bleConnState = newState[0];
        if (builder == null) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }else {
            buildNotification();
        }
        // Entering state 278530 drops the held device, contact settings and notify entity.
        if (newState[0] == 278530) {
            clearDevice();
        }
        // 0x44000 掩码下等于 278528 表示已连接
        if (((bleConnState & 0x44000)
                == WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTED) && EventBus.getDefault().isRegistered(WatchBleComService.this)) {
            // Scan events are only wanted while not connected: 278534 is 0x44006, which masks to
            // 0x44000, so during a sync the service stays unregistered and BleDeviceEvent cannot
            // start a second connect.
            EventBus.getDefault().unregister(WatchBleComService.this);
        } else if ((bleConnState & 0x44000) != WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTED
                && !EventBus.getDefault().isRegistered(WatchBleComService.this)) {
            EventBus.getDefault().register(WatchBleComService.this);
        }
        LogUtil.d(TAG, String.format("updatedConnState:0x%x", bleConnState));
    }

    public void updateNotifycation(){
        // Takes the state from the control rather than the stored field, and the extra 1 bypasses
        // the same-state shortcut.
        updateConnState(getBleConnState(),1);
    }

    public void connectDevice(BluetoothDevice device, BoundedDevice boundedDevice) {
        // Returns without a logged-in user, without a device, or when the stored state is already
        // connected (masked) or connecting. boundedDevice must be non-null past this point,
        // because the log reads its pid.
        if(HyApplication.mApp.getUserInfo()==null) return;
        if (device == null) return;
        if ((bleConnState & 0x44000)
                == WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTED || bleConnState == WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTING)
            return;//已经连接或者正在连接
        LogUtil.d(TAG, "connectDevice pid:" + boundedDevice.getPid() + "  address:" + device.getAddress());
        mWatchControl.connectDevice(device, boundedDevice);
    }

    public void disConnectDevice() {
        mWatchControl.disConnectDevice();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d(TAG, "onCreate:" + this + " getApplicationContext:" + this.getApplicationContext());
        LogUtil.d("Media---onCreate----  " + this.hashCode());

        // The first state update also starts the foreground notification and registers for scan
        // events.
        updateConnState(WatchServiceActivityMessageId.WATCH_BLE_STATE_DISCONNECTED);
    }

    /**
     * Callers in this process post WatchServiceActivityMessageId messages to this handler to drive
     * sync and commands.
     */
    public Handler getWatchServiceMessageHandler() {
        return mMessageHandler;
    }

    public WatchAsIpc getmWatchAsIpc() {
        LogUtil.d(TAG, "getmWatchAsIpc:" + mWatchAsIpc);
        return mWatchAsIpc;
    }

    private void testUpdatePanel() {
        try {
            File file = new File("");
            FileInputStream fis = new FileInputStream(file);
            int size = fis.available();
            byte[] buffer = new byte[size];
            LogUtil.d(TAG, "UI size:" + size);
            fis.read(buffer);
            fis.close();
            mWatchAsIpc.updateWatchUI(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Messengers of client activities; regisiterMessenger keeps each one only once.
     */
    private ArrayList<Messenger> mActivityClients = new ArrayList();

    /**
     * Created with no looper argument, so it runs on the thread that built the service; every sync
     * step and test step is serialised through it.
     */
    private Handler mMessageHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Stores the reply Messenger and answers it with
                // MESSAGE_NOTIFY_ACTIVITY_REGISTERED so the client knows registration took effect.
                case WatchServiceActivityMessageId.MSG_REGISTER_ACTIVITY_CLIENT://添加mActivityClients
                    Messenger messenger = message.replyTo;
                    regisiterMessenger(messenger);
                    try {
                        Message message1 = new Message();
                        message1.what = WatchServiceActivityMessageId.MESSAGE_NOTIFY_ACTIVITY_REGISTERED;
                        messenger.send(message1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    LogUtil.d(TAG, "received activity client size:" + mActivityClients.size());
                    break;

                case WatchServiceActivityMessageId.MSG_UNREGISTER_ACTIVITY_CLIENT:
                    if (mActivityClients != null) {
                        mActivityClients.remove(message.replyTo);
                        LogUtil.d(TAG, "unregister activity client total clients:" + mActivityClients.size());
                    }
                    break;

                case WatchConstant.Msg.SEND_BLE_CMD://ui下发命令至ble控制
                    sendCmdToWatchControl(message.arg1);
                    break;

                case WatchServiceActivityMessageId.MSG_CONN_STATE_CHANGE://ui获取到最新的ble状态

                    updateConnState(message.arg1);
                    // Tests the state held by the control, not the argument just stored. Only
                    // 278532 starts setup, saves boundedDevice as a bound device and posts
                    // AddBoundDeviceEvent.
                    if (getBleConnState() == 278532) {
                        LogUtil.d(TAG, "connect--- 认证成功，开始初始化");
                        mMessageHandler.sendEmptyMessageDelayed(WatchServiceActivityMessageId.MSG_SET_WATCH_DATA_TIME, 5);
                        DBManager.getInstance().getBoundedDeviceDao().insertOrReplace(boundedDevice);
                        EventBus.getDefault().post(new AddBoundDeviceEvent(boundedDevice));
                    }
                    break;

                case WatchServiceActivityMessageId.MSG_SET_WATCH_DATA_TIME://初始化手表
                    // Runs after the 5 ms delay: sets date and time and parameters, sends a
                    // do-not-disturb setting, asks for version and battery, and reports whether
                    // music is playing.
                    mWatchAsIpc.setDataAndTime();
                    mWatchAsIpc.updateWatchParameters();
                    mWatchAsIpc.setNoDisturbanceMode("12345");
                    mWatchAsIpc.requestVersionInfo();
                    mWatchAsIpc.requestBatteryInfo();

                    updateMusicState(true);
                    // Step history is the first link of the chain; the steps _finish message leads
                    // to sleep, then heart rate, then sport.
                    mMessageHandler.sendEmptyMessageDelayed(WatchServiceActivityMessageId.MSG_READ_STEPS_DATA, 50);
                    break;

                case WatchServiceActivityMessageId.MSG_READ_STEPS_DATA://同步计步数据
                    // 278534 marks sync in progress; buildNotification shows it as connected.
                    updateConnState(278534);
                    LogUtil.d(TAG, "start request history steps data");
                    // Steps, heart rate and sport requests start at the year, month and day set in
                    // onDeviceReady; the sleep request takes no date.
                    mWatchAsIpc.requestHistorySteps(year, month, day);
                    break;
                case WatchServiceActivityMessageId.MSG_READ_SLEEP_DATA://同步睡眠数据
                    LogUtil.d(TAG, "start request history sleeping data");
                    mWatchAsIpc.requestHistorySleepingData();
                    break;
                case WatchServiceActivityMessageId.MSG_READ_HEARRATE_DATA://同步心率
                    updateConnState(278534);
                    LogUtil.d(TAG, "start request history heart rate data");
                    mWatchAsIpc.requestHistoryHeartRateData(year, month, day);
                    break;
                case WatchServiceActivityMessageId.MSG_READ_SPORT_DATA://同步运动数据
                    LogUtil.d(TAG, "start request history sport data");
                    mWatchAsIpc.requestHistorySportData(year, month, day, 0, 0);
                    break;

                case WatchServiceActivityMessageId.MSG_READ_STEPS_DATA_finish://同步步数完成
                    // Tells content observers of CONTENT_URI that new data is stored before the
                    // next request is queued 100 ms later.
                    getContentResolver().notifyChange(MyContentProvider. CONTENT_URI,null);

                    mMessageHandler.sendEmptyMessageDelayed(WatchServiceActivityMessageId.MSG_READ_SLEEP_DATA,
                            100);
                    break;
                case WatchServiceActivityMessageId.MSG_READ_SLEEP_DATA_finish://同步睡眠完成
                    getContentResolver().notifyChange(MyContentProvider. CONTENT_URI,null);
                    mMessageHandler.sendEmptyMessageDelayed(WatchServiceActivityMessageId.MSG_READ_HEARRATE_DATA, 100);
                    break;
                case WatchServiceActivityMessageId.MSG_READ_HEARRATE_DATA_finish://同步心率完成
                    getContentResolver().notifyChange(MyContentProvider. CONTENT_URI,null);
                    mMessageHandler.sendEmptyMessageDelayed(WatchServiceActivityMessageId.MSG_READ_SPORT_DATA, 200);
                    break;

                case WatchServiceActivityMessageId.MSG_READ_SPORT_DATA_finish://同步所有数据完成
                    boolean isUpdate = hasInit;
                    getContentResolver().notifyChange(MyContentProvider. CONTENT_URI,null);

                    hasInit = true;
                    // The key holds the watch address, so each watch keeps its own last-sync date;
                    // onDeviceReady reads it back as the next start date.
                    SpUtil.put("watch_update_data_date"+boundedDevice.getAddress(), DateUtils.getStringDateShort(System.currentTimeMillis()));
                    // 278535 marks the sync finished; the notification still reads as connected.
                    updateConnState(278535);
                    break;
                default:
                    handleTestMessages(message);
                    break;
            }
        }
    };

    /**
     * Forwards message.arg1 as the what of a new message to each registered client. The try wraps
     * the whole loop, so one failed send skips the remaining clients.
     */
    private void updateConnStateToActivity(Message message) {

        try {
            if (mActivityClients != null && message != null) {
                Iterator client = mActivityClients.iterator();
                while (client.hasNext()) {
                    Messenger messenger = (Messenger) client.next();
                    Message message1 = new Message();
                    message1.what = message.arg1;
                    messenger.send(message1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d("Media---onDestroy  "+this.hashCode());
        if (mWatchLeManager != null) {
            mWatchLeManager.disconnect().enqueue();
        }
        stopForeground(true);
        stopSelf();
         // Unregisters even when the last state update left the service unregistered.
         EventBus.getDefault().unregister(this);
    }


    /**
     * Writes generated data to the watch, one day every 5 seconds, for steps (type 1), sleep (2),
     * heart rate (3) and sport (4). arg1 carries the day and arg2 the sport slot.
     */
    private void handleTestMessages(Message message) {
        switch (message.what) {
            case WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_0://开始生成测试数据
                Message message1 = new Message();
                message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_STEP;
                // With day 20 and historyDays 7 the sweep starts at day 13.
                message1.arg1 = day -historyDays;
                mMessageHandler.sendMessageDelayed(message1, 0);
                break;

            case WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_STEP://生成计步测试数据
                message1 = new Message();
                stepCounter++;
                mWatchAsIpc.sendGenerateTestDataCommand(year, month, message.arg1, 1, 0);
                // The counter is raised before this test, so a sweep sends 8 days, 13 to 20,
                // before moving to sleep from day 13 again.
                if (stepCounter > historyDays) {
                    stepCounter = 0;
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SLEEP;
                    message1.arg1 = day -historyDays;
                } else {
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_STEP;
                    message1.arg1 = ++message.arg1;
                }
                mMessageHandler.sendMessageDelayed(message1, 5000);
                break;

            case WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SLEEP://生成睡眠测试数据
                message1 = new Message();
                sleepCounter++;
                mWatchAsIpc.sendGenerateTestDataCommand(year, month, message.arg1, 2, 0);
                if (sleepCounter > historyDays) {
                    sleepCounter = 0;
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_HEATRATE;
                    message1.arg1 = day -historyDays;
                } else {
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SLEEP;
                    message1.arg1 = ++message.arg1;
                }
                mMessageHandler.sendMessageDelayed(message1, 5000);
                break;

            case WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_HEATRATE://生成心率测试数据
                message1 = new Message();
                hearCounter++;
                mWatchAsIpc.sendGenerateTestDataCommand(year, month, message.arg1, 3, 0);
                if (hearCounter > historyDays) {
                    hearCounter = 0;
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SPORT;
                    message1.arg1 = day -historyDays;
                    // Sport starts at slot 1; each full 8-day sweep moves to the next slot.
                    message1.arg2 = 1;
                } else {
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_HEATRATE;
                    message1.arg1 = ++message.arg1;
                }
                mMessageHandler.sendMessageDelayed(message1, 5000);
                break;

            case WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SPORT://生成运动测试数据
                message1 = new Message();
                sportCounter++;
                mWatchAsIpc.sendGenerateTestDataCommand(year, month, message.arg1, 4, message.arg2);
                if (sportCounter > historyDays) {
                    sportCounter = 0;
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SPORT;
                    message1.arg1 = day -historyDays;
                    message1.arg2 = ++message.arg2;
                    // After the sweep for slot 24 the next slot would be 25, so the chain ends
                    // without queuing a message.
                    if (message1.arg2 > 24) return;
                } else {
                    message1.what = WatchServiceActivityMessageId.MSG_TEST_WRITE_GENERATE_TEST_DATA_SPORT;
                    message1.arg1 = ++message.arg1;
                    message1.arg2 = message.arg2;
                }
                mMessageHandler.sendMessageDelayed(message1, 5000);
                break;

            default:
                break;
        }
    }

    /**
     * Commands from the UI are dropped while no control object is held.
     */
    private void sendCmdToWatchControl(int cmd) {
        if (mWatchControl == null) {
            return;
        }
        mWatchControl.sendBleCmdToDevice(cmd);
    }

    /**
     * Needs a package name, a contact and a held device. The notify settings are cached per
     * service and reloaded from the database by address when absent or when isUserUpdate is true.
     */
    public void sendMsgToWatch(String packageName, String content, String contact,boolean isUserUpdate) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(contact)||boundedDevice==null) {
            return;
        }
        if(notifyEntity==null||isUserUpdate)
            notifyEntity = DBManager.getInstance().getMsgNotifyEntityDao().load(boundedDevice.getAddress());
        // Nothing is sent if the device has no settings row or its enable flag is 0.
        if(notifyEntity==null||notifyEntity.getEnable()==0) return;
        // Packages in the others list go out as message type 4. Example: contact "Ann" and content
        // "hi" become "Ann: hi"; content that already contains "Ann" is sent unchanged.
        if(notifyEntity.getOthersOpen()!=null&&notifyEntity.getOthersOpen().contains(packageName)){
            if(!content.contains(contact))
                content =contact+": "+content;
            mWatchAsIpc.sendMessage(4,content);
            getmWatchAsIpc().setVibrate(false,2,2);
            return;
        }
        for (MsgNotifyAppItem items : notifyEntity.getItems()) {
            // Only names with at least one dot match, and only the first enabled matching item is
            // sent before returning.
            if(packageName.split("\\.").length>1&&items.getPackageName().contains(packageName)&&items.getOpen()==1){
                YoucyWatchReceivedDataParser.wakeUpAndUnlock(ContextHolder.getContext());
                // For item id 3 the content and the contact go out as two separate commands
                // instead of one prefixed text.
                if(items.getId()==3){
                    mWatchAsIpc.sendMessage(items.getId(),content);
                    mWatchAsIpc.sendContactInfo(items.getId(), contact);
                }else{
                    if(!content.contains(contact))
                        content =contact+": "+content;
                    mWatchAsIpc.sendMessage(items.getId(),content);
                }
                getmWatchAsIpc().setVibrate(false,2,2);
                return;
            }
        }
    }

    /**
     * Returns quietly when no IPC object is held.
     */
    public void updateCallState(boolean flag, String phone) {
        if (mWatchAsIpc == null)
            return;
        if (flag) {
            mWatchAsIpc.sendMessage(0, phone);
        } else {
            mWatchAsIpc.updateMobileCallStatus(0);
        }
        // flag true sends the number as message type 0 and passes false as the first vibrate
        // argument; flag false sends call status 0 and passes true.
        getmWatchAsIpc().setVibrate(!flag,-1,-1);

    }

    /**
     * Lets a client bound in the same process call this service's public methods directly.
     */
    public class WatchBleComServiceBinder extends Binder {
        public WatchBleComService getService() {
            return WatchBleComService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.d("Media---onBind  "+this.hashCode());
        return new WatchBleComServiceBinder();
    }

    public boolean isWatchConnected() {
        // Both a held device and a masked connected state are needed, so after clearDevice this
        // returns false whatever the state.
        return boundedDevice!=null&&(bleConnState & 0x44000) == WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTED;
    }


    private void startTesetProgress() {

    }

    @Override
    public void onDataRead(int serviceType, int characteristicType, byte[] data) {
        // Every byte payload from the LE manager goes to the parser.
        mWatchReceivedDataPaser.parseReceivedData(serviceType, characteristicType, data);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceConnecting");
        updateConnState(WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTING);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceConnected");
        updateConnState(WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTED);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceDisconnecting");
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceDisconnected");
        updateConnState(WatchServiceActivityMessageId.WATCH_BLE_STATE_DISCONNECTED);
        // A new connection must run the full setup and sync again.
        hasInit = false;
        // Reconnects only when Bluetooth is on and the address is still stored as a bound device;
        // connectDevice then applies its own user and state checks.
        if(BleScanConfig.isBluetoothOpen()) {
            BoundedDevice record = DBManager.getInstance().getBoundedDeviceDao().load(device.getAddress());
            if (record != null)
                connectDevice(device, record);
        }
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onLinkLossOccurred");
        // Unlike a plain disconnect, a link loss does not try to reconnect here.
        updateConnState(WatchServiceActivityMessageId.WATCH_BLE_STATE_DISCONNECTED);
        hasInit = false;
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        LogUtil.d(TAG, "connect--- onServicesDiscovered");
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        LogUtil.d(TAG, "connect--- onDeviceReady");
        //服务发现完毕后开始密钥认证
        mWatchLeManager.initWatchLeManager();
        mWatchAsIpc.sendVerificationCode();

        // Needs boundedDevice to be set, since the key holds its address.
        String date = SpUtil.getString("watch_update_data_date"+boundedDevice.getAddress(),"");
        if(!TextUtils.isEmpty(date)){
            // The saved value must be three dash-separated integers in year, month, day order, or
            // parseInt throws.
            String[] split = date.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
        }else{
            // With no saved date, the start comes from the three entries
            // DateUtils.getYMDbefore(historyDays) returns.
            int[] ints1 = DateUtils.getYMDbefore(historyDays);
            year = ints1[0];
            month = ints1[1];
            day = ints1[2];
        }
        LogUtil.d("year="+year+",month="+month+",day="+day);
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {

    }

    @Override
    public void onBonded(BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {

    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {

    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
    }

    @Override
    public void onLogDebug(String from, String logMessage, boolean isSend) {
    }

    @Override
    public void onRegisteredServiceMatched(BluetoothGattCharacteristic[][] allMacthedCharacters) {
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Closing the app's task drops the link and clears the held device before the service
        // stops.
        disconnect();
        stopSelf();

    }

    public BoundedDevice getBoundedDevice() {
        return boundedDevice;
    }

    /**
     * Clears the same three fields as disconnect but leaves the link untouched.
     */
    public void clearDevice() {
        boundedDevice = null;
        device = null;
        notifyEntity = null;
    }

    public int getBleConnState() {
        // Reports disconnected while no control object is held, whatever the stored state.
        return mWatchControl==null?WatchServiceActivityMessageId.WATCH_BLE_STATE_DISCONNECTED:mWatchControl.getBleConnState();
    }

    public boolean isSporting() {
        return IS_SPORTING;
    }

    public void setSporting(boolean sporting) {
        IS_SPORTING = sporting;
    }

    public void regisiterMessenger(Messenger messenger) {
        // List membership uses Messenger equality, so registering the same client again adds
        // nothing.
        if (!mActivityClients.contains(messenger)) {
            mActivityClients.add(messenger);
        }
    }
    /**
     * Queues the LE disconnect, then forgets the device and its notify settings at once without
     * waiting for the callback.
     */
    public void disconnect(){
        if (mWatchLeManager != null) {
            mWatchLeManager.disconnect().enqueue();
        }
        boundedDevice = null;
        device = null;
        notifyEntity = null;
    }

    public Notification buildNotification(){
        // Connecting and the connected group read boundedDevice without a null check, so a device
        // must be held in those states; only the failed case allows null. Unlisted states keep the
        // disconnected text.
        String conetentText = Utils.getString(R.string.ble_disconntect);
        switch (bleConnState){
            case WatchServiceActivityMessageId.WATCH_BLE_STATE_DISCONNECTED://未连接
                conetentText = Utils.getString(R.string.ble_disconntect);
                break;
            case WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTING://连接中
                conetentText = boundedDevice.getName()+" "+Utils.getString(R.string.connectting);
                break;
            case WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNECTED://已连接
            case 278529:
            case 278532:
            case 278534:
            case 278535:
                conetentText = boundedDevice.getName()+" "+ Utils.getString(R.string.connected);
                break;
            case WatchServiceActivityMessageId.WATCH_BLE_STATE_CONNNECT_FAILED://连接失败
                conetentText = (boundedDevice!=null?boundedDevice.getName():"")+" "+ Utils.getString(R.string.ble_conn_failed);
                break;
        }
        // Once built, the builder is reused: only the text changes and the notification is
        // reposted under the same id.
        if(builder!=null){
            builder.setContentText(conetentText);
            notificationManager.notify(NOTIFICATION_ID,builder.build());
            return builder.build();
        }
        // On the first build nothing is posted here; the caller hands the result to
        // startForeground.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel id and name are both the package name, with low
            // importance.
            String NOTIFICATION_CHANNEL_ID = this.getPackageName();
            String channelName = this.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else
            builder = new NotificationCompat.Builder(this);
        Intent intent = new Intent(this,LaunchActivity.class);
        // Tapping the notification opens LaunchActivity; FLAG_IMMUTABLE keeps the intent from
        // being changed by its receiver.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_IMMUTABLE);
        return builder.setSmallIcon(R.drawable.showlogo)
                .setContentTitle(Utils.getString(R.string.app_name))
                .setContentText(conetentText)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BleDeviceEvent event) {
        if(HyApplication.mApp.getUserInfo()==null) return;
        // Ignores events without a logged-in user or whose product type is not the watch.
        if(event.bleDataInfo.getpType()!=CommonDataDefinitions.HAYLOU_PTYPE_WATCH)return;
        BoundedDevice bleAddress1 = DBManager.getInstance().getBoundedDeviceDao().load(event.bleDataInfo.getrLaddress());
        // The device held by the service takes priority; the database row for the reported address
        // is only used when none is held.
        if(boundedDevice==null)
            boundedDevice =bleAddress1;
        if(boundedDevice==null) return;
        // Connects only when the event's address is the held device's, so other watches seen while
        // one is held are ignored.
        if(boundedDevice.getAddress().equals(event.bleDataInfo.getrLaddress())){
            connectDevice(event.bleDataInfo.getDev(), boundedDevice);
        }
    }

    public void musicControl(int musictype){
        // Setting watch_control_music to 0 disables media keys from the watch; the default is 1.
        if(SpUtil.getInt("watch_control_music", 1)==0) return;
        if(audioManager==null)
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // A full key press is a down event then an up event for the same key code.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, musictype));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, musictype));
        // Only play-pause passes true, which makes updateMusicState report the player's real
        // state; other keys report not playing.
        updateMusicState(musictype== KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    private void updateMusicState(boolean isPlay){
        if(audioManager==null)
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // When isPlay is false the watch is told music is stopped without asking the audio
        // manager.
        mWatchAsIpc.updateMusicState(isPlay?audioManager.isMusicActive():false);
    }

    AudioManager audioManager;
    private void playMedia() {
        // One looping player is reused while alive; stopMedia releases it so the next call builds
        // a new one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);//循环播放
        }
        LogUtil.d("Media---playMedia  ");
        if(!mediaPlayer.isPlaying()){
            // Starts only when not already playing; the raw resource is streamed through its file
            // descriptor, offset and length.
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.mute);
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                // Preparation runs in the background and the listener starts playback once it is
                // ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopMedia(){
        if(mediaPlayer != null){
            // Stops and releases the player and clears the field, so a later playMedia makes a
            // fresh player instead of using a released one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        LogUtil.d("Media---停止播放  "+this.hashCode());
    }

}
