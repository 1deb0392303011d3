/*
 * Runs the sport home screen: a map centred on the user's location, a radio group that picks
 * running, walking or cycling, the current goal, the total distance for the chosen sport, and a
 * button that starts a workout. getDataBinding creates the map and attaches its view, initData
 * registers the map listener and starts initialization, onMapReady starts location updates, and
 * onLocationChanged moves the camera. Starting a sport passes through a location permission, a
 * step permission and a Play services/location check. It then opens the countdown directly or,
 * when a watch is connected, asks the watch for its sport mode and continues only when a
 * WatchSportStateEvent arrives. The chosen sport is persisted under "sport_type" and read by
 * ContentFragmentVm, which writes the distance into the same binding.
 */
package com.caldatro.haylou.ui.main.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.databinding.FragmentContentBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.event.MetricUnitEvent;
import com.caldatro.haylou.event.UpdateHomeCardDataEvent;
import com.caldatro.haylou.event.WatchSportStateEvent;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.device.SearchDeviceActivity;
import com.caldatro.haylou.ui.main.BaseHomeFragment;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.ui.main.campaign.Goal;
import com.caldatro.haylou.ui.main.campaign.GoalSettingActivity;
import com.caldatro.haylou.ui.main.campaign.GoalType;
import com.caldatro.haylou.ui.main.campaign.SportCountDownActivity;
import com.caldatro.haylou.ui.main.campaign.SportStatisticsPageActivity;
import com.caldatro.haylou.ui.main.equipment.EquipmentActivity;
import com.caldatro.haylou.utils.AppUtils;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.GpsStateUitl;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.PermissionUtils;
import com.caldatro.haylou.utils.SystemTTS;
import com.caldatro.haylou.utils.map.IMap;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;
import com.caldatro.haylou.view.dialog.LogoLoadingDialog;
import com.caldatro.haylou.view.dialog.TipDialog;

import java.util.List;

public class ContentFragment extends BaseHomeFragment<FragmentContentBinding, ContentFragmentVm> implements GpsStateUitl.GpsStateChangeListener, IMap.OnMapListener {

    /**
     * Created in getDataBinding; the null checks below cover callbacks that run when it was never
     * created.
     */
    private IMap iMap;
    /**
     * Set to the host activity in getDataBinding and later used for screen size, TTS support and
     * toasts.
     */
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding must be assigned before getDataBinding runs, because that method adds the map
        // view into mBinding.rlMapView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_content, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (iMap != null) {
            // Forwards the bundle so the map view can save its own state along with the
            // fragment's.
            iMap.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void mapOnCreate(Bundle savedInstanceState) {
        if (iMap != null) {
            iMap.onCreate(savedInstanceState);
        }
    }


    /**
     * 刷新运动目标、语音播报开关和运动里程
     */
    @Override
    public void onResume() {
        super.onResume();
        showSportGoal();
        // Re-read on every resume; when "tts_is_on" was never saved, the voice icon shows open
        // only if the device supports TTS.
        isSupport = SystemTTS.getInstance(mContext).isSupportTTS();
        mBinding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(0, SpUtil.getBoolean("tts_is_on", isSupport) ? R.drawable.sport_btn_voice_open : R.drawable.sport_btn_voice_closed, 0, 0);
        mVm.showDistance();
    }

