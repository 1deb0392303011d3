/*
 * Base screen that wraps each subclass's data-bound layout inside a shared frame and wires the
 * frame's buttons to hooks that subclasses can override. The frame has a title bar, an empty-state
 * view and a message area. onCreate runs a fixed order: window flags, registration with
 * ActivityManager, inflating the frame and the subclass binding, mapOnCreate, getViewModel,
 * status-bar colouring, then initData and optional EventBus registration. When a view model
 * exists, it receives onResume, onPause, onDestroy and onActivityResult from the matching
 * lifecycle callbacks. The activity also holds the watch communication service, can bind and
 * subscribe to it, and on each resume tries to reconnect the last bound watch when it is not
 * connected.
 */
package com.caldatro.haylou.base;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.service.btconfig.BleScanConfig;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.control.WatchBleControlImpl;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.ActivityManager;
import com.caldatro.haylou.utils.ImmersiveStatusBarUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.MsgNotifyUtil;
import com.caldatro.haylou.utils.MusicControl;
import com.caldatro.haylou.utils.sp.SpUtil;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseVm> extends BaseFunActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Created in setContentView by the subclass's getmBinding; its root becomes the only child
     * added to the content container.
     */
    public T mBinding;
    /**
     * Null until onCreate has called getViewModel, so it is still null inside getmBinding and
     * mapOnCreate; every forwarding call checks for null.
     */
    protected V mVm;

    /**
     * Root of the inflated activity_base frame; the top-margin step and marginStatus change its
     * layout params.
     */
    protected View view;
    private LinearLayout content;
    protected View btn_empty;
    protected ImageView head_iv_left;
    protected TextView head_tv_left;
    protected TextView head_middle;
    protected View layout_empty;
    protected View layout_msg;
    protected TextView tv_msg;
    protected View layout_head;
    protected View divisionLine;
    protected TextView head_tv_right;
    protected ImageView head_iv_right;
    protected ImageView head_iv_share;

    /**
     * Taken from the application in onCreate, or filled in by onServiceConnected after
     * bindWatchService.
     */
    public WatchComService watchBleComService = null; //表盘service绑定用的

    /**
     * Read at the end of onCreate, after initData, so a subclass can still turn it off from
     * mapOnCreate or initData; while true, the activity's class is excluded from AutoSize
     * adaptation.
     */
    private boolean cancelAutoSize = true;

    public void setCancelAutoSize(boolean cancelAutoSize) {
        this.cancelAutoSize = cancelAutoSize;
    }



    /**
     * 服务绑定成功后订阅事件
     */
    protected void bindWatchServiceSucc() {
        // Registers this activity with the service; unbindWatchService undoes it with unsubscribe.
        watchBleComService.subscribe(BaseActivity.this);
        // Marks the service as in use, so unbindWatchService will also call unbindService.
        isWatchService = true;
    }

    protected void bindWatchService() {
        try {
            // An instance already held by the application is reused directly, without a bind.
            watchBleComService = HyApplication.mApp.getWatchBleComService();
            if (watchBleComService != null) {
                bindWatchServiceSucc();
            } else {
                // Otherwise the service is bound and started; subscription then happens
                // asynchronously in onServiceConnected, not here.
                bindService(new Intent(BaseActivity.this, WatchComService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
                Intent intent = new Intent(this, WatchComService.class);
                // From API 26, startService can be refused for an app in the background, so
                // startForegroundService is used there.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                    startService(intent);
                } else {
                    startForegroundService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unbindWatchService() {
        if (watchBleComService == null) return;
        LogUtil.d(TAG, "unbindWatchService");
        try {
            // Always unsubscribes, but calls unbindService only after bindWatchServiceSucc has
            // run; any exception is caught and printed.
            watchBleComService.unsubscribe(BaseActivity.this);
            if (isWatchService) {
                unbindService(mServiceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtil.d(TAG, "onServiceConnected");
            // The binder is cast to the service's own binder type to reach the service instance.
            watchBleComService = ((WatchComService.WatchBleComServiceBinder) binder).getService();
            bindWatchServiceSucc();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "onServiceDisconnected");
            // Only unsubscribes; the field keeps its reference to the old instance.
            if (watchBleComService != null) {
                watchBleComService.unsubscribe(BaseActivity.this);
            }
        }
    };

    /**
     * Returns null when the application holds no watch service, so callers must check before use.
     */
    public WatchBleControlImpl getIControl() {
        if (HyApplication.mApp.getWatchBleComService() != null) {
            return HyApplication.mApp.getWatchBleComService().getmWatchBleControl();
        }
        return null;
    }

    /**
     * Set by bindWatchServiceSucc and consulted by unbindWatchService.
     */
    boolean isWatchService = false;

    /**
     * 获取ControlHelper，服务未启动时返回null
     *
     * @return
     */
    public ControlHelper getControlHelper() {
        if (HyApplication.mApp.getWatchBleComService() != null) {
            return HyApplication.mApp.getWatchBleComService().getControlHelper();
        }
        return null;
    }

    /**
     * setContentView之前设置
     */
    protected boolean isFullScreen() {
        // Read both in onCreate and when the top margin is set; true also skips the status-bar
        // margin.
        return false;
    }

    /**
     * 屏幕常亮
     *
     * @return
     */
    protected boolean isKeepScreenOn() {
        return false;
    }

    /**
     * 默认子布局有顶部的margin
     *
     * @return
     */
    protected boolean isMarginTop() {
        // Read once while the frame is built; marginStatus can change the margin later.
        return true;
    }

    /**
     * Must return the inflated binding; it is called once from setContentView, before mapOnCreate
     * and before mVm exists.
     */
    protected abstract T getmBinding();

    /**
     * 初始化UI控件
     *
     * @param savedInstanceState
     */
    protected void mapOnCreate(Bundle savedInstanceState) {
    }

    /**
     * 初始化 ViewModel.
     *
     * @return
     */
    protected abstract V getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and before any content, because
        // requestWindowFeature must precede setContentView.
        if (isFullScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        }
        if (isKeepScreenOn()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        ActivityManager.getAppManager().addActivity(this);

        ImmersiveStatusBarUtil.initImmersiveStatusBarActivity(this);

        // Builds the frame and the subclass binding; the title-bar views exist only after this, so
        // mapOnCreate may already use them.
        setContentView();
        mapOnCreate(savedInstanceState);

        // The view model is created after the layout, so getViewModel can use mBinding.
        mVm = getViewModel();

        // Default is a white bar with dark icons; a later call to setStatusBarColor replaces it.
        setStatusBarColor(R.color.white, false);

        watchBleComService = HyApplication.mApp.getWatchBleComService();

        //---------------------初始化data----------------------------------------------

        initData();
        // Subclasses opt in by overriding isRegistEventBus; eventPost then receives BaseEvent
        // posts on the main thread.
        if (isRegistEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (cancelAutoSize) {
            AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(getClass());
        }
    }

    private void setContentView() {
        // Inflated without a parent, so the root has no layout params until setContentView(view)
        // attaches it.
        view = this.getLayoutInflater().inflate(R.layout.activity_base, null);
        content = view.findViewById(R.id.content);
        mBinding = getmBinding();
        // The subclass layout fills the content area in both directions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        content.addView(mBinding.getRoot(), lp);
        setContentView(view);
        divisionLine = view.findViewById(R.id.division_line);
        head_middle = view.findViewById(R.id.head_middle);
        head_tv_right = view.findViewById(R.id.head_tv_right);
        head_iv_share = view.findViewById(R.id.head_iv_share);
        head_iv_right = view.findViewById(R.id.head_iv_right);
        head_iv_left = view.findViewById(R.id.head_left);
        head_tv_left = view.findViewById(R.id.head_tv_left);
        layout_empty = view.findViewById(R.id.layout_empty);
        layout_head = view.findViewById(R.id.layout_head);
        btn_empty = view.findViewById(R.id.btn_empty);
        layout_msg = view.findViewById(R.id.layout_msg);
        tv_msg = view.findViewById(R.id.tv_msg);

        // setStatusBarColor sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so the frame would otherwise
        // draw under the status bar; this pushes it down by the bar's height. The cast holds
        // because setContentView has placed the view in the window's content FrameLayout.
        if (isMarginTop() && !isFullScreen()) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = ImmersiveStatusBarUtil.getStatusBarHeight();
        }

        head_tv_left.setOnClickListener(onClickListener);
        head_tv_right.setOnClickListener(onClickListener);
        head_iv_right.setOnClickListener(onClickListener);
        head_iv_left.setOnClickListener(onClickListener);
        btn_empty.setOnClickListener(onClickListener);
        // The share icon stays GONE and gets no listener unless showShareBtn returns true.
        head_iv_share.setVisibility(showShareBtn() ? View.VISIBLE : View.GONE);
        if (showShareBtn()) {
            head_iv_share.setOnClickListener(onClickListener);
        }
    }

    /**
     * true restores the status-bar-height top margin; false lets the frame start at the top of the
     * window.
     */
    public void marginStatus(boolean isStatus) {
        ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin = isStatus ? ImmersiveStatusBarUtil.getStatusBarHeight() : 0;
    }

    /**
     * 检查是否登陆
     *
     * @param toLogin 是否跳转登陆页面
     * @return 是否已经登陆
     */
    public boolean hasLogin(boolean toLogin) {
        // Being logged in needs both a non-empty stored token and user info loaded in the
        // application. If either is missing and toLogin is true, the login screen opens; the
        // result is false either way.
        if (TextUtils.isEmpty(SpUtil.getToken()) || HyApplication.mApp.getUserInfo() == null) {
            if (toLogin) {
                LoginActivity.startBy(this);
            }
            return false;
        }
        return true;
    }


    /**
     * Like hasLogin but checks only the stored token, so it returns true even when no user info is
     * loaded.
     */
    public boolean hasLoginToken(boolean toLogin){
        if(TextUtils.isEmpty(SpUtil.getToken())){
            if (toLogin) {
                LoginActivity.startBy(this);
            }
            return false;
        }
        return true;
    }

    protected void setHeadLineVisibility(int visibility) {
        divisionLine.setVisibility(visibility);
    }

    @Override
    public void setTitle(int resId) {
        head_middle.setText(resId);
        //获取焦点，以免无法滚动
        head_middle.setFocusable(true);
        head_middle.setFocusableInTouchMode(true);
        head_middle.requestFocus();
    }

    public void setTitle(String text) {
        head_middle.setText(text);
        //获取焦点，以免无法滚动
        head_middle.setFocusable(true);
        head_middle.setFocusableInTouchMode(true);
        head_middle.requestFocus();
    }

    @Override
    public void setTitleColor(int resId) {
        head_middle.setTextColor(getResources().getColor(resId));
    }

    /**
     * 沉浸式状态栏
     *
     * @param resId
     * @param lightIcons true 状态栏图标为浅色，false 为深色
     */
    public void setStatusBarColor(int resId, boolean lightIcons) {
        // lightIcons true leaves out the light-status-bar flag, giving light icons; false sets it
        // for dark icons. Both keep LAYOUT_FULLSCREEN, so content extends under the bar.
        if (lightIcons) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only takes effect from API 23, so on 21 and 22 the bar
        // is set to black whatever resId is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            getWindow().setStatusBarColor(getResources().getColor(resId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
            getWindow().setStatusBarColor(Color.BLACK);
        }
        // The title bar always gets the same colour as the status bar.
        layout_head.setBackgroundColor(getResources().getColor(resId));
    }


    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 显示或隐藏Empty布局
     *
     * @param visible
     */
    protected void showEmptyLayout(boolean visible) {
        layout_empty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 点击右边按钮时回调
     */
    protected void onClickRight() {

    }

    /**
     * Read only while the frame is built in onCreate, so the answer cannot depend on state set
     * later.
     */
    protected boolean showShareBtn() {
        return false;
    }

    protected void onclickShare() {
    }

    /**
     * Both the left icon and the left text route here; the default closes the screen.
     */
    protected void onClickLeft() {
        finish();
    }

    protected void showHeaderLeft() {
        if (head_iv_left != null) {
            head_iv_left.setVisibility(View.VISIBLE);
        }
    }

    protected void hiddenHeaderLeft() {
        if (head_iv_left != null) {
            head_iv_left.setVisibility(View.INVISIBLE);
        }
    }

    protected void setHeadRight(String text, int ico) {
        // An ico of -1 selects text mode: setHeadRight("Save", -1) shows the text and hides the
        // icon. Any other value is used as a drawable resource id and hides the text.
        if (ico == -1) {
            head_tv_right.setText(text);
            head_tv_right.setVisibility(View.VISIBLE);
            head_iv_right.setVisibility(View.GONE);
        } else {
            head_tv_right.setVisibility(View.GONE);
            head_iv_right.setVisibility(View.VISIBLE);
            head_iv_right.setImageResource(ico);
        }
    }

    /**
     * 设置右边按钮是否可点击
     *
     * @param isEnable true  可点击
     */
    protected void setHeadRightEnable(boolean isEnable) {
        head_tv_right.setEnabled(isEnable);
        head_iv_right.setEnabled(isEnable);
        // Disabled buttons are drawn at 30% opacity.
        head_tv_right.setAlpha(isEnable ? 1 : 0.3f);
        head_iv_right.setAlpha(isEnable ? 1 : 0.3f);
    }

    /**
     * 获取右边按钮是否显示--
     */
    protected boolean isShowRight() {
        // isShown is true only when the view and all its ancestors are visible, so a hidden title
        // bar reports false; the text button also needs non-empty text.
        return (head_tv_right.isShown() && !TextUtils.isEmpty(head_tv_right.getText().toString())) || head_iv_right.isShown();
    }

    protected void setHeadRight(String text, int ico, int textColor, int textSize) {
        if (ico == -1) {
            head_tv_right.setText(text);
            head_tv_right.setTextColor(textColor);
            head_tv_right.setTextSize(textSize);
            head_tv_right.setVisibility(View.VISIBLE);
            head_iv_right.setVisibility(View.GONE);
        } else {
            head_tv_right.setVisibility(View.GONE);
            head_iv_right.setVisibility(View.VISIBLE);
            head_iv_right.setImageResource(ico);
        }
    }

    protected void setShareIcon(int resId) {
        head_iv_share.setImageResource(resId);
    }

    protected void setHeadLeft(String text) {
        // Empty or null text shows the icon; otherwise the text replaces it. INVISIBLE keeps the
        // hidden view's space, so the title does not shift.
        if (TextUtils.isEmpty(text)) {
            head_iv_left.setVisibility(View.VISIBLE);
            head_tv_left.setVisibility(View.INVISIBLE);
        } else {
            head_iv_left.setVisibility(View.INVISIBLE);
            head_tv_left.setVisibility(View.VISIBLE);
            head_tv_left.setText(text);
        }
    }

    protected void setHeadLeftIcon(int ico) {
        head_iv_left.setImageResource(ico);
    }

    /**
     * 设置右边文本是否可用
     *
     * @param enable
     */
    protected void setRightTextEnable(boolean enable) {
        if (head_tv_right != null) {
            head_tv_right.setEnabled(enable);
        }
    }


    /**
     * 设置右边文本是否可见
     *
     */
    protected void setRightTextVisible(int visibility) {
        if (head_tv_right != null) {
            head_tv_right.setVisibility(visibility);
        }
    }

    /**
     * 设置右边图标是否可见
     *
     */
    protected void setRightImageViewVisible(int visibility) {
        if (head_iv_right != null) {
            head_iv_right.setVisibility(visibility);
        }
    }


    //如果有底部栏.实现此方法
    public void onClickView(View v) {

    }

    protected void onClickBtn() {
    }


    protected void showHeadLayout(boolean visible) {
        layout_head.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setHeadBackground(int id) {
        layout_head.setBackgroundColor(ContextCompat.getColor(this, id));
    }

    /**
     * Shared by every title-bar button and the empty-state button; text and icon variants on the
     * same side map to the same hook.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_tv_left:
                case R.id.head_left:
                    onClickLeft();
                    break;
                case R.id.btn_empty:
                    onClickBtn();
                    break;
                case R.id.head_tv_right:
                case R.id.head_iv_right:
                    onClickRight();
                    break;
                case R.id.head_iv_share:
                    onclickShare();
                    break;


            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // The notification collector is kept running and the media controller is set up only
            // when a watch service exists and notification access is granted; otherwise music
            // control is marked uninitialised.
            if (watchBleComService != null && isNotificationListenersEnabled()) {
                MsgNotifyUtil.ensureCollectorRunning();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                    MusicControl.getInstance(this).initMediaController();
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                    MusicControl.getInstance(this).setInit(false);//通知监听关掉了执行
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mVm != null) {
            mVm.onResume();
        }

        //假如应用退到后台时蓝牙断开，回到前台时自动连接蓝牙
        try {
            // Runs only while the database is open; the MAC stored under last_connect_mac is the
            // key for the bound-device lookup.
            if (null != DBManager.getInstance() && null != DBManager.getInstance().getDaoSession()
                    && !DBManager.getInstance().isClose()) {
                String mac = SpUtil.getString("last_connect_mac", "");
                BoundedDevice boundDevice = DBManager.getInstance().getBoundedDeviceDao().load(mac);

                // Reconnection needs all four: the watch service, a bound record for that MAC,
                // user info and the scanner service.
                if (null != HyApplication.mApp.getWatchBleComService() && null != boundDevice
                        && null != HyApplication.mApp.getUserInfo() && null != HyApplication.mApp.getBleScannerService()) {

                    if(!HyApplication.mApp.getWatchBleComService().isWatchConnected()){
                        // A BLE scan starts and is stopped by an Rx timer after 3000 ms, while
                        // connectDevice is called right away without waiting for the scan.
                        HyApplication.mApp.getBleScannerService().scanBle();
                        RxHelper.timer(3000L, new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                HyApplication.mApp.getBleScannerService().stopLeScanning();
                            }
                        });
                        HyApplication.mApp.getWatchBleComService().connectDevice(null, boundDevice);
                        LogUtil.d("wl","回连机制----App 在前台显示时， 检查蓝牙设备是否连接， 未连接时自动重连");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVm != null) {
            mVm.onPause();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on flag that onCreate set.
        if (isKeepScreenOn()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        ActivityManager.getAppManager().removeActivity(this);
        if (mVm != null) {
            mVm.onDestroy();
        }


        // Releases the other subscriptions and EventBus first; the watch service subscription and
        // binding go last.
        unsubscribe();
        EventBus.getDefault().unregister(this);
        unbindWatchService();
    }


    protected void openBluetooth(boolean isOpen) {

    }

    /**
     * onActivityResult matches this request code to route the answer from the Bluetooth enable
     * prompt to openBluetooth.
     */
    protected final int BLUETOOTH_REQUESCODE = 112;

    public boolean isBluetoothOpen()

    {

        // Returns the state at call time; when Bluetooth is off it also launches the system enable
        // prompt, whose answer arrives later through onActivityResult as openBluetooth(true or
        // false).
        boolean isOpen = BleScanConfig.isBluetoothOpen();
        if (!isOpen) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_REQUESCODE);
        }
        return isOpen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth answer is handled first; every result, including that one, is then passed
        // to the view model.
        if (requestCode == BLUETOOTH_REQUESCODE) {
            openBluetooth(resultCode == Activity.RESULT_OK);
        }
        if (mVm != null) {
            mVm.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected boolean isRegistEventBus() {

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BaseEvent event) {

    }

    /**
     * While false (the default), dispatchTouchEvent drops a press that comes within 500 ms of the
     * last accepted one; setDoubleClickEnable(true) turns that filtering off.
     */
    private boolean isOpenDoubleClick = false;//是否开启双击功能

    public void setDoubleClickEnable(boolean isOpenDoubleClick) {
        this.isOpenDoubleClick = isOpenDoubleClick;
    }

    private long lastClickTime;//上次点击时间戳

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked; returning true consumes the press before any view receives
        // it.
        if (!isOpenDoubleClick && ev.getAction() == MotionEvent.ACTION_DOWN) {
            //判断是否是双击
            if (isDoubleClick()) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * 判断本次点击事件是不是双击
     *
     * @return false 不是， true双击
     * 500毫秒内算双击
     */
    private boolean isDoubleClick() {
        // lastClickTime changes only on accepted presses. Presses at 1000, 1300 and 1600 ms are
        // accepted, dropped (300 < 500), then accepted (600 since 1000).
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;

    }

    /**
     * 显示手表连接状态
     *
     * @param status
     */
    public void showDeviceState(int status) {
        // DISCONNECTED and CONNECTED_IDLE pass a result icon and true; CONNECTING and
        // CONNECTED_READING_DATA pass -1 and false; any other status shows nothing.
        switch (status) {
            case WatchConstant.WatchBleState.DISCONNECTED:
                showLoadingDialog(getStr(R.string.conn_off), R.drawable.device_ico_failure, true);
                break;
            case WatchConstant.WatchBleState.CONNECTING:
                showLoadingDialog(getStr(R.string.conn_ing), -1, false);

                break;
            //读取手环数据
            case WatchConstant.WatchBleState.CONNECTED_READING_DATA:
                showLoadingDialog(getStr(R.string.reading_data), -1, false);
                break;

            case WatchConstant.WatchBleState.CONNECTED_IDLE:

                showLoadingDialog(getStr(R.string.read_data_complete), R.drawable.device_ico_success, true);
                break;
        }
    }

    /**
     * 表盘通讯连接判断
     *
     * @return
     */
    public boolean showNotConnectDevice() {
        try {
            // When getIControl returns null this call throws, the catch prints it and the method
            // returns true, the same as not connected. The Toast appears only when a control
            // reports it is disconnected.
            if (!getIControl().isWatchConnected()) {
                Toast.makeText(BaseActivity.this, getStr(R.string.ble_not_conn), Toast.LENGTH_LONG).show();
            }
            return !(getIControl().isWatchConnected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
