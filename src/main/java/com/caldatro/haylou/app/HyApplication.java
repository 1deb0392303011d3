/*
 * Sets up process-wide state when the app starts and holds that state for the rest of the app.
 * onCreate runs the watch-service bind in every process. It compares the name read from /proc with
 * the package name, and only in the main process does it start and bind the daemon-kept BLE
 * scanner service, count activities, and start crash reporting and Realtek DFU. The two
 * ServiceConnection fields fill watchBleComService and bleScannerService asynchronously, so their
 * getters can return null until binding finishes. The activity count moves the app between
 * foreground and background, and the user info is cached from the database and published through
 * LiveData.
 */
package com.caldatro.haylou.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.gyf.cactus.Cactus;
import com.caldatro.daemonlib.service.DaemonEnv;
import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.service.BleScannerServiceImpl;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.ContextHolder;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.SystemTTS;
import com.caldatro.haylou.utils.global.CrashUtils;
import com.caldatro.haylou.utils.global.FileUtils;
import com.caldatro.haylou.utils.global.LogManager;
import com.caldatro.haylou.utils.receiver.MediaVolumeChangeReceiver;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.smartRefresh.SmartRefreshHeader;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.brarivia.manager.ShareManagerHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import me.jessyan.autosize.AutoSizeConfig;

public class HyApplication extends Application {
    /**
     * Passed to the keep-alive library's isDebug call in onCreate.
     */
    public static boolean DEBUG_MODE = true;
    private static final String TAG = "HyApplication";
    public static boolean NFC_DEBUG_MODE = false;
    public static final int REQUEST_CODE = 101;
    public static final int RESULT_CODE = 0;
    /**
     * Created in onCreate, so it is null before then. setUserInfo pushes every change into it,
     * including null.
     */
    private MutableLiveData<UserInfo> userInfoLiveData;

