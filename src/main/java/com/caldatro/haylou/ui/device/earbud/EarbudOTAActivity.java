/*
 * Runs an earbud firmware update from permission grant to reboot. Once permissions are granted it
 * starts EarbudOTAService and binds to it in onResume. On connection it opens the SPP link and
 * registers itself and two FOTA listeners with the service's linker and FOTA manager. A timer
 * waits for onHostConnected to set sppConnect, then asks the server for firmware, downloads it,
 * checks its MD5 and hands the file path and address to the view model to begin the transfer. FOTA
 * callbacks update the left/right progress, trigger the commit after transfer, and report failure,
 * or success once both earbuds report the server version.
 */
package com.caldatro.haylou.ui.device.earbud;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.app.NotificationCompat;
import androidx.databinding.DataBindingUtil;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota.LorvevelFotaExListener;
import com.lorvevel.libfota.LorvevelFotaListener;
import com.lorvevel.libfota.constant.FotaDualActionEnum;
import com.lorvevel.libfota.constant.FotaSingleActionEnum;
import com.lorvevel.liblinker.constant.UuidTable;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.bean.WatchFirmwareBean;
import com.caldatro.haylou.bluetooth.BluetoothUtil;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.ActivityEarbudOtaBinding;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.download.DownloadCallback;
import com.caldatro.haylou.net.download.FiledownloaderUtil;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.FileUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MD5Util;
import com.caldatro.haylou.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Screen that downloads earbud firmware, checks its MD5, and drives the Lorvevel FOTA update over an
 * SPP link held by EarbudOTAService. It listens both to the link state and to the FOTA manager.
 */
