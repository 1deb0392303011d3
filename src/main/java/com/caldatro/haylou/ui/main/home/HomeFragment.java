/*
 * Runs the home screen: a two-column grid of data cards whose contents are pushed into
 * HomeAdapter, a login restored from stored credentials, and pull-to-refresh that triggers a watch
 * history sync. initData sets up the grid from the activity-shared HomeViewModel card list, logs
 * in, and registers this fragment with an ObserverManager. Card data is refreshed from onResume,
 * the observer callbacks, EventBus events and watch state messages in handleServiceMessage. The
 * refresh listener and handleServiceMessage share the stored "pulldown_millisecond" value: the
 * idle-connected message writes it, and the listener reads it to refuse repeat syncs within three
 * minutes.
 */
package com.caldatro.haylou.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.caldatro.haylou.R;
import com.caldatro.haylou.adapter.HomeAdapter;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.bean.LoginBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.bean.UserUpdateBean;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.databinding.FragmentHomeBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.observer.ObserverManager;
import com.caldatro.haylou.event.AddBoundDeviceEvent;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.DelDeviceEvent;
import com.caldatro.haylou.event.MetricUnitEvent;
import com.caldatro.haylou.event.RealTimeHeartEvent;
import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.event.WatchWeatherEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.main.BaseHomeFragment;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.MainVm;
import com.caldatro.haylou.ui.main.mine.viewmodel.CardManagerViewModel;
import com.caldatro.haylou.ui.main.mine.viewmodel.HomeViewModel;
import com.caldatro.haylou.ui.personal.SportDataActivity;
import com.caldatro.haylou.ui.setting.RunBgSettingActivity;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.ToastUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.smartRefresh.SmartRefreshHeader;
import com.caldatro.haylou.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseHomeFragment<FragmentHomeBinding, MainVm>
        implements ObserverManager.OnStepChangeListener,
        ObserverManager.OnHeartChangeListener,
        ObserverManager.OnSleepChangeListener,
        ObserverManager.OnSpO2hangeListener,
        ObserverManager.OnSporthangeListener {
    private static final String TAG = "HomeFragment";
    /**
     * Assigned from the application in initData, and assigned again when handleServiceMessage
     * receives CONNECTED_VERIFY_SUCC.
     */
    private WatchComService watchBleComService;

    @Override
    protected FragmentHomeBinding getDataBinding() {
        // Inflated with no parent and attachToParent false. The result is kept in mBinding as well
        // as returned, because the rest of the class reaches views through mBinding.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_home, null, false);
        return mBinding;
    }

    @Override
    public MainVm getViewModel() {
        // Each call builds a new MainVm around the host activity, so the host must be a
        // MainActivity or the cast throws ClassCastException.
        return new MainVm((MainActivity) getActivity());
    }

    private ObserverManager mObserverManager;
    private HomeViewModel mHomeViewModel;
    private HomeAdapter mAdapter;
    /**
     * Set once in initRecyclerView and handed to the adapter as the same object. The span lookup
     * and every contains check below read this reference; later setData calls pass the adapter
     * whatever getCardList returns at that time.
     */
    private List<Integer> mCardList;
    private CardManagerViewModel cardManagerViewModel;

    /**
     * 实例化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Scoped to the activity, so other fragments of the same activity get these same ViewModel
        // instances. mHomeViewModel must exist before initRecyclerView reads its card list.
        cardManagerViewModel = ViewModelProviders.of(getActivity()).get(CardManagerViewModel.class);
        mHomeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        // The tip stays hidden on later launches once the close button in onClickView stores false
        // for this flag.
        mBinding.llPermissionTip.setVisibility(SpUtil.bgPermissionTipIsShow() ? View.VISIBLE : View.GONE);

        // initRecyclerView must run before autoLogin, because autoLogin can reach showUser and
        // then showDevices, which call into mAdapter.
        initRecyclerView();
        autoLogin();
        showEmptyLayout(false);
        setHeadLayoutViesible(false);
        initObserver();
        watchBleComService = HyApplication.mApp.getWatchBleComService();

        // This sets a static default on SmartRefreshLayout, so it applies to every refresh layout
        // that builds its header after this call, not only this fragment's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_1FBAFF, android.R.color.white);
                return new SmartRefreshHeader(context, R.mipmap.icon_pulldown_slice,
                        R.mipmap.icon_loading_circle_slice,
                        R.mipmap.icon_done_slice,
                        R.mipmap.icon_failure_slice);
            }
        });
        mBinding.smartRefreshLayout.setOnRefreshListener(layout -> {
            ControlHelper controlHelper = null;
            // The service can be absent. Without it controlHelper stays null and the pull ends as
            // a failure below instead of throwing.
            if (HyApplication.mApp.getWatchBleComService() != null) {
                controlHelper = HyApplication.mApp.getWatchBleComService().getControlHelper();
            }

            // Accepts any state value at or above CONNECTED_IDLE, so it relies on the numeric
            // order of the WatchBleState constants.
            if (HyApplication.mApp.getWatchConnectState() >= WatchConstant.WatchBleState.CONNECTED_IDLE
                    && controlHelper != null) {
                // The default of 0 makes the difference huge, so the first pull after install
                // always syncs.
                long pulldownRefreshMillisecond = SpUtil.getLong("pulldown_millisecond", 0);
                long timeDiff = System.currentTimeMillis() - pulldownRefreshMillisecond;
                // Example: if the last sync finished at time T, a pull at T+100 s gives 100000 <
                // 180000, so the spinner closes after 3 s with no sync. A pull at T+200 s starts a
                // new sync.
                if (timeDiff < 180_000) {//3分钟内重复下拉不让刷新
                    layout.finishRefresh(3_000);
                } else {
                    controlHelper.updateHistoryData();
                    EventBus.getDefault().post(new WatchWeatherEvent());
                    // This is only a fallback that closes the spinner as failed after three
                    // minutes. The normal close comes from handleServiceMessage when
                    // CONNECTED_IDLE arrives.
                    layout.finishRefresh(180_000, false);
                }
            } else {
                // Not connected, or no control helper: the spinner closes at once as failed.
                layout.finishRefresh(false);
            }

        });
        mBinding.llPermissionTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireActivity throws if the fragment is detached, and the host is cast to
                // BaseActivity.
                RunBgSettingActivity.startBy((BaseActivity) requireActivity());
            }
        });
    }

    private void initRecyclerView() {
        mCardList = mHomeViewModel.getCardList();
        // Two spans per row, so each card is either half width (span 1) or full width (span 2).
        GridLayoutManager layoutManager = new GridLayoutManager(mActivtiy, 2,
                GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The card type is read by position from mCardList, so this list and the adapter's
                // data must have the same size and order.
                int type = mCardList.get(position);
                //-1、0、5、-10 类型的卡片占满一行
                if (type == -1
                        || type == 0
                        || type == 5
                        || type == -10) {
                    // getSpanCount returns the 2 given above, so these types fill the whole row.
                    return layoutManager.getSpanCount();//占两个单元格
                } else {
                    return 1;//占一个单元格
                }
            }
        });
        mBinding.recyclerviewHome.setLayoutManager(layoutManager);
        mAdapter = new HomeAdapter(mActivtiy, mCardList);
        mBinding.recyclerviewHome.setAdapter(mAdapter);
    }

    /**
     * 初始化 监听
     */
    private void initObserver() {
        // The fragment registers itself for all five change types. onDestroy unregisters them in
        // the same set.
        mObserverManager = new ObserverManager(getContext());
        mObserverManager.registerStepChangeListener(this);
        mObserverManager.registerHeartChangeListener(this);
        mObserverManager.registerSleepChangeListener(this);
        mObserverManager.registerSpO2ChangeListener(this);
        mObserverManager.registerSportChangeListener(this);
    }

    /**
     * 首次登录时显示设置运动个人数据
     */
    private void showSportDataSetting() {
        Intent intent = getmActivtiy().getIntent();
        // Reads the host activity's launch intent; a missing extra counts as false.
        boolean isFirstLogin = intent.getBooleanExtra("isFirstLogin", false);
        if (isFirstLogin) {
            SportDataActivity.startBy((BaseFunActivity) getActivity(), true);
        }
    }

    @Override
    protected void handleServiceMessage(int type, String mac) {
        // Without a binding nothing is updated; the failure and idle branches both touch the
        // refresh layout through mBinding.
        if (mBinding == null) {
            return;
        }
        switch (type) {
            // Each of these three states ends a pending pull-to-refresh as failed.
            case WatchConstant.WatchBleState.CONNECT_FAILED:
            case WatchConstant.WatchBleState.DISCONNECTED:
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_CANCEL:
                mBinding.smartRefreshLayout.finishRefresh(false);
                break;
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC:
                // After verification succeeds, the fragment asks MainVm for the latest timestamp,
                // takes the service reference again and redraws the step card.
                mVm.requestLatestTimestamp();
                watchBleComService = HyApplication.mApp.getWatchBleComService();
                refreshStepData();
                break;
            case WatchConstant.WatchBleState.CONNECTED_IDLE:
                mVm.uploadWatchData();
                mBinding.smartRefreshLayout.finishRefresh();
                // Stamping the time here starts the three-minute window that the refresh listener
                // checks before syncing again.
                SpUtil.put("pulldown_millisecond", System.currentTimeMillis());
                break;
            default:
                break;
        }
    }

    private void refreshStepData() {
        setStepData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each card is refreshed when the fragment returns to the foreground; the setters for
        // absent card types return without work.
        setWeightData();
        setSleepData();
        setSpo2Data();
        refreshStepData();
        setHrData();
    }

    public void setStepData() {
        // With isLS11 the six step, time, calorie and target values from MainVm are passed in;
        // otherwise the no-argument overload is used.
        if (mVm.isLS11()) {
            mAdapter.setStepData(mVm.getTodaySteps(), mVm.getTodaySportTime(), mVm.getTodayKcal(), mVm.getStepTarget(), mVm.getExerciseTarget(), mVm.getCalorieTarget());
        } else {
            mAdapter.setStepData();
        }
    }

    public void setHrData() {
        // Skips the adapter call when card type 1 is not in the list. The setters below do the
        // same check for types 2, 3 and 4.
        if (!mCardList.contains(1)) {
            return;
        }
        mAdapter.setHrData();
    }

    /**
     * show the most recent heart rate record
     */
    public void setLatestHr() {
        if (!mCardList.contains(1)) {
            return;
        }
        mAdapter.setLatestHr();
    }

    /**
     * 设置当前的心率数据
     *
     * @param currentHeart
     */
    public void setCurrentHr(int currentHeart) {
        if (!mCardList.contains(1)) {
            return;
        }
        mAdapter.setCurrentHr(currentHeart);
    }

    public void setSleepData() {
        if (!mCardList.contains(2)) {
            return;
        }
        mAdapter.setSleepData();
    }

    public void setSpo2Data() {
        if (!mCardList.contains(3)) {
            return;
        }
        mAdapter.setSpo2Data();
    }

    public void setWeightData() {
        if (!mCardList.contains(4)) {
            return;
        }
        mAdapter.setWeight();
    }

    private void autoLogin() {//登录
        UserInfo userInfo = null;
        // 0 means no user id has been stored yet, so there is no local database to open.
        int userId = SpUtil.getInt("login_user_id", 0);
        Intent intent = getmActivtiy().getIntent();
        // Defaults to true, so the app logs in again unless the launching intent passes false.
        boolean autoLogin = intent.getBooleanExtra("autoLogin", true);
        if (userId != 0) {
            // The user's database must be opened before its UserInfo table is read.
            DBManager.getInstance().init(userId);
            List<UserInfo> userInfoList = DBManager.getInstance().getDaoSession().getUserInfoDao().loadAll();
            if (userInfoList != null && !userInfoList.isEmpty()) {
                // The first stored UserInfo row is treated as the current user.
                userInfo = DBManager.getInstance().getDaoSession().getUserInfoDao().loadAll().get(0);
                HyApplication.mApp.setUserInfo(userInfo);
                EventBus.getDefault().post(new UserInfoUpdateEvent());
                showUser();
            }
        }
        if (autoLogin) {
            String loginType = SpUtil.getString("login_type", "phone");
            Map<String, String> param = new HashMap<>();
            // Example: with type "phone" and an empty stored account or "sp_pwd", no login request
            // is sent; getUserInfo runs and the method returns. An "email" type sends email and
            // password, and any other type sends only the stored credential.
            switch (loginType) {
                case "email":
                    String account = SpUtil.getString("sp_account", "");
                    String pwd = SpUtil.getPassword();
                    param.put("email", account);
                    param.put("password", pwd);
                    break;
                case "phone":
                    if (TextUtils.isEmpty(SpUtil.getString("sp_account", "")) || TextUtils.isEmpty(SpUtil.getString("sp_pwd", ""))) {
                        getUserInfo();
                        return;
                    }
                    pwd = SpUtil.getPassword();
                    account = SpUtil.getString("sp_account", "");
                    // The default country code is used when none has been stored.
                    String countryCode = SpUtil.getString("sp_country_code", "86");
                    param.put("userPhone", account);
                    param.put("password", pwd);
                    param.put("countryCode", countryCode);
                    break;
                default:
                    param.put("credential", SpUtil.getString("sp_credential", ""));
            }
            LogUtil.d(TAG, "loginType:" + loginType);
            param.put("loginType", loginType);
            // On success the returned user is set first, so getUserInfo usually takes its local
            // branch and shows the user's devices. If getUser() returned null, getUserInfo fetches
            // the user from the server instead.
            requestHttp(buildHttpService().login(HttpRequest.getBody(param)), new HttpCallback<LoginBean>() {
                @Override
                public void onNext(LoginBean loginBean) {
                    if (loginBean != null && loginBean.isSuccess()) {
                        HyApplication.mApp.setUserInfo(loginBean.getData().getUser());
                        getUserInfo();
                        EventBus.getDefault().post(new UserInfoUpdateEvent());
                    }
                }
            });
        } else if (userInfo == null) {
            getUserInfo();
        }

    }

    /**
     * 请求用户详细信息
     */
    private void getUserInfo() {
        // A request is sent only when there is no user in memory and a token exists. Otherwise the
        // in-memory user is shown.
        if (HyApplication.mApp.getUserInfo() == null && !TextUtils.isEmpty(SpUtil.getToken())) {
            requestHttp(buildHttpService().getUserInfo(), new HttpCallback<UserUpdateBean>() {
                @Override
                public void onNext(UserUpdateBean userUpdateBean) {
                    dismissLoadingDialog();
                    // The fetched user is stored and announced by event, but showUser is not
                    // called on this path.
                    HyApplication.mApp.setUserInfo(userUpdateBean.getData());
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                }
            });
        } else {
            dismissLoadingDialog();
            showUser();
        }
    }

    /**
     * 实时心率
     *
     * @param realTimeHeartEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(RealTimeHeartEvent realTimeHeartEvent) {
        // Real-time heart values are dropped while the fragment is not visible.
        if (!isVisible()) return;
        if (realTimeHeartEvent != null) {
            mAdapter.setCurrentHr(realTimeHeartEvent.getHeartValue());
        }
    }

    @Override
    public void eventPost(BaseEvent event) {
        // The base class sees every event first; this override only adds device and card
        // refreshes.
        super.eventPost(event);
        if (event instanceof AddBoundDeviceEvent) {
            showDevices();
        } else if (event instanceof DelDeviceEvent) {
            showDevices();
            // After the 2000 timer fires, all cards are redrawn from their setters, once the
            // device list reflects the deletion.
            RxHelper.timer(2000, new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    setWeightData();
                    setSleepData();
                    setSpo2Data();
                    refreshStepData();
                    setHrData();
                }
            });
        } else if (event instanceof MetricUnitEvent) {
            // A unit change affects how steps and weight are shown, so only those two cards are
            // redrawn.
            refreshStepData();
            setWeightData();
        }
    }

    /**
     * show the most recently heart
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(RealTimeSpottEvent event) {
        // Events with sportState 0 are ignored; any other state refreshes the latest heart value
        // when card type 1 is shown.
        if (event.sportState == 0) return;
        if (mCardList.contains(1)) {
            mAdapter.setLatestHr();
        }
    }


    private void showUser() {
        // Opens the user's database and stores the id, so the next autoLogin can load this user
        // locally before the network login.
        DBManager.getInstance().init(HyApplication.mApp.getUserInfo().getUserId());
        SpUtil.put("login_user_id", HyApplication.mApp.getUserInfo().getUserId());
        showDevices();
    }

    private void showDevices() {//查询数据库显示绑定的设备相关
        List<BoundedDevice> boundedDeviceList = DBManager.getInstance().getBoundedDeviceDao().loadAll();
        // With no bound devices only state 0 is set, and the card list is not reloaded.
        if (boundedDeviceList.isEmpty()) {
            mAdapter.setDeviceState(0);//未绑定任何设备
            return;
        }
        // The card list is reloaded, and the state is set to 1, then raised to 2 as soon as any
        // device has type 2.
        mAdapter.setData(mHomeViewModel.getCardList());
        mAdapter.setDeviceState(1);//有绑定设备
        for (BoundedDevice item : boundedDeviceList) {
            if (item.getType() == 2) {
                mAdapter.setDeviceState(2);//设备包含手表
                break;
            }
        }
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                mBinding.llPermissionTip.setVisibility(View.GONE);
                SpUtil.setBgPermissionTipIsShow(false);
                break;
            case R.id.iv_get_permission:
                RunBgSettingActivity.startBy(((BaseActivity) getActivity()));
                break;
            case R.id.iv_home_top_setting:
                // In state 2 the scanner is not opened and a toast is shown instead.
                if (mAdapter.getDeviceState() == 2) {//检测到绑定设备，且含有手表
                    ToastUtil.showToast(getStr(R.string.exist_watch_bounded));
                    return;
                }
                // The scanner opens only after location permission is granted, location is
                // switched on and hasLogin(true) passes; the denied callbacks do nothing.
                PermissionUtils.checkLocationAuthorize(mActivtiy, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        boolean isOpen = PermissionUtils.checkLocationOpen((BaseFunActivity) getActivity(), getParentFragmentManager());
                        if (isOpen && hasLogin(true)) {
                            CaptureActivity.startBy((BaseFunActivity) getActivity(), HomeFragment.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {

                    }

                    @Override
                    public void onGranted(List<String> grantedList) {

                    }
                });
                break;
            case R.id.tv_card_manager:
                Intent intent = new Intent(getContext(), CardManagementActivity.class);
                // The request code must match the check in onActivityResult, which reloads the
                // card list.
                startActivityForResult(intent, CardManagementActivity.REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Each ObserverManager callback redraws only the card for the data that changed; sport changes
     * redraw the step card.
     */
    @Override
    public void onStepChange() {
        refreshStepData();
    }

    @Override
    public void onHeartChange() {
        setHrData();
    }

    @Override
    public void onSleepChange() {
        setSleepData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All five listeners registered in initObserver are removed before the manager reference
        // is dropped.
        if (this.mObserverManager != null) {
            this.mObserverManager.unregisterStepChangeListener();
            this.mObserverManager.unregisterHeartChangeListener();
            this.mObserverManager.unregisterSleepChangeListener();
            this.mObserverManager.unregisterSpO2ChangeListener();
            this.mObserverManager.unregisterSportChangeListener();
        }
        this.mObserverManager = null;
    }

    @Override
    public void onSpO2Change() {
        setSpo2Data();
    }

    @Override
    public void onSportChange() {
        refreshStepData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card list is reloaded only when card management returns RESULT_OK with the matching
        // request code; a cancel leaves the grid as it was.
        if (requestCode == CardManagementActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mAdapter.setData(mHomeViewModel.getCardList());
        }
    }

    @Override
    protected boolean isRegistEventBus() {
        return true;
    }
}
