/*
 * Hosts the app's main three-tab screen and ties its lifetime to the watch, schedule and log
 * services. Startup begins in onCreate, which requests location, registers a Bluetooth receiver
 * and starts services; initData then builds the tabs and binds the watch service. Watch service
 * messages arrive in onChange and are fanned out to every tab fragment, with a successful watch
 * verification also handed to the view model. The fragments list is shared state: its index order
 * is the pager index used by click forwarding, Bluetooth forwarding and onNewIntent. Back presses
 * open an exit dialog, and a locale change event terminates the process.
 */
package com.caldatro.haylou.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gyf.cactus.Cactus;
import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFragment;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.databinding.ActivityMainBinding;
import com.caldatro.haylou.event.LocaleChangeEvent;
import com.caldatro.haylou.event.WatchWeatherEvent;
import com.caldatro.haylou.service.LogService;
import com.caldatro.haylou.service.ScheduleService;
import com.caldatro.haylou.service.btconfig.BluetoothReceiver;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.main.content.ContentFragment;
import com.caldatro.haylou.ui.main.equipment.EquipmentFragment;
import com.caldatro.haylou.ui.main.home.HomeFragment;
import com.caldatro.haylou.ui.main.mine.MineFragment_V3;
import com.caldatro.haylou.ui.setting.RunBgSettingActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MusicControl;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.ExitAppDialog;
import com.sahooz.library.Country;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainVm> {
    private static final String TAG = "MainActivity";
    public static final String IS_CALL_LOGIN = "isCallLogin";
    /**
     * Holds the tab fragments in pager order (0 home, 1 content, 2 mine), so a pager index can be
     * used directly as an index into this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Counts handler ticks, one per 5-second message, used to derive the running-time minutes
     * shown in the Cactus notification.
     */
    private int num = 0;
    private FragmentManager fragmentManager;
    private BluetoothReceiver receiver;
    /**
     * Baseline date for updateByDaySpan; it is reset to now only when compareDate reports a
     * negative result, and history data is refreshed at that point.
     */
    Date curDate = new Date();

    @Override
    protected ActivityMainBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, null, false);
        return mBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapFactory.getLocationWithEn(this, getLifecycle(), false);
        // Runs the background location check and then the app version check; the version check
        // runs whether or not any location permission is missing.
        requestLocation();
        if (HyApplication.getInstance().getWatchBleComService() != null) {
            HyApplication.getInstance().getWatchBleComService().changeIsKillAppState();
        }

        receiver = new BluetoothReceiver(this, null);
        receiver.register();

        startService(new Intent(this, ScheduleService.class));
        startService(new Intent(this, LogService.class));
    }

    private void requestLocation() {
        if (MapFactory.isGoogleMap()) {
            // A null array means nothing needs requesting and no dialog is shown; any other array
            // is passed unchanged to the confirm dialog.
            String[] permissionArr = PermissionUtils.hasBackgroundLocationPermission(this);
            if (permissionArr != null) {
                showLocationDialog(permissionArr);
            }
        }
        mVm.checkAppVersion();
    }

    private void showLocationDialog(String[] permissionArr) {
        ConfirmDialog
                .newInstance()
                .setTitle(R.string.location_dialog_title)
                .setMessage(R.string.location_dialog_msg)
                .setContentImage(0)
                .setSubmitText(R.string.confirm)
                .setSubmitOnclickListener(() -> {
                    LogUtil.d(TAG, "requestBackgroundLocation----");
                    requestLocationPermission(permissionArr);
                })
                .show(getSupportFragmentManager());
    }

    private void requestLocationPermission(String[] permissions) {
        super.requestRunTimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                checkBackgroundLocationApi30();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                // Continues to the background check only if at least one permission was granted;
                // an empty grant list leaves the flow here, as does onDenied.
                if (!grantedPermission.isEmpty()) {
                    checkBackgroundLocationApi30();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
    }

    private void checkBackgroundLocationApi30() {
        boolean hasBackgroundLocationApi30 = PermissionUtils.hasBackgroundLocationApi30(this);
        // ACCESS_BACKGROUND_LOCATION exists as a separate permission from API 29 (Q), so on those
        // versions it is asked for on its own after foreground location has been granted, reusing
        // the same dialog.
        if (!hasBackgroundLocationApi30 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] permissions = {
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
            showLocationDialog(permissions);
        }
    }

    @Override
    public void onChange(int what, String msg) {
        super.onChange(what, msg);
        try {
            // A fragment that is not a BaseHomeFragment throws ClassCastException here; the catch
            // below swallows it, and the remaining fragments and the verify check are skipped for
            // that message.
            for (Fragment fragment : fragments) {
                ((BaseHomeFragment) fragment).handleServiceMessage(what, msg);
            }

            // watch connection verified
            if (what == WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC) {
                mVm.handleBleVerifySucceed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindWatchServiceSucc() {
        super.bindWatchServiceSucc();
        // Pushes a message with what 0 and an empty text through onChange once the service is
        // bound, so every fragment gets an initial call without waiting for a real service
        // message.
        onChange(0, "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checks for a date change on every resume, so history is reloaded after the app has been
        // in the background across that boundary.
        updateByDaySpan();
    }

    private void updateByDaySpan() {
        if (DateUtils.compareDate(curDate) < 0) {
            curDate = new Date();
            // The control helper can be null, for example before the watch service is bound; in
            // that case the date is still advanced and that refresh is skipped.
            if (getControlHelper() != null) {
                getControlHelper().updateHistoryData();
            }
        }
    }

    @Override
    protected MainVm getViewModel() {
        return new MainVm(this);
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        // A true IS_CALL_LOGIN extra, set through startBy(activity, true), opens the
        // background-run settings screen on top of the main screen.
        if (getIntent().getBooleanExtra(IS_CALL_LOGIN, false)) {
            RunBgSettingActivity.startBy(this, true);
        }
        fragmentManager = this.getSupportFragmentManager();

        fragments.add(new HomeFragment());
        fragments.add(new ContentFragment());
        fragments.add(new MineFragment_V3());

        // Titles, normal icons and selected icons must stay in the same order as the fragments
        // list, because the navigation bar pairs them by index.
        String[] titles = new String[]{
                getStr(R.string.main_home),
                getStr(R.string.home_sport),
                getStr(R.string.main_my)
        };
        mBinding.navigationBar
                .titleItems(titles)
                .normalTextColor(getResources().getColor(R.color.color_708085))
                .selectTextColor(getResources().getColor(R.color.color_1FBAFF))
                .normalIconItems(new int[]{R.mipmap.tab_ico_home_nor, R.mipmap.tab_ico_sport_nor, R.mipmap.icon_tab_mine_nor})
                .selectIconItems(new int[]{R.mipmap.tab_ico_home_pressed, R.mipmap.tab_ico_sport_pressed, R.mipmap.icon_tab_mine_pressed})
                .lineColor(getResources().getColor(R.color.color_d9))
                .fragmentList(fragments)
                .fragmentManager(fragmentManager)
                .canScroll(false)
                .build();

        PermissionUtils.checkLocationOpen(this, fragmentManager);
        PermissionUtils.checkFloatPermission(this, fragmentManager);

        bindWatchService();

        mBinding.navigationBar.getmViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to the home tab also runs the date check and restores the blue status
                // bar; every other tab uses a white bar with the light flag off.
                if (position == 0) {
                    updateByDaySpan();
                    setStatusBarColor(R.color.color_1FBAFF, true);
                } else if (position == 3) {
                    setStatusBarColor(R.color.white, false);
                } else {
                    setStatusBarColor(R.color.white, false);
                }
            }
        });
        // Sets the initial status bar colour to match tab 0, since onPageSelected is not called
        // for the first page.
        setStatusBarColor(R.color.color_1FBAFF, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 leaves the current tab unchanged; only a non-negative CurrentItem,
        // such as 2 from startBy(activity, 2), switches the pager.
        int index = intent.getIntExtra("CurrentItem", -1);
        if (index >= 0) {
            mBinding.navigationBar.getmViewPager().setCurrentItem(index);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public static void startBy(BaseFunActivity activity, boolean isCallLogin) {
        Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and the new
        // extras then reach it through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(IS_CALL_LOGIN, isCallLogin);
        activity.startActivity(intent);
    }

    /**
     * 启动主页并跳转到指定页
     *
     * @param activity
     * @param currentItem 需要跳转的页面
     */
    public static void startBy(BaseFunActivity activity, int currentItem) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CurrentItem", currentItem);
        activity.startActivity(intent);
    }

    public static void startBy(BaseFunActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void startBy(BaseFunActivity activity, boolean autoLogin, boolean isFirstLogin) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("autoLogin", autoLogin);
        intent.putExtra("isFirstLogin", isFirstLogin);
        activity.startActivity(intent);
    }

    @Override
    public void onClickView(View v) {
        ((BaseFragment) fragments.get(mBinding.navigationBar.getmViewPager().getCurrentItem())).onClickView(v);
    }

    private long mExitTime;

    //重写onBackPressed()方法
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a dialog offering either a full exit or a move
        // to the home screen.
        ExitAppDialog.newInstance().setOnClickListener(new ExitAppDialog.OnClickListener() {
            @Override
            public void onExitApp(View v) {
                if (getIControl() != null){
                    // Exit order: clear pending control tasks, release country data and the Cactus
                    // registration, finish every activity, stop the three services, then remove
                    // the media controller before the final exitApp call.
                    getIControl().clearTasks();
                }
                Country.destroy();
                Cactus.getInstance().unregister(MainActivity.this);
                ActivityManager.getAppManager().finishAllActivity();

                stopService(new Intent(MainActivity.this, WatchComService.class));
                stopService(new Intent(MainActivity.this, ScheduleService.class));
                stopService(new Intent(MainActivity.this, LogService.class));

                // The media controller is only removed on API 21 or later; on older versions this
                // step is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MusicControl.getInstance(HyApplication.getContext()).removeMediaController();
                }
                DeviceUtil.exitApp(MainActivity.this);
            }

            @Override
            public void onExitHome(View v) {
                // Launches the launcher home screen instead of finishing, so this activity and its
                // services stay alive in the background.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        }).show(getSupportFragmentManager());
    }

    private static class MyHandler extends Handler {
        /**
         * Holds the activity weakly so that pending delayed messages do not keep a finished
         * activity reachable.
         */
        private final WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = (MainActivity) mActivityReference.get();
            if (msg.what == 1) {
                // Each what-1 message adds one 5-second tick; the minutes use integer division, so
                // num = 13 gives 65 / 60 = 1 min.
                activity.num += 1;
                Cactus.getInstance()
                        .setContent("Haylou Fun is running time : " + ((5 * activity.num) / 60) + " min")
                        .updateNotification(activity.getApplicationContext());
                // Re-queues itself every 5000 ms, so once the first what-1 message is sent the
                // notification keeps updating until the handler's messages are removed.
                activity.myHandler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only unregistered if onCreate got as far as creating it.
        if (receiver != null) {
            receiver.unRegister();
        }
        // Stops the same three services as the exit path, so closing this activity also ends the
        // watch, schedule and log services.
        stopService(new Intent(this, WatchComService.class));
        stopService(new Intent(this, ScheduleService.class));
        stopService(new Intent(this, LogService.class));
    }

    @Override
    protected void openBluetooth(boolean mIsDiscoverable) {
        super.openBluetooth(mIsDiscoverable);

        Fragment fragment = fragments.get(mBinding.navigationBar.getmViewPager().getCurrentItem());
        // Only an EquipmentFragment on the current page is told about the Bluetooth request; for
        // the three tabs created in initData, the call ends after the base class handles it.
        if (fragment instanceof EquipmentFragment) {
            ((EquipmentFragment) fragment).openBluetooth(mIsDiscoverable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(WatchWeatherEvent event) {
        LogUtil.d("receive update watch weather event ==");
        try {
            // Exceptions from the weather request are caught and printed so a failure does not
            // escape the event bus callback on the main thread.
            mVm.getWeatherInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(LocaleChangeEvent event) {
        LogUtil.d("receive locale changed event ==");
        // Finishes every activity and then ends the process with System.exit(1), so the next
        // launch starts fresh under the new locale.
        ActivityManager.getAppManager().finishAllActivity();
        finish();
        System.exit(1);
    }

    @Override
    protected boolean isRegistEventBus() {
        // The two @Subscribe methods above can only receive WatchWeatherEvent and
        // LocaleChangeEvent while this activity is registered on the event bus, and this method
        // returns true for the base class's registration check.
        return true;
    }
}