public class EarbudOTAActivity extends BaseActivity<ActivityEarbudOtaBinding, EarbudOTAVm> implements HostStateListener, HostDataListener {
    /**
     * These are requested together at startup, and none of the update flow starts until the grant
     * callback in requestPermissions runs.
     */
    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};
    public static final boolean IS_DEBUG = false;
    private static final String TAG = "HAYLOU_" + EarbudOTAActivity.class.getSimpleName();
    /**
     * Any old copy of a firmware file in this folder is deleted before a new download. The file
     * that is verified is the path the downloader reports on finish.
     */
    private static final String OTA_PATH = FileUtil.FILe_ROOT + "/Download";
    /**
     * Channel id for showNotification. notifyID is fixed, so each new notification replaces the
     * previous one.
     */
    final String channelID = "Haylou T16 OTA";
    final int notifyID = 56;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Most service-dependent
     * methods check it for null or run only after binding has delivered it.
     */
    private EarbudOTAService mBluetoothService;
    private ServiceConnection mServiceConnection;
    private BoundedDevice boundedDevice;
    /**
     * Earbud address resolved from the bound device in the permission callback, and null when the
     * device is not found. It keys the link, listener and teardown calls and is passed to the view
     * model to start the transfer.
     */
    private String mTargetAddr;

    /**
     * Set only once permissions are granted. onResume treats null as "not ready" and skips
     * binding.
     */
    private Intent mServiceIntent;
    private ObjectAnimator mAnimator;
    /**
     * Set by the FOTA ex listener's agent-channel callback. It chooses whether a progress report
     * updates leftProgress or rightProgress.
     */
    private boolean mAgentIsRightSide = false;
    private String projectNo;
    /**
     * True between onHostConnected and onHostDisconnected. Both the polling timer and
     * handleFileComplete wait on it.
     */
    private boolean sppConnect;
    /**
     * Version returned by the server. otaSuccess compares both earbuds' reported versions against
     * it.
     */
    private String serverOtaVersion;
    /**
     * Latest version reported by each side in onVersionReceived. Each stays null until that side
     * reports.
     */
    String agentVersion;
    String partnerVersion;
    /**
     * Per-side progress in percent. otaProgress combines them in onProgressChanged.
     */
    private int leftProgress;
    private int rightProgress;
    private int otaProgress;
    /**
     * Installed version taken from the intent in the grant callback and sent to the server as
     * otaVersion.
     */
    private String version;

    @Override
    protected ActivityEarbudOtaBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_earbud_ota, null, false);
        return mBinding;
    }

    @Override
    protected EarbudOTAVm getViewModel() {
        return new EarbudOTAVm(this);
    }

    @Override
    protected void initData() {
        // Extras come from startBy. boundedDevice must be present, because the grant callback
        // reads its address.
        setTitle(getStr(R.string.ota_update));
        boundedDevice = (BoundedDevice) getIntent().getSerializableExtra("boundedDevice");
        projectNo = getIntent().getStringExtra("projectNo");
        requestPermissions();
    }


    /**
     * Returns early on an empty address. Otherwise it posts projectNo, the installed version and
     * the address, and passes a successful response to handleOtaUpdate.
     */
    public void getEarbudFirmware(String macAddress, String projectNo) {
        LogUtil.d(TAG, "start to get earbud firmware, macAddress: " + macAddress);
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        String version = this.version;
        Map<String, String> map = new HashMap<>();
        map.put("projectNo", projectNo);
        map.put("otaVersion", version);
        map.put("mac", macAddress);
        requestHttp(buildHttpService().getFirmwareData(HttpRequest.getBody(map)), new HttpCallback<WatchFirmwareBean>() {
            @Override
            public void onNext(WatchFirmwareBean bean) {
                LogUtil.d(TAG, "watch firmware get success==");
                handleOtaUpdate(bean);
            }
        });
    }

    /**
     * A download starts only when url, md5 and the server version are all non-empty.
     * serverOtaVersion is stored even when another field is missing.
     */
    private void handleOtaUpdate(WatchFirmwareBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        WatchFirmwareBean.Data data = bean.getData();
        String url = data.getUrl();
        String md5 = data.getMd5();
        LogUtil.d(TAG, "url:" + url + " md5：" + md5);
        serverOtaVersion = data.getOtaVersion();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(serverOtaVersion)) {
            downFirmwareFile(url, md5);
        }
    }

    private void downFirmwareFile(String url, String md5) {
        LogUtil.d(TAG, "start to download firmware file");
        // The name is the last path segment; for example ".../fw/earbud.bin" gives "earbud.bin",
        // and a URL without a slash yields the whole string.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(OTA_PATH + File.separator + fileName);
        if (file.exists()) {
            file.delete();
            LogUtil.d(TAG, "firmware file exist, deleted old file");
        }

        // Download progress is only logged. The on-screen progress comes from the FOTA callbacks,
        // not from the download.
        FiledownloaderUtil.getImpl().downloadFile(url, new DownloadCallback() {

            @Override
            public void onStart(String url) {
                LogUtil.d(TAG, "onStart, url: " + url);
            }

            @Override
            public void onProgress(String url, long downloadLength, long totalLength, int progress) {
                LogUtil.d(TAG, "onProgress, url: " + url + " ,progress: " + progress);
            }

            @Override
            public void onFinish(String url, String path) {
                LogUtil.d(TAG, "onFinish, url: " + url + " ,filePath: " + path);
                handleFileComplete(path, md5);
            }

            @Override
            public void onError(String url, String error) {
                LogUtil.d(TAG, "onError, msg: " + error);
                // Download errors go straight to the failure UI, with the downloader's message.
                updateFail(error);
            }
        });
    }

    /**
     * The path is stored on the view model before the existence check, so a missing file leaves
     * the path set but starts nothing.
     */
    private void handleFileComplete(String filePath, String md5) {
        File file = new File(filePath);
        mVm.otaBinFileName = filePath;
        if (!file.exists()) {
            return;
        }

        String md5File = MD5Util.getMd5ByFile(file);
        // md5 is non-empty here because handleOtaUpdate checked it. The server value is
        // upper-cased and equals is case-sensitive, so the local digest matches only as uppercase
        // hex.
        if (!TextUtils.isEmpty(md5File) && md5File.equals(md5.toUpperCase())) {
            LogUtil.d(TAG, "md5:" + md5 + " check success==");
            // Without a live SPP link the verified file is kept but no update starts, and nothing
            // in this path retries.
            if(sppConnect) {
                startAnimation();
                mBinding.tvOtaStatus.setText(R.string.dowload_finish_start_update);
                // Starting the transfer is handed to the view model with the earbud address.
                // Progress and the result come back through the FOTA listeners.
                mVm.startConnectThread(mTargetAddr);
            }
        } else {
            LogUtil.d(TAG, "md5 check error, localMd:" + md5File + ", serverMd5:" + md5);
        }


    }

    /**
     * Each call replaces the stored animator. The circle makes one full turn per 1500 ms and
     * repeats until stopAnimation ends it.
     */
    private void startAnimation() {
        mAnimator = ObjectAnimator.ofFloat(mBinding.ivProgressCircle, "rotation", 0, 360);
        mAnimator.setDuration(1500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }


    /**
     * Does nothing until the service is bound; it is called from onServiceConnected.
     */
    public void connectSpp() {
        if (getBluetoothService() == null) {
            return;
        }

        //connect SPP connection.
        HashMap<String, HostStateListener> stateMap = new HashMap<String, HostStateListener>();
        // The same listener is mapped under two keys: TAG and the plain class name.
        stateMap.put(TAG, this);
        stateMap.put(EarbudOTAActivity.class.getSimpleName(), this);


        SppLinkParam sppLinkParam = new SppLinkParam(mTargetAddr);
        getBluetoothService().connect(sppLinkParam, stateMap);
    }

    public void setTargetAddress() {

    }

    public EarbudOTAService getBluetoothService() {
        return mBluetoothService;
    }

    /**
     * The service is started and not only bound, so it keeps running until stopService in
     * onDestroy.
     */
    private void setupBluetoothService() {
        mServiceIntent = new Intent(this, EarbudOTAService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(mServiceIntent);
        } else {
            startService(mServiceIntent);
        }
    }


    /**
     * Service connection, created and bound in {@link #onResume}.
     */
    class MyServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d(TAG, "onServiceConnected");
            // The binder must be the service's LocalBinder; the cast fails otherwise.
            mBluetoothService = ((EarbudOTAService.LocalBinder) service).getService();

            // The link is opened first, then the listeners are added. Listeners are skipped while
            // an update runs, because onPause left them registered.
            connectSpp();
            if(!mVm.mIsFotaRunning) {
                addAllListener();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "onServiceDisconnected");
            // Clearing the connection lets the next onResume bind again.
            unbindService(mServiceConnection);
            mServiceConnection = null;
            mBluetoothService = null;
        }
    }

    /**
     * The extra keys must match the reads in initData and in the permission grant callback.
     */
    public static void startBy(BoundedDevice dev, BaseActivity activity, String version, String projectNo) {
        Intent intent = new Intent(activity, EarbudOTAActivity.class);
        intent.putExtra("boundedDevice", dev);
        intent.putExtra("version", version);
        intent.putExtra("projectNo", projectNo);
        activity.startActivity(intent);
    }

    private void requestPermissions() {
        //***************************************************
        // Check runtime permissions
        //***************************************************
        requestRunTimePermission(PERMISSIONS, new PermissionListener() {
            @Override
            public void onGranted(List<String> grantedPermissions) {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }

            @Override
            public void onGranted() {
                // The service intent is set here so that a later onResume can bind. The target
                // address must be resolved before the poll asks for firmware.
                setupBluetoothService();
                version = getIntent().getStringExtra("version");
                // A null result shows the not-found tip, but the poll still runs and only acts if
                // sppConnect becomes true.
                mTargetAddr = BluetoothUtil.getDevice(boundedDevice.getAddress());
                if (mTargetAddr == null) {
                    mBinding.tvOtaTip.setText(R.string.not_found_device);
                } else {
                    mBinding.tvOtaTip.setText(R.string.ota_updating);
                }

                // poll until the SPP link is up, then fetch the firmware info
                subscription = RxHelper.interval(0, 1000, 8, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if(sppConnect){
                            // Unsubscribing before the request means firmware is fetched once per
                            // grant, even though later ticks would still see sppConnect true.
                            subscription.unsubscribe();
                            getEarbudFirmware(mTargetAddr, projectNo);
                        }
                    }
                });

            }
        });
    }

    private Subscription subscription;

    @Override
    protected void onResume() {
        super.onResume();

        if(!mVm.mIsFotaRunning) {
            addAllListener();
        }

        // Binds at most once. It is skipped when already bound, or before the grant callback has
        // set the service intent.
        if(mServiceConnection != null || mServiceIntent == null)
            return;

        mServiceConnection = new MyServiceConnection();
        // BIND_NOT_FOREGROUND keeps this binding from raising the service to foreground scheduling
        // priority.
        bindService(mServiceIntent, mServiceConnection, BIND_NOT_FOREGROUND);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only if the service was bound. It disconnects and releases the link for
        // this address once the service was delivered, then unbinds and stops the service.
        if (mServiceConnection != null) {
            if (mBluetoothService != null && mBluetoothService.getLorvevelLinker() != null) {
                mBluetoothService.getLorvevelLinker().disconnect(mTargetAddr);
                mBluetoothService.getLorvevelLinker().releaseResource(mTargetAddr);
            }
            unbindService(mServiceConnection);
            stopService(mServiceIntent);
        }
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
    }

    private void checkLorvevelDevice(String macAddress) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = adapter.getRemoteDevice(macAddress);
            ParcelUuid[] uuids = device.getUuids();
            for (ParcelUuid uuid : uuids) {
                if (uuid.getUuid().compareTo(UuidTable.LORVEVEL_SPP_UUID) == 0) {
                    LogUtil.d(TAG, "found Lorvevel device");
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }


    //******************************************
    // HostStateListener
    //******************************************

    @Override
    public void onHostConnected() {
        // Marking the link up releases the polling timer. The linker is then initialized for this
        // address.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sppConnect = true;
                LogUtil.d(TAG, "onHostConnected");
                if (getBluetoothService().getLorvevelLinker() != null) {
                    getBluetoothService().getLorvevelLinker().init(mTargetAddr);
                }
            }
        });

    }

    @Override
    public void onHostDisconnected() {
        // Cleared right away on the callback thread. From then on, handleFileComplete will not
        // start a transfer.
        sppConnect = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onHostWaitingConnectable() {
        LogUtil.d(TAG, "onHostWaitingConnectable");
    }

    @Override
    public void onHostInitialized() {
        LogUtil.d(TAG, "onHostInitialized");
    }

    @Override
    public void onHostError(final int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the linker's raw error number as-is.
                mBinding.tvOtaStatus.setText("onHostError " + error);
            }
        });
    }

    @Override
    public void onClickView(View view) {
    }

    @Override
    public void onHostPacketReceived(byte[] bytes) {
    }

    @Override
    public void onHostScheduleTimeout(TxScheduler.ITxScheduledData iTxScheduledData) {
    }

    /**
     * Both sides must have reported and the server version must be known. The earbud side loses
     * "V" and dots, the server side only "V"; for example, "V1.0.5" becomes "105" and matches a
     * server value of "V105".
     */
    private boolean otaSuccess() {
        if (agentVersion == null || partnerVersion == null || serverOtaVersion == null) {
            return false;
        }
        return agentVersion.replaceAll("V|\\.", "").equals(serverOtaVersion.replace("V", ""))
                && partnerVersion.replaceAll("V|\\.", "").equals(serverOtaVersion.replace("V", ""));
    }

    /**
     * Ends the spinner and moves on to MainActivity.
     */
    public void updateSuccess() {
        ToastUtil.showToast(R.string.ota_update_successed);
        stopAnimation();
        MainActivity.startBy(this);
    }

    /**
     * Called both on download errors and from FOTA onFailed. It shows the failure tip and message,
     * hides the progress texts and stops the spinner.
     */
    public void updateFail(String msg) {
        mBinding.tvOtaTip.setText(R.string.ota_update_failed);
        mBinding.tvOtaStatus.setText(msg);
        mBinding.ivProgressCircle.clearAnimation();
        mBinding.tvProgress.setVisibility(View.INVISIBLE);
        mBinding.tvPercent.setVisibility(View.INVISIBLE);
        mBinding.tvDontLeaveEarbud.setVisibility(View.INVISIBLE);
        ToastUtil.showToast(getStr(R.string.ota_update_failed) + " " + msg);
        stopAnimation();
    }

    public void stopAnimation() {
        if (null != mAnimator) {
            mAnimator.end();
        }
    }

    //***************************************************
    // Notification Manager
    //***************************************************
    void showNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelID)
                .setSmallIcon(R.mipmap.logo_haylou)
                .setContentTitle("Lorvevel FOTA")
                .setContentText(message)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis());

        Notification notification = notificationBuilder.build();

        notificationManager.notify(notifyID, notification);
    }

    /**
     * Callbacks that touch views or the progress fields post their work to the UI thread.
     */
    private LorvevelFotaExListener mLorvevelFotaExListener = new LorvevelFotaExListener() {
        @Override
        public void onProgressChanged(int type, final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if(!mAgentIsRightSide) {
                        leftProgress = progress;
                    } else {
                        rightProgress = progress;
                    }

                    // Each side counts for half, with integer division per side. Left 100 and
                    // right 0 give 50, and both at 99 give 49 + 49 = 98, so 100 appears only when
                    // both sides reach 100.
                    otaProgress = (rightProgress/2 + leftProgress/2);
                    mBinding.tvProgress.setText(String.format(" %d", otaProgress));
                    mBinding.tvPercent.setVisibility(View.VISIBLE);

                }
            });
        }

        @Override
        public void onTransferCompleted() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "Transformation is complete, start reboot device.");
                    // After the transfer the commit step starts. onCompleted then shows the
                    // reboot-wait text.
                    getBluetoothService().getLorvevelFotaExMgr().startCommitProcess();
                }
            });
        }

        @Override
        public void onCompleted() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "onCompleted Rebooting...(timeout is 4 minutes)");
                    mBinding.tvOtaStatus.setText(R.string.please_wait_earbug_rebooted);
                }
            });
        }

        @Override
        public void onFailed(final int error_stage, final int error_code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failures that arrive after both sides already match the server version are
                    // ignored, since success has already been shown.
                    if(otaSuccess()) return;
                    String errHint = "Stage: " + error_stage +
                            ", ErrorCode: " + error_code +
                            ", ErrorMsg: " + getBluetoothService().getLorvevelFotaExMgr().findErrorMsg(error_code);

                    LogUtil.d(TAG, "ota fail " + errHint);

                    String message = null;
                    switch (error_code) {
                        // Error code 8 shows the connection-off text and code 5 the battery-low
                        // text. Every other code shows the library's message for that code.
                        case 8: {
                            message = getStr(R.string.conn_off);
                        } break;
                        case 5: {
                            message = getStr(R.string.batter_level_low, mVm.mBatteryLevelThrd);
                        } break;

                        default: {
                            message = getBluetoothService().getLorvevelFotaExMgr().findErrorMsg(error_code);
                        }
                    }
                    updateFail(message);
                    // Clearing the flag lets the next onPause remove the listeners.
                    mVm.mIsFotaRunning = false;
                }
            });
        }

        @Override
        public void onRhoNotification(final int status) {
            LogUtil.d(TAG, "onRhoNotification()");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (status == 0)
                        LogUtil.d(TAG, "waiting for RHO...");
                    else
                        LogUtil.d(TAG, "failed in RHO!!!");
                }
            });
        }

        @Override
        public void onAgentChannelReceived(final boolean isRightChannel) {
            // Written directly on the callback thread and read by later progress callbacks.
            mAgentIsRightSide = isRightChannel;
        }

        @Override
        public void onDeviceRebooted() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, "onDeviceRebooted 设备重启完成");
                    // Only clears the running flag. Success itself is detected from the version
                    // reports.
                    mVm.mIsFotaRunning = false;
                }
            });
        }

    };

    /**
     * Only the interruption, low-battery and version callbacks act on state; the rest are empty or
     * only log.
     */
    private LorvevelFotaListener mLorvevelFotaListener = new LorvevelFotaListener() {

        @Override
        public void notifyStatus(String message) {

        }

        @Override
        public void notifyCompleted(String message) {

        }

        @Override
        public void notifyError(int errorNo, int subErrorNo, String message) {

        }

        @Override
        public void notifyInterrupted(final String interruptedMsg) {
            // The flag is cleared before the UI update, so any pause from here on removes the
            // listeners.
            mVm.mIsFotaRunning = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.tvOtaStatus.setText("FOTA Interrupted " +  interruptedMsg);
                }
            });
        }

        @Override
        public void notifyStateEnum(byte stateEnum, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void notifyBatterLevelLow() {
            LogUtil.d(TAG, "FOTA Stopped", "Battery Level Low " );
            mVm.mIsFotaRunning = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onAvailableDualActionUpdated(final FotaDualActionEnum fotaDualActionEnum) {
            LogUtil.d(TAG, "onAvailableDualActionUpdated");
        }

        @Override
        public void onAvailableSingleActionUpdated(final FotaSingleActionEnum fotaSingleActionEnum) {
            LogUtil.d(TAG, "onAvailableSingleActionUpdated");
        }

        @Override
        public void onModelNameReceived(final String modelName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onBatteryStatusReceived(final byte role, final int level) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onVersionReceived(final byte side, final String localVersion) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Side ids come from AgentPartnerEnum. A report for any other id is logged but
                    // not stored.
                    if (side == AgentPartnerEnum.AGENT.getId()) {
                        agentVersion = localVersion;
                    } else if (side == AgentPartnerEnum.PARTNER.getId()) {
                        partnerVersion = localVersion;
                    }
                    String format = localVersion.replaceAll("V|\\.", "");
                    LogUtil.d(TAG, "onVersionReceived role=%d localVersion=%s format=%s",
                            side, localVersion, format);

                    // Checked after every report, so success is declared by the report that makes
                    // both sides match the server version.
                    if (otaSuccess()) {
                        LogUtil.d(TAG, "onVersionReceived ota success");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.tvOtaStatus.setText(R.string.ota_update_successed);
                                updateSuccess();
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onAgentChannelReceived(final boolean isRightChannel) {
        }

        @Override
        public void onProgressUpdated(String progressTag, int progress, int progressPercent, int procSpeed, int procCurRemaining,
                                      int procRemaining) {

        }

        @Override
        public void onRhoNotification(final int status) {
        }
    };

    /**
     * Needs a bound service. The host listener is skipped when the linker is absent, but both FOTA
     * listeners are still added. Every registration uses TAG as its key.
     */
    void addAllListener() {
        if (getBluetoothService() != null) {
            //add host listener
            //add fota listener
            if(getBluetoothService().getLorvevelLinker() != null) {
                LogUtil.d(TAG, "addAllListener success");
                getBluetoothService().getLorvevelLinker().addHostListener(mTargetAddr, TAG, this);
            } else {
                LogUtil.d(TAG, "addAllListener getBluetoothService().getLorvevelLinker() == null");
            }

            getBluetoothService().getLorvevelFotaExMgr().addLorvevelFotaListener(TAG, mLorvevelFotaExListener);
            getBluetoothService().getLorvevelFotaExMgr().addListener(TAG, mLorvevelFotaListener);

        } else {
            LogUtil.d(TAG, "addAllListener fail");
        }

    }

    @Override
    protected void onPause () {
        // While an update runs the listeners stay registered, so progress and results keep
        // arriving while the screen is in the background.
        if(!mVm.mIsFotaRunning) {
            removeAllListener();
        }
        super.onPause();
    }

    void removeAllListener() {
        if (getBluetoothService() != null) {
            LogUtil.d(TAG, "removeAllListener");
            // Removes the three TAG-keyed registrations made by addAllListener.
            getBluetoothService().getLorvevelLinker().removeHostListener(mTargetAddr, TAG);
            getBluetoothService().getLorvevelFotaExMgr().removeLorvevelFotaListener(TAG);
            getBluetoothService().getLorvevelFotaExMgr().removeListener(TAG);
        }
    }

}
