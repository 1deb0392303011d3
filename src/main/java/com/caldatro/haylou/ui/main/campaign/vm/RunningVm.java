/*
 * Runs one sport session for RunningStartIndoorActivity. A one-second Handler timer works out
 * elapsed or paused seconds from SystemClock plus values kept in SpUtil. Location callbacks, a
 * step-counter sensor and EventBus watch events supply distance, steps and heart rates.
 * startSport, pause, end and stopSport move the session between running, paused and finished, and
 * when sportWithWatch is set each change is also sent to the watch through the activity's control
 * helper. stopSport turns the collected fields into a SportEntity, saves it through DBManager and
 * opens SportDetailActivity. onDestroy releases the wake lock, the sensor listener, the timer
 * messages, the speech engine and the EventBus registration.
 */
package com.caldatro.haylou.ui.main.campaign.vm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.core.app.NotificationCompat;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.LatlngPoint;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityIndoorRunStartBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.service.control.IWatchBleControl;
import com.caldatro.haylou.service.watch.WatchComService;
import com.caldatro.haylou.ui.main.campaign.Goal;
import com.caldatro.haylou.ui.main.campaign.GoalType;
import com.caldatro.haylou.ui.main.campaign.RunningStartIndoorActivity;
import com.caldatro.haylou.ui.main.campaign.SportDetailActivity;
import com.caldatro.haylou.ui.main.content.SportConstants;
import com.caldatro.haylou.ui.setting.RunBgSettingActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.SystemTTS;
import com.caldatro.haylou.utils.map.MapFactory;
import com.caldatro.haylou.utils.map.control.RunningMapControl;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The timer Handler, the step sensor listener, the EventBus subscriber and the location callback
 * all read and write the same session fields, so an order change in one of them affects the
 * numbers the others report.
 */
public class RunningVm extends BaseVm<RunningStartIndoorActivity> {


    /**
     * Passed to enableBackgroundLocation together with the notification from buildNotification.
     */
    public final int NOTIFICATION_ID = 250;
    //通知栏Notification
    Notification mNotification;
    RunningMapControl.IRunningMapControl control;
    ActivityIndoorRunStartBinding mBinding;
    /**
     * Holds only the two newest raw fixes, because saveLatLngPoint evicts the oldest. It is used
     * for the jump filter and toMyLocation, while points keeps only accepted fixes for distance
     * and the polyline.
     */
    LinkedList<LatlngPoint> latlngPoints = new LinkedList<>();
    /**
     * Pace in seconds per kilometre, recomputed in showSpeedDistance and sent to the watch by
     * notifyWatchSport.
     */
    int speedSeconds = 0;
    private Date startTime;
    private boolean isAnimationIng = false;
    private PowerManager.WakeLock mWakeLock;
    private int type;
    private boolean isRunning = false;
    /**
     * Sessions shorter than this many seconds are discarded instead of saved; startSport(boolean,
     * int) overrides the default of 60.
     */
    private int minSportTime = 60;
    String Tag = getClass().getSimpleName() + "---";
    /**
     * Set on the first stopSport call so a second stop, for example from the watch and a button,
     * does nothing.
     */
    private boolean isStop = false;
    //运动时间 单位 秒
    int duration = 0;
    //暂停时间 单位 秒
    int pauseTime = 0;
    //距离  单位米
    float distance = 0;
    //运动步数
    int steps = 0;
    /**
     * 7200 seconds is two hours of total pause; the timer calls end(true) once pauseTime goes past
     * it.
     */
    private int maxPauseTime = 7200;

    List<LatlngPoint> points = new ArrayList<>();

    //存储心率数据
    ArrayList<Integer> hearRates = new ArrayList<>();
    /**
     * male, stature and weight feed every NumUtil.caculCalorie call, so calories on screen, on the
     * watch and in the saved entity come from the same inputs.
     */
    boolean male = true;
    int stature;
    int weight;
    //是否完成目标提示
    private boolean isPlayTargetCompleted = false;
    //是否完成半程目标提示
    private boolean isHalfPlayTargetCompleted = false;
    /**
     * Null means no connected watch was seen at the last check; refreshWatchAsIpc treats a change
     * from null to non-null as a reconnection.
     */
    IWatchBleControl mWatchBleControl;
    Sensor sensor;
    SensorManager sensorManager;
    SensorEventListener sensorListener;
    //记录暂停之前获取的步数
    int prePauseSteps;
    //记录上次的步数值 一开始的不能用，因为是累计值,累计值计算步数大错可能很大
    int prePauseTotalSteps;
    boolean onPause = false;
    //蓝牙是否重新连接成功
    boolean bleReConnect = false;
    //是否是手表进行运动
    boolean sportWithWatch = false;
    /**
     * SPORT_CONTINUE and SPORT_PAUSE are state codes both sent to the watch and matched against
     * incoming RealTimeSpottEvent states.
     */
    final int SPORT_CONTINUE = 0x33;
    final int SPORT_PAUSE = 0x22;
    MediaPlayer mediaPlayer;
    private float target;