    /**
     * 显示当前运动目标
     */
    private void showSportGoal() {
        String unitString;
        String goal;
        // Maps the current goal type to a display value and unit; a result of "0" swaps the goal
        // card for the set-target prompt.
        GoalType currentGoal = Goal.getCurrentGoal();
        if (currentGoal == GoalType.STEP) {
            unitString = getStr(R.string.step);
            // The stored value is parsed as a float and truncated, so "8000.0" becomes 8000 before
            // NumUtil formats it.
            goal = NumUtil.fomatNum(Float.valueOf(currentGoal.getValue()).intValue());
        } else if (currentGoal == GoalType.DISTANCE) {
            String value = currentGoal.getValue();
            // The distance goal is treated as kilometres and converted to miles only when the
            // metric setting is off.
            if (!CommonUtil.isPublicMetric()) {
                float km = Float.parseFloat(value);
                value = String.valueOf(NumUtil.km2Mi(km));
            }
            unitString = CommonUtil.getDistanceUnit();
            goal = CommonUtil.str2Number(value);
        } else if (currentGoal == GoalType.DURATION) {
            unitString = getStr(R.string.min);
            goal = currentGoal.getValue();
        } else if (currentGoal == GoalType.CAL) {
            unitString = getStr(R.string.kcal);
            goal = currentGoal.getValue();
        } else {
            // No recognised goal: "0" is shown with the distance unit, which brings up the
            // set-target prompt below.
            unitString = CommonUtil.getDistanceUnit();
            goal = "0";
        }

        mBinding.tvTarget.setText(goal);
        mBinding.tvTargetUnit.setText(unitString);

        // Only the exact text "0" counts as no goal; any other string, including a formatted zero
        // such as "0.0", shows the goal card.
        if (goal.equals("0")) {
            mBinding.llytSetTarget.setVisibility(View.VISIBLE);
            mBinding.layoutTarget.setVisibility(View.GONE);
        } else {
            mBinding.llytSetTarget.setVisibility(View.GONE);
            mBinding.layoutTarget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected FragmentContentBinding getDataBinding() {
        mContext = getActivity();
        // The fragment's Lifecycle is passed so the map implementation can follow it; the view is
        // then stretched to fill rlMapView.
        iMap = MapFactory.getMap(getActivity(), getLifecycle());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mBinding.rlMapView.addView(iMap.getMapView(), params);
        return mBinding;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.sport);

        // The right header icon leads to onClickRight, which opens the sport statistics page.
        setHeadRight("", R.mipmap.icon_recording_slice);

        initMap();
        // Registered before the saved selection is restored, so the setChecked call in the loop
        // below also triggers this listener, which enlarges the checked label and saves the same
        // type again.
        mBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showChecked(checkedId);
                // Each radio button's tag must be a numeric string; the parsed value is the sport
                // type that ContentFragmentVm.showDistance matches against the server data.
                SpUtil.put("sport_type", Integer.parseInt(mBinding.radioGroup.findViewById(checkedId).getTag() + ""));
                mVm.showDistance();
            }
        });

        // Defaults to 1, the running type in SportConstants.
        int sportType = SpUtil.getInt("sport_type", 1);
        int childCount = mBinding.radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mBinding.radioGroup.getChildAt(i);
            // Tags are compared as strings, so a saved 9 selects the button tagged "9"; a
            // non-radio child is skipped.
            if (child instanceof RadioButton && child.getTag().equals(sportType + "")) {
                ((RadioButton) child).setChecked(true);
            }
        }
        mVm.showDistance();
        // Sets the connection icon from the service's current state, because a connection event
        // may have arrived before this view existed.
        updateBleState();
    }

    /**
     * 检查运动条件
     */
    private boolean checkSportCondition() {
        // A Huawei phone without Play services skips the Play services dialog and only needs
        // location turned on. Any other phone without Play services gets a one-button dialog and
        // cannot start.
        if (AppUtils.isHuaweiPhone() && !PermissionUtils.isGooglePlayServicesAvailable(getActivity())) {
            return PermissionUtils.checkLocationOpen(getActivity(), getChildFragmentManager());
        } else if (!PermissionUtils.isGooglePlayServicesAvailable(getActivity())) {
            ConfirmDialog.newInstance().setMessageText(getString(R.string.gms_uninstalled_tips)).setOneButton(true).show(getParentFragmentManager());
            return false;
        } else {
            return PermissionUtils.checkLocationOpen(getActivity(), getChildFragmentManager());
        }
    }


    @Override
    protected boolean isRegistEventBus() {
        return true;
    }

    @Override
    public void eventPost(BaseEvent event) {
        super.eventPost(event);
        if (event instanceof UpdateHomeCardDataEvent) {
            // Drops the cached distances and fetches them again.
            mVm.updateDistance();
        } else if (event instanceof WatchSportStateEvent) {
            // The loading dialog shown by queryCurrentWatchState is closed once the watch's answer
            // arrives.
            if (null != dialog) {
                dialog.dismiss();
            }
            WatchSportStateEvent stateEvent = (WatchSportStateEvent) event;
            // A sport type of 0 sends updateSport with code 17 and the saved sport type, then
            // opens the countdown with true. A type of -10 is ignored. Any other type shows the
            // tip that a sport is already running on the watch.
            if (stateEvent.sportType == 0) {
                HyApplication.mApp.getWatchBleComService().getControlHelper().updateSport(17, SpUtil.getInt("sport_type", 1), 0, 0, 0, 0, 0, false);
                SportCountDownActivity.startBy(((BaseFunActivity) getActivity()), true);
            } else if (stateEvent.sportType != -10) {
                showTipDialog();
            }
        } else if (event instanceof MetricUnitEvent) {
            // A unit change re-renders the goal, for example converting a distance goal between km
            // and miles.
            showSportGoal();

        }
    }

    private void initMap() {
        if (iMap != null) {
            // The listener is added before initialize so onMapReady is delivered to this fragment.
            iMap.addOnMapListener(this);
            iMap.initialize();
        }
    }

    @Override
    public void onMapReady(IMap map) {
        LogUtil.d("onMapReady ====");
        if (iMap != null) {
            iMap.startLocation();
        }
    }

    @Override
    public void onLocationChanged(Bundle bundle) {
        if (iMap != null && bundle != null) {
            // A missing coordinate falls back to 0.
            double lat = bundle.getDouble("latitude", 0);
            double lng = bundle.getDouble("longitude", 0);
            int screenWidth = DeviceUtil.getScreenSize(mContext)[0];
            int screenHeight = DeviceUtil.getScreenSize(mContext)[1];
            int heightAdjust = screenHeight / 2;
            int rlHeight = mBinding.rlMapView.getHeight();
            int llBottomHeight = mBinding.llBottom.getHeight();
            int distance = rlHeight - llBottomHeight;
            // Passes half the screen width and the map height minus the bottom panel height; for
            // example a 1080 px screen, a 1600 px map and a 600 px panel give x 540 and y 1000.
            iMap.getContentMapControl().moveToLocation(lat, lng, screenWidth/2, distance);
        }
    }

    @Override
    public void onGpsChange(boolean gpsOn) {

    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_km:
            case R.id.iv_arrow:
                int sportType = SpUtil.getInt("sport_type", 1);
                // Opens the statistics page filtered to the currently selected sport type.
                SportStatisticsPageActivity.startBy(((BaseFunActivity) getActivity()), sportType);
                break;
            case R.id.tvStart:
                // Location permission comes first; only its onGranted() starts the step permission
                // request, and a denial here does nothing.
                PermissionUtils.checkLocationAuthorize(mActivtiy, new PermissionListener() {
                    @Override
                    public void onGranted(List<String> permissions) {
                    }

                    @Override
                    public void onGranted() {
                        PermissionUtils.requestStepPermission(mActivtiy, new PermissionListener() {
                            @Override
                            public void onGranted(List<String> permissions) {

                            }

                            @Override
                            public void onGranted() {
                                // checkSportCondition shows its own dialogs, so a false result
                                // just stops here.
                                if (!checkSportCondition()) {
                                    return;
                                }

                                // With no watch service or no connected watch, the countdown
                                // starts with false; otherwise the watch's mode is queried and
                                // eventPost continues the flow.
                                if (HyApplication.mApp.getWatchBleComService() == null || !HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
                                    // 不需要手表 直接进入运动
                                    SportCountDownActivity.startBy(((BaseFunActivity) getActivity()), false);
                                } else {
                                    // 需要查询手表运动状态
                                    queryCurrentWatchState();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // A step permission denial offers a shortcut to the app's system
                                // settings page.
                                showRequestStepPermissionDialog();
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
                break;
            case R.id.llyt_set_target:
            case R.id.layout_target:
                GoalSettingActivity.startBy(((BaseFunActivity) getActivity()));
                break;
            case R.id.iv_bound:
                // hasLogin(true) is called with true and its false result stops the action.
                if (!hasLogin(true)) return;                //未登录
                // 跳转到设备管理界面 或者去搜索配对
                //先判断手机是否有手环
                List<BoundedDevice> all = DBManager.getInstance().getBoundedDeviceDao().loadAll();
                BoundedDevice bd = null;
                // Only bound devices of type 2 count here; the first one found is enough to open
                // the device screen.
                for (BoundedDevice d : all) {
                    if (d.getType() == 2) {
                        bd = d;
                        break;
                    }
                }
                if (null != bd) {
                    // 有手环直接跳转到设备界面
                    EquipmentActivity.startBy(((BaseFunActivity) getActivity()));
                } else {
                    // Location must be on before searching for a device; the check returns false
                    // when it is not.
                    if (!PermissionUtils.checkLocationOpen((BaseFunActivity) getActivity(), getParentFragmentManager())) {
                        return;
                    }
                    //没有手环跳转到配对界面
                    if (hasLogin(true)) {
                        SearchDeviceActivity.startBy(((BaseFunActivity) getActivity()));
                    }
                }
                break;
            case R.id.tvVoice:
                // Without TTS support the preference is left unchanged and a toast is shown.
                if (isSupport) {
                    // Flips "tts_is_on", treating a missing value as on, then redraws the icon
                    // from the stored value.
                    if (!SpUtil.getBoolean("tts_is_on", true)) {
                        SpUtil.put("tts_is_on", true);
                    } else {
                        SpUtil.put("tts_is_on", false);
                    }
                    mBinding.tvVoice.setCompoundDrawablesWithIntrinsicBounds(0, SpUtil.getBoolean("tts_is_on", true) ? R.drawable.sport_btn_voice_open : R.drawable.sport_btn_voice_closed, 0, 0);
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.not_support_tts), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Set by showSportLoadingDialog and dismissed in eventPost when the watch reports its sport
     * state.
     */
    private LogoLoadingDialog dialog;

    private void queryCurrentWatchState() {
        ControlHelper controlHelper = HyApplication.mApp.getWatchBleComService().getControlHelper();
        // With no ControlHelper no dialog is shown and no query is sent, so the start button has
        // no visible effect.
        if (null != controlHelper) {
            // 这里调用loadingDialog
            showSportLoadingDialog();
            controlHelper.getDeviceCurSportMode();
        }
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        SportStatisticsPageActivity.startBy((BaseFunActivity) getActivity());
    }

    @Override
    public ContentFragmentVm getViewModel() {
        // The view model gets the same binding object, so both classes write into one layout.
        return new ContentFragmentVm((MainActivity) getActivity(), mBinding);
    }

    private boolean isSupport;

    @Override
    public void handleServiceMessage(int msgId, String mac) {
        // Service messages can arrive before the binding exists or after it is cleared.
        if (mBinding == null) {
            return;
        }
        switch (msgId) {
            /**断开连接*/
            case WatchConstant.WatchBleState.DISCONNECTED:
                mBinding.ivBound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sport_btn_unconnected, 0, 0);
                break;
            /**连接上设备*/
            case WatchConstant.WatchBleState.CONNECTED_VERIFY_SUCC:
                mBinding.ivBound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sport_btn_connected, 0, 0);
                break;
            case 0:
                // For message 0 the icon is recomputed from the service's current connection state
                // rather than set directly.
                updateBleState();
                break;
        }

    }

    /**
     * 显示当前蓝牙状态
     */
    private void updateBleState() {
        if (mBinding == null) {
            return;
        }

        if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
            mBinding.ivBound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sport_btn_connected, 0, 0);
        } else {
            mBinding.ivBound.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sport_btn_unconnected, 0, 0);
        }
    }


    private void showRequestStepPermissionDialog() {
        ConfirmDialog.newInstance()
                .setMessage(R.string.activity_recognition_content)
                .setCancelText(R.string.dialog_cancel)
                .setSubmitText(R.string.to_setting)
                .setSubmitOnclickListener(() -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name opens its system details page,
                    // where the user can grant the permission.
                    intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
                    startActivity(intent);
                })
                .show(getParentFragmentManager());
    }

    private void showTipDialog() {
        TipDialog.newInstance()
                .setMsg(getStr(R.string.watch_sport_start_tip))
                .setMargin(12)
                .setShowBottom(false)
                .setAnimStyle(0)
                .show(mActivtiy.getSupportFragmentManager());
    }

    private void showSportLoadingDialog() {
        dialog = LogoLoadingDialog.newInstance();
        dialog.setMsg(getStr(R.string.loading));
        dialog.setMargin(12);
        dialog.setShowBottom(false);
        dialog.setAnimStyle(0);
        dialog.show(mActivtiy.getSupportFragmentManager());
    }

    private void showChecked(int id) {
        // 在checkedChange中改变被checked的字体大小
        mBinding.rbRun.setTextSize(16);
        mBinding.rbOnFoot.setTextSize(16);
        mBinding.rbRide.setTextSize(16);

        switch (id) {
            case R.id.rb_run:
                mBinding.rbRun.setTextSize(18);
                break;
            case R.id.rb_on_foot:
                mBinding.rbOnFoot.setTextSize(18);
                break;
            case R.id.rb_ride:
                mBinding.rbRide.setTextSize(18);
                break;
            default:
                break;

        }
    }
}