    static {       //启用SmartRefreshLayout。
        // Runs once when the class loads, before any Application instance exists, and sets the
        // header creator SmartRefreshLayout uses by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparency, android.R.color.white);
                return new SmartRefreshHeader(context, R.mipmap.icon_pulldown_slice, R.mipmap.icon_loading_circle_slice, R.mipmap.icon_done_slice, R.mipmap.icon_failure_slice);
            }
        });

    }

    /**
     * Assigned in onCreate; getInstance and getContext both return it and give null before that.
     */
    public static HyApplication mApp;
    private UserInfo userInfo;
    public static IWXAPI wxApi;
    private WatchComService watchBleComService;
    private BleScannerServiceImpl bleScannerService;
    private boolean isDialogActivityRuning = false;
    private String country = "China";
    public static Tencent mTencent;
    private MediaVolumeChangeReceiver mediaVolumeChangeReceiver;
    public static int scanCount;
    public boolean isPlay = true;


    @Override
    public void onCreate() {
        // getProcessName can return null, which is then logged as the text "null".
        LogUtil.d("HyApplication", "onCreate getApplication pid:" + android.os.Process.myPid() + " called from:" + getProcessName(android.os.Process.myPid()) + " mApp:" + this);
        LogUtil.d("HyApplication", "get package name;" + getPackageName());
        super.onCreate();
        // Errors RxJava cannot deliver to a subscriber are only printed here instead of reaching
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        // Must be set before bindWatchService, which reads the watch service through
        // getInstance().
        mApp = this;
        userInfoLiveData = new MutableLiveData<>();
        ContextHolder.init(this);
        CrashUtils.getInstance().init();
        // A stored id of 0, the default, means nobody is logged in, so DBManager is only
        // initialised for a nonzero id such as 42.
        if (SpUtil.getInt("login_user_id", 0) != 0) {
            DBManager.getInstance().init(SpUtil.getInt("login_user_id", 0));
        }
        // Unlike the block below, this bind and start runs in every process that creates this
        // Application.
        bindWatchService();
        // Components declared in another process create their own Application instance, and those
        // processes skip this block. A null process name also fails equals and skips it.
        if (getPackageName().equals(getProcessName(android.os.Process.myPid()))) {       //初始化常驻服务
            DaemonEnv.initialize(this, BleScannerServiceImpl.class, 360000);
            // Clears the stop flag before the start request, the same pair of calls back2App and
            // leaveApp make.
            BleScannerServiceImpl.setsShouldStopService(false);
            DaemonEnv.startServiceMayBind(BleScannerServiceImpl.class);
            // The service is also bound so mServiceConnection can store its instance, which
            // leaveApp needs to call stopWork.
            initBleService();
            // Registered only in the main process, so the foreground and background switching
            // happens only there.
            initBackgroundCallBack();

            initBugly();
            initRealtek8762Dfu();
        }
        initOtherLoginInstance();

        //不允许字体适配
        AutoSizeConfig.getInstance().getUnitsManager().setSupportSP(false);
        SystemTTS.getInstance(this);
        registerReceiver();
        // The intent opens this app's page in system settings and becomes the tap action of the
        // keep-alive notification. FLAG_IMMUTABLE is required for PendingIntents when targeting
        // Android 12 or later.
        PendingIntent settingActivityIntent = PendingIntent.getActivity(this, 0, new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)), PendingIntent.FLAG_IMMUTABLE);
        Cactus.getInstance().
                isDebug(DEBUG_MODE).
                setBackgroundMusicEnabled(false).
                setMusicEnabled(false).
                setSmallIcon(R.mipmap.logo_haylou).
                setTitle(getString(R.string.app_name) + getString(R.string.app_running)).
                setContent(getString(R.string.app_running_tip)).
                setPendingIntent(settingActivityIntent).
                hideNotificationAfterO(false).
                register(this);
        ShareManagerHelper.init(this, true);
    }


    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and the instance arrives later in
     * mServiceConnection.
     */
    public void initBleService() {
        Intent intent = new Intent(this, BleScannerServiceImpl.class);
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void initOtherLoginInstance() {

        // One try covers all three SDKs. If Tencent.createInstance throws, wxApi stays null and
        // Facebook is never initialised.
        try {
            // 初始化qq
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            // 初始化微信
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

            // 初始化FB登录授权的key
            FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
            // The application id is set first so it is in place when the SDK initialises.
            FacebookSdk.sdkInitialize(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRealtek8762Dfu() {
        // RTK8762D: initialize RTKCore for DFU
        RtkCore.initialize(this, new RtkConfigure.Builder()
                .debugEnabled(true)
                .logTag("OTA")
                .build());
        RtkDfu.initialize(this, false);
    }

    private boolean isAppProcess() {
        int pid = android.os.Process.myPid();
        return false;
    }

    /**
     * Creates the receiver on the first call and reuses it until unRegisterReceiver drops it.
     */
    private void registerReceiver() {
        if (mediaVolumeChangeReceiver == null) {
            mediaVolumeChangeReceiver = new MediaVolumeChangeReceiver(this);
        }
        mediaVolumeChangeReceiver.registerReceiver();
    }

    /**
     * Nulling the field means addMediaVolumeChangeListener ignores listeners afterwards until
     * registerReceiver runs again.
     */
    private void unRegisterReceiver() {
        if (mediaVolumeChangeReceiver != null) {
            mediaVolumeChangeReceiver.unRegisterReceiver();
        }
        mediaVolumeChangeReceiver = null;
    }

    /**
     * A listener passed while the receiver is null is dropped without notice.
     */
    public void addMediaVolumeChangeListener(MediaVolumeChangeReceiver.MediaVolumeChangeListener mediaVolumeChangeListener) {
        if (mediaVolumeChangeReceiver != null) {
            mediaVolumeChangeReceiver.addMediaVolumeChangeListener(mediaVolumeChangeListener);
        }
    }

    /**
     * On the first call, and on every call while the cache is still null, loads the row with key 0
     * from the UserInfo DAO. Any failure, such as a database that was never initialised, is
     * printed and null is returned.
     */
    @Nullable
    public UserInfo getUserInfo() {
        try {
            if (userInfo == null) {
                userInfo = DBManager.getInstance().getDaoSession().getUserInfoDao().load(0L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    /**
     * LiveData.setValue must run on the main thread, and new Handler() binds to the calling
     * thread's looper, so call this from the main thread.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            // A null user means logout: a connected watch gets the reset command, and its stored
            // device is cleared one second later.
            if (watchBleComService != null && watchBleComService.isWatchConnected()) {
                //手表断开连接
                // 发送重置命令，手表退出广播状态并自动重启
                watchBleComService.getControlHelper().resetDevice();
                new Handler().postDelayed(() -> watchBleComService.clearDevice(), 1000);
            }
            // Closed whether or not a watch was connected.
            DBManager.getInstance().close();
        } else {
            // A non-null user restarts log collection in a file named after today and this user's
            // id.
            initLogManager();
        }
        userInfoLiveData.setValue(userInfo);

    }

    public static HyApplication getInstance() {
        return mApp;
    }

    /**
     * Only the top task is requested, and the result is true only when that task's top activity
     * has exactly this class name.
     */
    public boolean isForeground(Class clz) {
        String name = clz.getName();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        return list != null && list.size() > 0 && name.equals(list.get(0).topActivity.getClassName());
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Loads the secondary dex files before onCreate touches classes that may live in them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unRegisterReceiver();
    }

    /**
     * Counts started activities minus stopped ones; isRunInBackground turns true when the count
     * reaches zero.
     */
    private int activityCount;
    private boolean isRunInBackground;

    /**
     * Called only from onActivityStarted after a background period, never on the first launch,
     * because isRunInBackground starts false.
     */
    private void back2App(Activity activity) {
        LogUtil.d(TAG, "back2App activity:" + activity);
        isRunInBackground = false;
        BleScannerServiceImpl.setsShouldStopService(false);
        DaemonEnv.startServiceMayBind(BleScannerServiceImpl.class);
        if (userInfo != null) {
            initLogManager();
        }
    }

    /**
     * With sp_headset_alter unset it reads 1, so the bound scanner's work is stopped. If the bind
     * has not completed yet, nothing is stopped. A stored 0 keeps the service running instead.
     */
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        LogUtil.d(TAG, "app running at background");
        if (SpUtil.getInt("sp_headset_alter", 1) != 0) {
            if (bleScannerService != null) {
                bleScannerService.stopWork(null, 0, 0);
            }
        } else {
            BleScannerServiceImpl.setsShouldStopService(false);
            DaemonEnv.startServiceMayBind(BleScannerServiceImpl.class);
        }
        // Log collection stops on leaving the app, and back2App restarts it when a user is set,
        // as setUserInfo does.
        if (logManager != null) {
            logManager.print("stop collect app log =================");
            logManager.stopLogWriterRunning();
            logManager = null;
        }
    }

    public boolean isDialogActivityRuning() {
        return isDialogActivityRuning;
    }

    public void setDialogActivityRuning(boolean dialogActivityRuning) {
        isDialogActivityRuning = dialogActivityRuning;
    }

    public static HyApplication getContext() {
        return mApp;
    }

    /**
     * Android starts a new activity before stopping the old one. Going from A to B therefore moves
     * the count 1 → 2 → 1 and never reaches zero inside the app.
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                LogUtil.d(TAG, "onActivityStarted activityCount:" + activityCount);
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtil.d(TAG, "onActivityResumed activityCount:" + activityCount);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtil.d(TAG, "onActivityPaused activityCount:" + activityCount);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                LogUtil.d(TAG, "onActivityStopped activityCount:" + activityCount);
                // Zero means no activity of this process is visible.
                if (activityCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // A null process name is also treated as the reporting process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    @Nullable
    private LogManager logManager;

    /**
     * 收集app运行日志，调试用
     */
    private void initLogManager() {
        // Stops any earlier writer first, so repeated calls from setUserInfo and back2App never
        // leave two writers running.
        if (logManager != null) {
            logManager.stopLogWriterRunning();
            logManager = null;
        }
        String crashDirPath = FileUtils.getExternalDirByName("appLogs");
        // The English locale keeps the date digits the same whatever the device language is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String date = simpleDateFormat.format(new Date());
        // Dereferences userInfo, so callers must check it first, as setUserInfo and back2App do.
        String fileName = date + "_" + userInfo.getUserId();
        LogUtil.d(TAG, "initLogManager, fileName: " + fileName);
        logManager = new LogManager();
        logManager.init(crashDirPath, fileName, false);
        logManager.print("start collect app log =================");
    }

    public void printMsg(String msg) {
    }


    /**
     * cmdline holds the process name followed by NUL-separated arguments. trim removes trailing
     * NULs because they are below the space character. An empty file makes readLine return null,
     * and any error also returns null.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The cast only works for a binder living in this process. Any other binder throws, the
     * exception is printed and bleScannerService stays unset.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            if (rawBinder != null) {
                try {
                    BleScannerServiceImpl.BleScannerServiceBinder binder =
                            (BleScannerServiceImpl.BleScannerServiceBinder) rawBinder;
                    bleScannerService = binder.getService();
                    LogUtil.d(TAG, "get bleScannerService:" + bleScannerService);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the service's process dies; leaveApp then skips stopWork until the
            // service binds again.
            bleScannerService = null;
        }
    };

    @Nullable
    public WatchComService getWatchBleComService() {
        return watchBleComService;
    }


    public void setWatchBleComService(WatchComService watchBleComService) {
        this.watchBleComService = watchBleComService;
    }


    /**
     * Reports DISCONNECTED when either the service or its control object is still null.
     */
    public int getWatchConnectState() {

        if (watchBleComService != null && watchBleComService.getmWatchBleControl() != null) {
            return watchBleComService.getmWatchBleControl().getBleConnState();
        } else {

            return WatchConstant.WatchBleState.DISCONNECTED;
        }
    }

    /**
     * Relies on the state constants being ordered so that CONNECTED and every higher state count
     * as connected.
     */
    public boolean isWatchConnected() {
        return getWatchConnectState() >= WatchConstant.WatchBleState.CONNECTED;
    }


    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    boolean isSporting = false;

    public boolean isSporting() {
        return isSporting;
    }

    public void setSporting(boolean sporting) {
        isSporting = sporting;
    }

    public BleScannerServiceImpl getBleScannerService() {
        return bleScannerService;
    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * A stored "8000" returns 8000, while an empty value or no user falls back to the
     * SharedPreferences target. Non-numeric text makes parseInt throw NumberFormatException.
     */
    public int getStepTarget() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getStepTarget())) {
            return SpUtil.getTargetSteps();
        } else {
            return Integer.parseInt(userInfo.getStepTarget());
        }
    }

    public void updateStepTarget(int stepTarget) {
        // Changes only the cached object; nothing is written to the database here.
        if (userInfo != null) userInfo.setStepTarget(String.valueOf(stepTarget));
    }

    public LogManager getLogManager() {
        return logManager;
    }

    protected void bindWatchService() {
        try {
            // During onCreate this reads the same instance's still-null field, so the service is
            // always bound and started then.
            watchBleComService = HyApplication.getInstance().getWatchBleComService();
            if (watchBleComService == null) {
                Intent actionService = new Intent(this, WatchComService.class);
                // Binding delivers the instance, while starting keeps the service alive beyond the
                // binding. On Android 8 and later, startForegroundService requires the service to
                // call startForeground promptly.
                bindService(actionService, mBleComServiceConnection, Context.BIND_AUTO_CREATE);
                Intent intent = new Intent(this, WatchComService.class);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ServiceConnection mBleComServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {

            LogUtil.d(TAG, "onServiceConnected");
            if (rawBinder != null) {
                try {
                    WatchComService.WatchBleComServiceBinder binder = (WatchComService.WatchBleComServiceBinder) rawBinder;
                    watchBleComService = binder.getService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            LogUtil.d(TAG, "onServiceDisconnected");
            // Clears the field, so getWatchConnectState reports DISCONNECTED until the service
            // binds again.
            watchBleComService = null;
        }
    };
}