    /**
     * The watch control is only captured if the watch is connected right now; otherwise it stays
     * null until refreshWatchAsIpc finds one.
     */
    public RunningVm(RunningStartIndoorActivity activity) {
        super(activity);
        mBinding = activity.mBinding;
        startTime = new Date();
        if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
            mWatchBleControl = HyApplication.mApp.getWatchBleComService().getmWatchBleControl();
        }
        // Paired with the unregister call at the end of onDestroy.
        EventBus.getDefault().register(this);
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // Integer.parseInt throws NumberFormatException if the stored stature or weight string is
        // not a plain integer; without user info the SpUtil values are used and male stays true.
        stature = userInfo != null ? Integer.parseInt(userInfo.getStature()) : SpUtil.getStature();

        weight = userInfo != null ? Integer.parseInt(userInfo.getWeight()) : SpUtil.getWeight();

        male = userInfo != null ? userInfo.getSex() == 1 : true;
    }

    /**
     * Stores the minimum duration before starting, so end and stopSport use the new limit.
     */
    public void startSport(boolean fromWatch, int minSportTime) {
        this.minSportTime = minSportTime;
        startSport(fromWatch);
    }

    /**
     * Serves both the first start and a resume; duration > 0 tells the two apart.
     */
    public void startSport(boolean fromWatch) {
        // Makes repeated start requests, such as one from the watch and one from the screen,
        // no-ops while already running.
        if (isRunning) return;
        isRunning = true;
        mBinding.indoorRun.ivIndoorPase.setVisibility(View.VISIBLE);
        mBinding.indoorRun.llStartEnd.setVisibility(View.GONE);
        mBinding.indoorRun.tvMode.setVisibility(View.VISIBLE);
        mBinding.indoorRun.tvMode.setText(R.string.sportting);

        // On a first start with a watch, the calorie field is relabelled as heart rate, because
        // eventPost writes watch heart rates into tvCalorie.
        if (refreshWatchAsIpc() && duration == 0) {
            mBinding.indoorRun.tvCalItem.setText(R.string.heart_rate);
            mBinding.indoorRun.tvCalorie.setText("0");
        }

        if (duration > 0) {
            SystemTTS.getInstance(mActivity).playText(mActivity.getStr(R.string.sport_continue));
            // Storing the pause total so far as the pause base makes later pauses add up. After
            // 100 s of pause and a resume, the base is 100, so a second pause of 50 s shows as 150
            // against maxPauseTime.
            SpUtil.put("sport_pause_duration_base", pauseTime);
            if (refreshWatchAsIpc() && !fromWatch) {
                notifyWatchSport(NumUtil.devide(distance, 1000, 2), SPORT_CONTINUE, true);
            }
        } else {
            SystemTTS.getInstance(mActivity).playText(mActivity.getStr(R.string.sport_start));
            // A fresh session zeroes both bases so the timer counts from 0.
            SpUtil.put("sport_start_duration_base", 0);
            SpUtil.put("sport_pause_duration_base", 0);
        }
        HyApplication.mApp.setSporting(true);
        mActivity.getIMap().startLocation();
        // Background location is switched on only on the first start, on API 26 or newer, and only
        // when MapFactory.isGoogleMap() is false, where the control is cast to
        // RunningGDMapControl; stopSport disables it.
        if (duration <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!MapFactory.isGoogleMap()) {
                ((RunningMapControl.RunningGDMapControl) mActivity.getIMap().getRunningMapControl()).getLocationClient().enableBackgroundLocation(NOTIFICATION_ID, buildNotification());
            }
        }
        mBinding.indoorRun.tvEnd.setVisibility(View.INVISIBLE);
        // New anchor for the timer. Running time is (now - anchor) / 1000 plus the start base that
        // pause stored.
        SpUtil.put("sport_start_millions", SystemClock.elapsedRealtime());
        // Removing any pending tick first keeps a single one-second timer chain when startSport is
        // called again after a pause.
        handler.removeMessages(TIMER);
        handler.sendEmptyMessageDelayed(TIMER, 1000);
        // A partial wake lock keeps the CPU awake so the timer and sensors keep working with the
        // screen off.
        acquireWakeLock();
        // Message 13 decides whether to show the background-run settings prompt.
        handler.sendEmptyMessage(13);
    }

    /**
     * Registers the step listener only once; a non-null sensorManager means it is already
     * registered.
     */
    public void cacuStep() {
        if (sensorManager != null) return;
        // 获取传感器管理器的实例
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_STEP_COUNTER reports steps counted since boot, so readings need a baseline before
        // they mean anything for this session.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                int totalSteps = (int) event.values[0];
                if (isRunning) {
                    // The first reading while running becomes the baseline.
                    if (prePauseTotalSteps <= 0) {
                        prePauseTotalSteps = totalSteps;
                    }
                    // Example: baseline 5000, prePauseSteps 0, reading 5120 gives 120 steps. While
                    // paused, readings move the baseline, so walking to 5150 during a pause and
                    // resuming at 5160 gives 5160 - 5150 + 120 = 130.
                    steps = totalSteps - prePauseTotalSteps + prePauseSteps;

                    // Calories are shown from steps only when no watch heart rate uses the field,
                    // and only when steps is a multiple of 20.
                    if ((!sportWithWatch || mWatchBleControl == null) && (steps % 20 == 0)) {
                        mBinding.indoorRun.tvCalorie.setText(NumUtil.caculCalorie(steps, stature, weight, male, 1) + "");
                    }
                } else {
                    // While paused, each reading moves the baseline so steps taken during the
                    // pause are not counted.
                    prePauseSteps = steps;
                    prePauseTotalSteps = totalSteps;
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Registered with SENSOR_DELAY_FASTEST; unregistered in onDestroy.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds this object.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    if (isRunning) {
                        // Example: run 300 s, pause stores base 300 and a new anchor; 10 s after
                        // resume (now - anchor) / 1000 is 10, so duration is 310. If no anchor is
                        // stored, the default equals now and only the base is shown.
                        duration = (int) ((SystemClock.elapsedRealtime() - SpUtil.getLong("sport_start_millions", SystemClock.elapsedRealtime())) / 1000 + SpUtil.getInt("sport_start_duration_base", 0));
                        mBinding.indoorRun.tvDuration.setText(NumUtil.getFormatHMS(duration));
                        mBinding.indoorRunMap.tvDurationMap.setText(NumUtil.getFormatHMS(duration));
                        float kilometers = NumUtil.devide(distance, 1000f, 2);

                        // Distance is passed in kilometres rounded to two decimals, the same value
                        // sent to the watch.
                        checkSportTarget(duration, kilometers, steps);

                        // While a watch is connected, live data goes to it every tick with state
                        // 68 and isNow false.
                        if (refreshWatchAsIpc()) {
                            notifyWatchSport(kilometers, 68, false);
                        }
                    } else {
                        // pause wrote a new anchor, so this counts seconds since the pause began
                        // plus the pause base from earlier pauses; the label shows the time left
                        // before maxPauseTime.
                        pauseTime = (int) ((SystemClock.elapsedRealtime() - SpUtil.getLong("sport_start_millions", SystemClock.elapsedRealtime())) / 1000 + SpUtil.getInt("sport_pause_duration_base", 0));
                        int minute = (maxPauseTime - pauseTime) / 60;
                        int second = (maxPauseTime - pauseTime) % 60;
                        mBinding.indoorRun.tvEnd.setText(mActivity.getStr(R.string.end_sport_time, DateUtils.secToHour(maxPauseTime - pauseTime)));
                        // While paused, a missing or disconnected watch is checked again, so a
                        // reconnection is picked up and the current state is sent at once.
                        if (mWatchBleControl == null || (HyApplication.mApp.getWatchBleComService() != null && !HyApplication.mApp.getWatchBleComService().isWatchConnected())) {
                            refreshWatchAsIpc();
                        }
                        // Strictly greater: the session ends on the first tick after 7200 s.
                        // end(true) saves it or, if too short, shows the timeout toast.
                        if (pauseTime > maxPauseTime) {
                            end(true);
                        }
                    }
                    // The timer reschedules itself every second, whether running or paused, until
                    // stopSport or onDestroy removes it.
                    sendEmptyMessageDelayed(TIMER, 1000);
                    break;
                case 13:
                    long lastTime = SpUtil.getLong("auto_start", 0L);
                    // The prompt appears when no time is stored, when the clock is below the
                    // stored value (elapsedRealtime restarts at each boot), or when four hours
                    // have passed since the last prompt.
                    if (lastTime <= 0 || SystemClock.elapsedRealtime() < lastTime || SystemClock.elapsedRealtime() - lastTime >= 4 * 60 * 60 * 1000) {
                        RunBgSettingActivity.startBy(mActivity);
                        SpUtil.put("auto_start", SystemClock.elapsedRealtime());
                    }
                    break;
                default:
            }
        }
    };

    /**
     * onPause is passed to drawPolyline so the map control knows whether the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPause = false;
    }

    /**
     * Acquired at most once per session; releaseWakeLock from onDestroy drops it.
     */
    private void acquireWakeLock() {
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getName());
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }


    /**
     * Returns true only when sportWithWatch is set and the service reports a connected watch. It
     * also refreshes mWatchBleControl and clears it on disconnect, so callers use it both as a
     * check and as a reconnection step.
     */
    private boolean refreshWatchAsIpc() {
        if (!sportWithWatch) {
            return false;
        }
        if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
            // True only when the control was null before, meaning the watch has just come back.
            bleReConnect = mWatchBleControl == null;
            LogUtil.d("refreshWatchAsIpc--", "  ble 连接 bleReConnect = " + bleReConnect);
            mWatchBleControl = HyApplication.mApp.getWatchBleComService().getmWatchBleControl();
            // After a reconnection the watch gets the current running or paused state immediately,
            // rather than waiting for the next tick.
            if (bleReConnect) {
                notifyWatchSport(NumUtil.devide(distance, 1000, 2), isRunning ? SPORT_CONTINUE : SPORT_PAUSE, true);
            }
            return true;
        } else {
            LogUtil.d("refreshWatchAsIpc--", "watchAsIpc = null  ble 断开");
            mWatchBleControl = null;
            return false;
        }
    }

    /**
     * Calories are recomputed from the current steps on each call, and the sport type comes from
     * SpUtil, defaulting to 1.
     */
    private void notifyWatchSport(float kilometers, int sportState, boolean isNow) {
        int calories = (int) NumUtil.caculCalorie(steps, stature, weight,
                male, 1);
        mActivity.getControlHelper().updateSport(
                sportState,
                SpUtil.getInt("sport_type", 1),
                duration,
                calories,
                kilometers,
                speedSeconds,
                steps,
                isNow
        );
    }

    public void setSportWithWatch(boolean sportWithWatch) {
        this.sportWithWatch = sportWithWatch;
    }

    private void releaseWakeLock() {
        if (this.mWakeLock != null) {
            this.mWakeLock.release();
            this.mWakeLock = null;
        }
    }

    /**
     * Stops the running state but not the timer; the timer switches to its paused branch on the
     * next tick.
     */
    public void pause(boolean fromWatch) {
        if (!isRunning) return;
        isRunning = false;
        // The current duration becomes the start base and now becomes the anchor, so the timer's
        // paused branch measures pause seconds and a later resume continues from this duration.
        SpUtil.put("sport_start_duration_base", duration);
        SpUtil.put("sport_start_millions", SystemClock.elapsedRealtime());

        // With location stopped, no new fixes arrive, so distance cannot grow during a pause.
        mActivity.getIMap().stopLocation();
        mBinding.indoorRun.tvEnd.setVisibility(View.VISIBLE);
        mBinding.indoorRun.ivIndoorPase.setVisibility(View.GONE);
        mBinding.indoorRun.llStartEnd.setVisibility(View.VISIBLE);
        mBinding.indoorRun.ivContinue.setVisibility(View.VISIBLE);
        mBinding.indoorRun.tvMode.setVisibility(View.VISIBLE);
        mBinding.indoorRun.tvMode.setText(R.string.sport_pause);
        SystemTTS.getInstance(mActivity).playText(mActivity.getStr(R.string.sport_pause));
        // A pause that came from the watch is not echoed back to it.
        if (refreshWatchAsIpc() && !fromWatch) {
            notifyWatchSport(NumUtil.devide(distance, 1000, 2), SPORT_PAUSE, true);
        }
    }

    long lastEndTime = 0;

    /**
     * When the session is too short it is not saved: the watch, if connected, is told state 0 with
     * duration zeroed, and the screen closes.
     */
    private void stopSport(boolean fromWatch) {
        if (isStop) return;
        isStop = true;
        HyApplication.mApp.setSporting(false);
        // Besides the minimum time, a UTE device used with a watch also needs at least 100 of
        // distance, counted in the same units as the distance field.
        if (duration < minSportTime || (CommonUtil.isUTEDevice() && sportWithWatch && distance < 100)) {
            if (refreshWatchAsIpc()) {
                duration = 0;
                notifyWatchSport(0, 0, false);
            }
            mActivity.showToast(R.string.sport_dur_short_tips);
            mActivity.finish();
            return;
        }
        // Matches the background location switched on in startSport for API 26 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.getIMap().getRunningMapControl().disableBackgroundLocation(true);
        }
        SportEntity entity = new SportEntity();
        entity.setType(SpUtil.getInt("sport_type", 1));
        entity.setStartTime(startTime);
        entity.setEndTime(new Date());
        entity.setSteps(steps);
        entity.setDistance(NumUtil.devide(distance, 1000f, 2));
        entity.setDuration(duration);
        entity.setPoints(points);
        int maxHeartRate = 0;

        // Samples of 0 and 255 are skipped: their slots stay 0 in intArray and they are left out
        // of the average and the maximum. Example: [0, 120, 130] gives the array [0, 120, 130],
        // average 125 and maximum 130.
        int[] intArray = new int[hearRates.size()];
        int arageHeartRate = 0;
        int validCount = 0;
        for (int i = 0; i < hearRates.size(); i++) {
            int heart = hearRates.get(i);
            if (heart == 0 || heart == 255)
                continue;
            validCount++;
            intArray[i] = heart;
            arageHeartRate += intArray[i];
            maxHeartRate = maxHeartRate > intArray[i] ? maxHeartRate : intArray[i];
        }
        // A zero sum covers the case with no valid samples, so validCount is never 0 when
        // dividing.
        arageHeartRate = arageHeartRate == 0 ? 0 : arageHeartRate / validCount;
        entity.setHeartrate(intArray);
        entity.setAvrHeartRate(arageHeartRate);
        entity.setMaxHeartRate(maxHeartRate);
        // By default the bleAddress field holds the logged-in user id; with a connected watch it
        // becomes the bound device address, or empty if there is none.
        entity.setBleAddress(SpUtil.getInt("login_user_id", 0) + "");
        if (refreshWatchAsIpc()) {
            WatchComService watchComService = HyApplication.mApp.getWatchBleComService();
            if (watchComService != null && watchComService.getBoundedDevice() != null) {
                entity.setBleAddress(watchComService.getBoundedDevice().getAddress() + "");
            } else {
                entity.setBleAddress("");
            }
        }
        float km = calculationKm();
        // Pace in whole seconds per kilometre: 1500 s over 5.00 km gives 300.
        int speed = km > 0 ? Math.round(duration / km) : 0;
        entity.setSpeed(speed);
        entity.setTarget(SpUtil.getString("sport_target", ""));
        entity.setCal((int) NumUtil.caculCalorie(steps, stature, weight, male, 1));
        entity.setCoordType(mActivity.getIMap().getCoordType(points).getId());
        // insertOrReplace overwrites any stored row with the same key instead of failing.
        DBManager.getInstance().getSportEntityDao().insertOrReplace(entity);
        // The timer is stopped and the persisted timer values are zeroed so the next session
        // starts from 0.
        handler.removeMessages(TIMER);
        SpUtil.put("sport_pause_duration_base", 0);
        SpUtil.put("sport_start_duration_base", 0);
        SpUtil.put("sport_start_millions", 0L);
        isPlayTargetCompleted = false;
        isHalfPlayTargetCompleted = false;
        // The detail screen is started before finish so it takes over from this activity.
        SportDetailActivity.startBy(mActivity, entity, true, sportWithWatch);
        mActivity.finish();
        // A final state-0 update with the computed pace goes to the watch, unless the stop came
        // from the watch.
        if (refreshWatchAsIpc() && !fromWatch) {
            float kilometers = NumUtil.devide(distance, 1000, 2);
            int calories = (int) NumUtil.caculCalorie(steps, stature, weight,
                    male, 1);
            mActivity.getControlHelper().updateSport(
                    0,
                    SpUtil.getInt("sport_type", 1),
                    duration,
                    calories,
                    kilometers, speed, steps, false);
        }

        // Asks the watch for its own record of the finished session.
        if (mActivity.getControlHelper() != null && sportWithWatch) {
            mActivity.getControlHelper().getSportDataOnSportEnd();
        }
    }

    /**
     * A request to finish, from the screen or from pause timeout. Short sessions are closed or
     * confirmed by dialog; others go to stopSport.
     */
    public void end(boolean isPauseTimeout) {

        // Calls within 3 seconds of the previous one are ignored, so a double tap opens at most
        // one dialog or stop.
        if ((SystemClock.elapsedRealtime() - lastEndTime) <= 3 * 1000) return;
        lastEndTime = SystemClock.elapsedRealtime();
        // A pause timeout closes without saving, while a manual end lets the user choose between
        // stopping and going on.
        if (duration < minSportTime) {
            if (isPauseTimeout) {
                mActivity.showToast(R.string.sport_pause_timeout);
                mActivity.finish();
            } else {
                ConfirmDialog.newInstance()
                        .setMessage(R.string.time_too_short)
                        .setCancelText(R.string.sure_stop)
                        .setSubmitText(R.string.continue_sport)
                        .setCancelOnclickListerer(new ConfirmDialog.CancelOnclickListerer() {
                            @Override
                            public void onCancel(ConfirmDialog dialog) {
                                if (refreshWatchAsIpc()) {
                                    notifyWatchSport(0, 0, false);
                                }
                                dialog.dismiss();
                                mActivity.finish();
                            }
                        })
                        .setSubmitOnclickListener(new ConfirmDialog.SubmitOnclickListener() {
                            @Override
                            public void onSubmit() {
                                // Choosing to continue resumes through startSport; if the session
                                // was still running, isRunning makes this a no-op.
                                startSport(false);
                            }
                        })
                        .show(mActivity.getSupportFragmentManager());
            }
        } else {
            stopSport(false);
        }
    }

    /**
     * States 0, SPORT_PAUSE and SPORT_CONTINUE drive the session with fromWatch true so nothing is
     * echoed back. States 17 and 68 are ignored, and any other value is treated as a heart-rate
     * sample.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(RealTimeSpottEvent event) {
        switch (event.sportState) {
            case 17:
                break;
            case 0:
                stopSport(true);
                break;
            case SPORT_PAUSE:
                pause(true);
                break;
            case SPORT_CONTINUE:
                startSport(true);
                break;
            case 68:
                break;
            default:
                // The heart rate goes into tvCalorie, which startSport relabelled for watch
                // sessions, and every sample is kept for the averages in stopSport.
                mBinding.indoorRun.tvCalorie.setText(event.heartrate + "");
                hearRates.add(event.heartrate);
                break;
        }
    }

    /**
     * Each raw fix enters the two-fix window. The first fix is always accepted; later fixes pass
     * accuracy, speed and jump filters before being added to points, adding distance and extending
     * the polyline.
     */
    public void onLocationChanged(double la, double lo, float accu, float speed) {
        LogUtil.d("running vm latitude: " + la + " ,longitude: " + lo + " ,accuracy: " + accu + ", speed:" + speed);
        if (control == null) {
            control = mActivity.getIMap().getRunningMapControl();
        }
        // Every fix, even one rejected below, updates the window that the jump check and
        // toMyLocation use.
        LatlngPoint latlngPoint = new LatlngPoint(la, lo);
        saveLatLngPoint(latlngPoint);
        if (points.size() > 0) {//不是第一次 计算距离 及画线
            showSpeedDistance();

            // With exactly one accepted point, the map is recentred on each new fix until a second
            // point is accepted.
            if (points.size() == 1) {//移动坐标
                control.showLocation(la, lo);
            }
            int sportType = SpUtil.getInt("sport_type", 1);
//           加入 条件 ，次数 计算在内的距离要稳定，要步伐要稳定
            if ((accu > 30 || speed < 0.3 || speed > 10) && sportType != SportConstants.SPORTTYE_RIDE) return;
            LatlngPoint first = latlngPoints.peekFirst();
            LatlngPoint last = latlngPoints.peekLast();
            // The window is never empty here, because saveLatLngPoint just added a point.
            if (first == null || last == null) return;
            float pointDistance = CommonUtil.calculateLineDistance(first.getLatitude(), first.getLongitude(),
                    last.getLatitude(), last.getLongitude());
            LogUtil.d("running pointDistance: " + pointDistance);
            // Compares the two newest raw fixes: a move of 0.01 or less counts as standing still,
            // and over 28 counts as a jump; both are dropped.
            if (pointDistance <= 0.01 || pointDistance > 28) return;
        }
        LogUtil.d("running vm ====");
        // Reached directly for the first fix, or after all filters for later ones.
        points.add(latlngPoint);
        // Distance only grows between consecutive accepted points, and only while running.
        if (points.size() > 1 && isRunning) {
            LatlngPoint previousPoint = points.get(points.size() - 2);
            distance += CommonUtil.calculateLineDistance(la, lo, previousPoint.getLatitude(), previousPoint.getLongitude());
            showSpeedDistance();
        }
        LogUtil.d("RunningVm", "isBackground: " + onPause);
        // The first point centres the map; later points extend the line, drawn with the background
        // flag.
        if (points.size() == 1) {
            control.showLocation(la, lo);
        } else {
            control.drawPolyline(la, lo, onPause);
        }
    }

    /**
     * Pace is computed from metric kilometres before any mile conversion, then converted
     * separately for display.
     */
    private void showSpeedDistance() {
        float km = calculationKm();
        // Integer duration divided by float km gives a float, rounded to whole seconds per
        // kilometre; zero distance gives 0.
        speedSeconds = km > 0 ? Math.round(duration / km) : 0;
        if (!CommonUtil.isPublicMetric()) {
            km = NumUtil.km2Mi(km);
        }
        mBinding.indoorRun.tvMileage.setText(String.valueOf(km));
        mBinding.indoorRunMap.tvMileageMap.setText(String.valueOf(km));
        // 6000 s per km (100 minutes) or slower is shown as a placeholder instead of a number.
        if (speedSeconds >= 6000) {
            mBinding.indoorRun.tvSpeedAllocation.setText("--'--''");
            mBinding.indoorRunMap.tvSpeedMap.setText("--'--''");
        } else {
            int ms = CommonUtil.isPublicMetric() ? speedSeconds : NumUtil.kmMatchSpeed2Mi(speedSeconds);
            mBinding.indoorRun.tvSpeedAllocation.setText(NumUtil.secondsToMs(ms));
            mBinding.indoorRunMap.tvSpeedMap.setText(NumUtil.secondsToMs(ms));
        }
    }

    /**
     * Keeps a sliding window of the two most recent fixes: once two are held, the oldest is
     * removed before adding.
     */
    private void saveLatLngPoint(LatlngPoint latlngPoint) {
        if (latlngPoints.size() >= 2) {
            latlngPoints.poll();
        }
        latlngPoints.offer(latlngPoint);
    }

    /**
     * 计算公里数
     */
    private float calculationKm() {
        return NumUtil.devide(distance, 1000f, 2);
    }

    /**
     * 回到本人位置
     */
    public void toMyLocation() {
        // Uses the newest raw fix; if there is none yet, it starts location so a fix will arrive.
        LatlngPoint myLocation = latlngPoints.peekLast();
        if (myLocation != null) {
            mActivity.getIMap().getRunningMapControl().moveToLocation(myLocation.getLatitude(), myLocation.getLongitude());
        } else {
            mActivity.getIMap().startLocation();
        }
    }

    /**
     * 显示页面或者底部数据
     *
     * @param type 0显示数据页面 1隐藏 数据页面显示底部数据
     */
    public void showMapOrData(int type) {
        // Type 0 slides the data layout down into view; any other value slides it up and hides it
        // when the animation ends.
        Animation animation;
        if (type == 0) {
            animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_translate_down1);
        } else {
            animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_translate_up1);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimationIng = true;
                // The layout is shown at the start of the downward animation so it is visible
                // while moving.
                if (type == 0) {
                    //将布局设置成可视的
                    mActivity.mBinding.layoutData.setVisibility(View.VISIBLE);
                    mActivity.mBinding.layoutData.setClickable(true);
                }

                // Sets the status margin for the side being shown as the animation begins.
                mActivity.marginStatus(type == 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared at the end so isAnimationIng covers the whole animation.
                isAnimationIng = false;
                if (type == 1) {
                    //将布局隐藏并清除动画
                    mActivity.mBinding.layoutData.clearAnimation();
                    mActivity.mBinding.layoutData.setClickable(false);
                    mActivity.mBinding.layoutData.setVisibility(View.GONE);
                    mActivity.setStatusBarColor(R.color.transparent, false);
                } else {
                    mActivity.setStatusBarColor(R.color.white, true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setInterpolator(new DecelerateInterpolator());
        mActivity.mBinding.layoutData.startAnimation(animation);
    }

    /**
     * 构建 通知
     *
     * @return Notification
     */
    public Notification buildNotification() {
        // Built once and cached. Below API 26 nothing is built and null is returned, which is why
        // startSport only calls this on API 26 and newer.
        if (mNotification == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = mActivity.getPackageName();
                NotificationChannel notificationChannel = new NotificationChannel(channelId, mActivity.getPackageName(), NotificationManager.IMPORTANCE_LOW);
                NotificationManager notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                mNotification = new NotificationCompat.Builder(mActivity, channelId)
                        .setSmallIcon(R.mipmap.logo_haylou)
                        .setContentTitle(mActivity.getStr(R.string.app_name))
                        .setContentText(mActivity.getStr(R.string.app_working))
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .build();
            }
        }
        // Returns the same cached notification on later calls.
        return mNotification;
    }


    public boolean isAnimationIng() {
        return isAnimationIng;
    }

    /**
     * The message code for the one-second tick; message 13 is the prompt check.
     */
    private final int TIMER = 844;

    /**
     * Speaks the half-goal and full-goal prompts once each. It returns early when speech is off in
     * settings or the full goal was already spoken, so it stops checking after completion.
     */
    private void checkSportTarget(int duration, float kilometers,int steps) {
        if (!SpUtil.getBoolean("tts_is_on", true)) {
            return;
        }
        if (isPlayTargetCompleted) {
            return;
        }
        String goal = "";
        boolean isCompletedTarget = false;
        boolean isCompletedHalfTarget = false;
        // Calories come from the step field, not from the steps parameter, though the timer passes
        // the same value.
        int cal = (int) NumUtil.caculCalorie(this.steps, stature, weight, male, 1);
        GoalType goalType = Goal.getCurrentGoal();
        if (goalType == GoalType.STEP) {
            goal = goalType.getValue();
        } else if (goalType == GoalType.DISTANCE) {
            goal = goalType.getValue();
        } else if (goalType == GoalType.DURATION) {
            goal = goalType.getValue();
        } else if (goalType == GoalType.CAL) {
            goal = goalType.getValue();
        }
        // No goal type set, or an empty value, means nothing to announce.
        if (TextUtils.isEmpty(goal)) return;
        if (goalType == GoalType.STEP) {
            isCompletedTarget = (steps >= Integer.parseInt(goal));
            isCompletedHalfTarget = (steps >= Integer.parseInt(goal) / 2);
        } else if (goalType == GoalType.DISTANCE) {
            isCompletedTarget = (kilometers >= Float.parseFloat(goal));
            isCompletedHalfTarget = (kilometers >= Float.parseFloat(goal) / 2);
        } else if (goalType == GoalType.DURATION) {
            // Duration goals are in minutes: a 30-minute goal is complete after 1800 s and half
            // after 900 s, both strictly greater.
            isCompletedTarget = (duration > Integer.parseInt(goal) * 60);
            isCompletedHalfTarget = (duration > Integer.parseInt(goal) * 60 / 2);
        } else if (goalType == GoalType.CAL) {
            String calGoal = goalType.getValue();
            isCompletedTarget = (cal > Integer.parseInt(calGoal));

            isCompletedHalfTarget = (cal > Integer.parseInt(calGoal) / 2);
        }


        // If both thresholds are reached on the same tick, the full prompt is spoken first and
        // then the half prompt.
        if (!isPlayTargetCompleted && isCompletedTarget && mActivity != null) {
            SystemTTS.getInstance(mActivity).playText(mActivity.getStr(R.string.target_completed));
            isPlayTargetCompleted = true;
        }
        if (!isHalfPlayTargetCompleted && isCompletedHalfTarget && mActivity != null) {
            SystemTTS.getInstance(mActivity).playText(mActivity.getStr(R.string.target_half_completed));
            isHalfPlayTargetCompleted = true;
        }
    }

    /**
     * Cleans up whether or not stopSport ran, so the app is no longer marked as sporting and no
     * timer, sensor or wake lock outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the shared speech instance means any prompt still playing stops with the
        // screen.
        if (SystemTTS.getInstance(mActivity) != null) {
            SystemTTS.getInstance(mActivity).destroy();
        }
        HyApplication.mApp.setSporting(false);
        releaseWakeLock();
        handler.removeMessages(TIMER);
        handler.removeMessages(13);
        // Only unregisters if cacuStep registered a listener.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener, sensor);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Resets the prompt flags so a reused instance would announce goals again.
        isPlayTargetCompleted = false;
        isHalfPlayTargetCompleted = false;
        // Stops RealTimeSpottEvent delivery to this object after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
