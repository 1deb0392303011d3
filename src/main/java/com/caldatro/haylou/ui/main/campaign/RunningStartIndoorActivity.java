/*
 * Runs an indoor workout screen: it builds a map view, shows the saved goal and distance unit,
 * starts the workout through RunningVm and, once the step permission is settled, calls
 * mVm.cacuStep. The IMap instance is created while the binding is inflated, receives lifecycle
 * calls forwarded by this activity and its own ready and location callbacks, and is nulled on
 * destroy so late callbacks return early. Button clicks and location updates are forwarded to the
 * view model; the back key sends the user home instead of closing the screen.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.PermissionListener;
import com.caldatro.haylou.databinding.ActivityIndoorRunStartBinding;
import com.caldatro.haylou.ui.main.campaign.vm.RunningVm;
import com.caldatro.haylou.ui.main.content.SportConstants;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.SystemTTS;
import com.caldatro.haylou.utils.map.IMap;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.CircleImgView;

import java.util.List;

public class RunningStartIndoorActivity extends BaseActivity<ActivityIndoorRunStartBinding, RunningVm>
        implements CircleImgView.OnLongClickListener, CircleImgView.OnClickListener, IMap.OnMapListener {
    private IMap iMap;
    private float target;
    private int type;
    private String[] permissions = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};

    @Override
    protected ActivityIndoorRunStartBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_indoor_run_start, null, false);
        // The map is created together with the layout so its view can be added to rlMapView before
        // the binding is returned; onCreate and the other lifecycle forwards expect iMap to be set
        // by then.
        iMap = MapFactory.getMap(this, getLifecycle());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mBinding.indoorRunMap.rlMapView.addView(iMap.getMapView(), params);
        return mBinding;
    }

    @Override
    protected RunningVm getViewModel() {
        return new RunningVm(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        iMap.onSaveInstanceState(outState);
    }

    @Override
    protected void initData() {
        showHeadLayout(false);
        setStatusBarColor(R.color.white, false);
        initMap();
        mBinding.indoorRun.ivEnd.setOnLongClickListener(this);
        mBinding.indoorRun.ivEnd.setOnClickListener(this);
        mBinding.indoorRun.ivEnd.setOnLongClickListener(this);
        // The voice icon reflects the persisted "tts_is_on" flag, treated as on when never set;
        // ivVoice clicks toggle the same key.
        mBinding.indoorRun.ivVoice.setImageResource(SpUtil.getBoolean("tts_is_on", true) ?
                R.drawable.sport_btn_voice_open01 : R.drawable.sport_btn_voice_closed01);
        boolean sportWithWatch = getIntent().getBooleanExtra("sportWithWatch", false);
        int minSportDuration = getMinSportDuration(sportWithWatch);
        mVm.setSportWithWatch(sportWithWatch);
        // startSport is called before the permission request resolves; mVm.cacuStep is only called
        // later from requestStepPermission.
        mVm.startSport(false, minSportDuration);
        showGoal();
        if (CommonUtil.isPublicMetric()) {
            mBinding.indoorRun.tvUnit1.setText(R.string.kilometre);
            mBinding.indoorRunMap.tvUnit2.setText(R.string.kilometre);
        } else {
            mBinding.indoorRun.tvUnit1.setText(R.string.mi);
            mBinding.indoorRunMap.tvUnit2.setText(R.string.mi);
        }
        mBinding.indoorRun.tvTitle.setText(getSportType());
        mBinding.indoorRunMap.tvTitle.setText(getSportType());

        requestStepPermission();
    }

    /**
     * Also sets target and type: type is 0 for steps, 1 for duration, 2 for calories and 3 for
     * distance or no goal. A distance value goes through km2Mi when units are not metric, then
     * str2Number formats it. The goal line is hidden only when the value string is exactly "0", as
     * in the no-goal branch.
     */
    private void showGoal() {
        String goalValue;
        String goalUnit;
        GoalType goalType = Goal.getCurrentGoal();
        if (goalType == GoalType.STEP) {
            goalUnit = getStr(R.string.step);
            goalValue = goalType.getValue();
            type = 0;
        } else if (goalType == GoalType.DISTANCE) {
            type = 3;
            goalValue = goalType.getValue();
            if (!CommonUtil.isPublicMetric()) {
                goalValue = String.valueOf(NumUtil.km2Mi(Float.parseFloat(goalValue)));
            }
            goalUnit = CommonUtil.getDistanceUnit();
            goalValue = CommonUtil.str2Number(goalValue);
        } else if (goalType == GoalType.DURATION) {
            type = 1;
            goalUnit = getStr(R.string.min);
            goalValue = goalType.getValue();
        } else if (goalType == GoalType.CAL) {
            type = 2;
            goalUnit = getStr(R.string.kcal);
            goalValue = goalType.getValue();
        } else {
            type = 3;
            goalUnit = CommonUtil.getDistanceUnit();
            goalValue = "0";
        }
        target = Float.parseFloat(goalValue);
        if (goalValue.equals("0")) {
            mBinding.indoorRun.tvGoal.setVisibility(View.INVISIBLE);
        } else {
            String goal = getStr(R.string.target) + " " + goalValue + goalUnit;
            mBinding.indoorRun.tvGoal.setText(goal);
        }
    }

    private void initMap() {
        if (iMap != null) {
            iMap.addOnMapListener(this);
            // The map's own lifecycle handling and tracing are turned off; this activity forwards
            // onCreate, onSaveInstanceState and onLowMemory to it directly.
            iMap.setEnableLifeCycle(false);
            iMap.setEnableTrace(false);
            iMap.initialize();
        }
    }

    private String getSportType() {
        // Title comes from the persisted "sport_type" key, defaulting to 1, looked up in
        // SportConstants' sport map.
        int type = SpUtil.getInt("sport_type", 1);
        return SportConstants.getSportMap().get(type);
    }

    /**
     * 10.0 及以上需要申请运动识别权限才能计步
     */
    private void requestStepPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A grant calls mVm.cacuStep; any denial finishes the workout screen.
            requestRunTimePermission(permissions, new PermissionListener() {
                @Override
                public void onGranted() {
                    mVm.cacuStep();
                }

                @Override
                public void onGranted(List<String> grantedPermission) {
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    finish();
                }
            });
        } else {
            mVm.cacuStep();
        }
    }

    /**
     * The sportWithWatch extra set here is read back in initData to configure the view model and
     * the minimum duration.
     */
    public static void startBy(BaseFunActivity activity, boolean sportWithWatch) {
        Intent intent = new Intent(activity, RunningStartIndoorActivity.class);
        intent.putExtra("sportWithWatch", sportWithWatch);
        activity.startActivity(intent);
    }

    @Override
    public void onLongClick() {
    }

    @Override
    public void onClickView(View v) {
        // Clicks are ignored while the view model reports an animation in progress.
        if (mVm.isAnimationIng()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivSport:
                // ivSport passes 1 and the map close button passes 0 to the same switch.
                mVm.showMapOrData(1);
                break;
            case R.id.ivSportMapClose:
                mVm.showMapOrData(0);
                break;

            case R.id.ivIndoorPase:
                mVm.pause(false);
                break;
            case R.id.ivContinue:
                mVm.startSport(false);
                break;
            case R.id.ivMyLocation:
                mVm.toMyLocation();
                break;
            case R.id.ivVoice:
                // Toggles the persisted voice flag and icon and speaks a confirmation; the flag is
                // written before the "on" announcement and after the "off" one.
                if (!SpUtil.getBoolean("tts_is_on", true)) {
                    SpUtil.put("tts_is_on", true);
                    mBinding.indoorRun.ivVoice.setImageResource(R.drawable.sport_btn_voice_open01);
                    SystemTTS.getInstance(this).playText(getStr(R.string.tts_on));
                } else {
                    mBinding.indoorRun.ivVoice.setImageResource(R.drawable.sport_btn_voice_closed01);
                    SystemTTS.getInstance(this).playText(getStr(R.string.tts_off));
                    SpUtil.put("tts_is_on", false);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech stops and the map reference is dropped; onLowMemory and onLocationChanged check
        // iMap for null, so callbacks after destroy do nothing.
        SystemTTS.getInstance(this).stopSpeak();
        iMap = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (iMap != null)
            iMap.onLowMemory();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back is consumed and the home screen brought forward instead, so pressing back never
        // finishes this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isKeepScreenOn() {
        return true;
    }

    @Override
    public void onRecordFinishedListener() {
        mVm.end(false);
    }

    @Override
    public void onNoMinRecord(int second) {

    }

    public IMap getIMap() {
        return iMap;
    }

    @Override
    public void onMapReady(IMap map) {
        if (map != null) {
            // Location updates begin only once the map reports ready, and then arrive through
            // onLocationChanged.
            map.startLocation();
        }
    }

    @Override
    public void onLocationChanged(Bundle bundle) {
        if (iMap == null || bundle == null) {
            return;
        }
        // Missing keys read as 0, so a bundle without coordinates is forwarded as 0,0 with zero
        // accuracy and speed.
        double latitude = bundle.getDouble("latitude", 0);
        double longitude = bundle.getDouble("longitude", 0);
        float accuracy = bundle.getFloat("accuracy", 0);
        float speed = bundle.getFloat("speed", 0);
        mVm.onLocationChanged(latitude, longitude, accuracy, speed);
        HyApplication.mApp.printMsg("手机GPS：latitude=" + latitude + " longitude=" + longitude);
    }

    /**
     * 60 only when the workout uses a watch and CommonUtil reports a UTE device; every other case,
     * including no watch, gets 120. The value goes to mVm.startSport in initData.
     */
    private int getMinSportDuration(boolean sportWithWatch){
        if(sportWithWatch && CommonUtil.isUTEDevice()){
            return 60;
        }else{
            return 120;
        }
    }

    @Override
    public void onActionDown() {
    }

    @Override
    public void onActionFinish() {
    }
}
