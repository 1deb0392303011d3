/*
 * Drives the single-workout detail screen by filling the activity's data binding from a
 * SportEntity. It also loads a record from the server or the local database, and uploads a record.
 * showSportData picks a layout by the numeric sport type; most layouts reuse the same value/label
 * TextView pairs with different meanings, so each layout method rewrites both the values and the
 * labels it uses. Network calls go through the activity's requestHttp with HttpCallback
 * subclasses. updateSportData runs a greenDAO lookup on the io scheduler, delivers the match on
 * the main thread and cancels any earlier lookup still pending. setHearRateRange fills the
 * heart-rate zone labels from the user's age.
 */
package com.caldatro.haylou.ui.main.campaign.vm;

import android.text.TextUtils;
import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.bean.SportDetailBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivitySingleMovementRecordBinding;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.event.UpdateHomeCardDataEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.campaign.Goal;
import com.caldatro.haylou.ui.main.campaign.SportDetailActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportDetailVm extends BaseVm<SportDetailActivity>{

    private static final String TAG = SportDetailVm.class.getSimpleName();
    /**
     * Read from the activity in the constructor, so the activity's binding must already be
     * inflated before this VM is created.
     */
    private ActivitySingleMovementRecordBinding mBinding;
    /**
     * Kept so that a new updateSportData call can cancel a lookup still running for an earlier
     * record.
     */
    private Subscription subscription;

    public SportDetailVm(SportDetailActivity activity) {
        super(activity);
        this.mBinding = activity.mBinding;
    }

    /**
     * Uploads one record wrapped in a one-element list, because the converter takes a list. A null
     * record sends nothing.
     */
    public void uploadData(SportEntity sportEntity) {
        if (sportEntity == null) {
            return;
        }

        List<SportEntity> list = new ArrayList<>();
        list.add(sportEntity);
        Map<String, String> params = new HashMap<>();
        // Counts as connected only when both bits of 0x44000 are set in the watch state; otherwise
        // deviceId is sent as an empty string and the bound device is not read.
        boolean isConnect = (HyApplication.mApp.getWatchConnectState() & 0x44000) == 0x44000;
        params.put("deviceId", isConnect ? HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress(): "");
        params.put("sport", BeanConvertUtil.list2Str(BeanConvertUtil.sportEntity2Data(list)));
        params.put("uploadTime", DateUtils.getDateTimeZoneWithMill(new Date()));
        // Only the success path is overridden; error and failure responses fall through to
        // HttpCallback's own handling.
        mActivity.requestHttp(
                mActivity.buildHttpService().uploadWatchData(HttpRequest.getBody(params)),
                new HttpCallback<SimpleBean>() {
                    @Override
                    public void onNext(SimpleBean bean) {
                        // A null bean or an unsuccessful one posts no event, so the home cards
                        // keep their current data.
                        if (bean != null && bean.isSuccess()){
                            //上传成功则更新首页卡片数据
                            EventBus.getDefault().post(new UpdateHomeCardDataEvent());
                        }
                    }
                });

    }
    /**
     * A null or empty id returns before any request is made.
     */
    public void loadSportDetailFromServer(String id) {
        if (TextUtils.isEmpty(id)){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        mActivity.requestHttp(
                mActivity.buildHttpService().getSportDataDetail(HttpRequest.getBody(params)),
                new HttpCallback<SportDetailBean>() {
                    @Override
                    public void onNext(SportDetailBean bean) {
                        // Only a response with non-null data is converted and shown; an empty body
                        // is ignored silently.
                        LogUtil.d(TAG, "loadSportDetailFromServer ====");
                        // 普通运动数据
                        if (bean != null && bean.getData() != null) {
                            SportEntity data = BeanConvertUtil.sportData2Entity(bean.getData());
                            //显示数据
                            mActivity.showSportDetailFromServer(data);
                        }
                    }

                    // The error and failure paths call the base handler first and then close the
                    // loading dialog; onNext here does not close it.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed(SportDetailBean response) {
                        super.onFailed(response);
                        mActivity.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Routes on entity.getType(). 5, 6, 7, 10, 11, 18, 19, 22 and 25 use the compact layout; 2 and
     * 8 go to showMountainRide; 21 to showRunMachine; 4, 26 and 27 to showSwimUI; 23 to
     * showBoating. Any other value, including unknown ones, uses showRun. The entity must not be
     * null, because getType is called on it directly.
     */
    public void showSportData(SportEntity entity) {
        switch (entity.getType()){
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 18:
            case 19:
            case 22:
            case 25:
                showLayoutType1(entity);
                break;
            case 2:
            case 8:
                showMountainRide(entity);
                break;
            case 21:
                showRunMachine(entity);
                break;
            case 4:
            case 26:
            case 27:
                showSwimUI(entity);
                break;
            case 23:
                showBoating(entity);
                break;
            default:
                showRun(entity);
                break;
        }
    }

    /**
     * Default layout, where each slot keeps its own meaning: calories, distance with the user's
     * distance unit, steps, pace formatted from seconds, duration and average heart rate.
     */
    private void showRun(SportEntity entity) {
        mBinding.tvCalorie.setText(String.valueOf(entity.getCal()));
        mBinding.tvMileage.setText(String.valueOf(entity.getMetricDistance()));
        mBinding.tvStepNumber.setText(String.valueOf(entity.getSteps()));
        mBinding.tvSpeedAllocation.setText(NumUtil.secondsToMs(entity.getMatchSpeeed()));
        mBinding.tvDuration.setText(DateUtils.secToHour(entity.getDuration()));
        mBinding.tvUnit.setText(CommonUtil.getDistanceUnit());
        mBinding.tvAvrHeartrate.setText(String.valueOf(entity.getAvrHeartRate()));
        //没有平均心率默认注释心率界面
        if (entity.getAvrHeartRate() == 0){
            mBinding.tvAvrHeartrate.setVisibility(View.GONE);
            mBinding.tvAvrHeartRateUnit.setVisibility(View.GONE);
        }else {
            mBinding.tvAvrHeartrate.setVisibility(View.VISIBLE);
            mBinding.tvAvrHeartRateUnit.setVisibility(View.VISIBLE);
        }
        // target holds a value and a goal kind joined by Goal.SEPARATOR. A non-empty target must
        // have a second part that parses as an int, or split or parseInt throws. Kind 0 is steps,
        // 2 is hour/min, 3 is kcal, and any other kind is treated as a distance in kilometres.
        String target = entity.getTarget();
        if (!TextUtils.isEmpty(target)) {
            // Shows the raw value first; the step and distance cases below overwrite it.
            mBinding.tvGoalKm.setText(target.split(Goal.SEPARATOR)[0]);
            int type = Integer.parseInt(target.split(Goal.SEPARATOR)[1]);
            switch (type){
                case 0:
                    // Example: target "5000.0" with kind 0 shows "5000" under the target-steps
                    // label.
                    mBinding.tvGoalKm.setText(target.split(Goal.SEPARATOR)[0].replace(".0",""));
                    mBinding.tvGoal.setText(mActivity.getStrWithUnit(R.string.target, R.string.step));
                    break;
                case 2:
                    mBinding.tvGoal.setText(mActivity.getStrWithUnit(R.string.target, R.string.hour_min));
                    break;
                case 3:
                    mBinding.tvGoal.setText(mActivity.getStrWithUnit(R.string.target, R.string.kcal));
                    break;
                default:
                    // For non-metric users the kilometre goal is converted to miles and
                    // reformatted through str2Number before display.
                    if (!CommonUtil.isPublicMetric()) {
                        String goal = String.valueOf(NumUtil.km2Mi(Float.parseFloat(target.split(Goal.SEPARATOR)[0])));
                        String s = CommonUtil.str2Number(goal);
                        mBinding.tvGoalKm.setText(s);
                    }
                    mBinding.tvGoal.setText(mActivity.getStrWithUnit(R.string.target, CommonUtil.isPublicMetric() ? R.string.kilometre : R.string.mi));
                    break;
            }
        } else {
            // No target shows "--" and leaves the goal label unchanged.
            mBinding.tvGoalKm.setText("--");
        }
    }

    /**
     * Shows the llType1 block and hides llType2, filling only duration, calories, and average and
     * peak heart rate.
     */
    private void showLayoutType1(SportEntity entity) {
        //多种运动不需要配速 目标 步数和公里数
        mBinding.llType1.setVisibility(View.VISIBLE);
        mBinding.llType2.setVisibility(View.GONE);
        mBinding.tvDuration1.setText(DateUtils.secToHour(entity.getDuration()));
        mBinding.tvCalorie1.setText(String.valueOf(entity.getCal()));
        mBinding.tvAvrHeartrate1.setText(String.valueOf(entity.getAvrHeartRate()));
        mBinding.tvMaxHeartRate1.setText(String.valueOf(entity.getMaxHeartRate()));

    }

    /**
     * 跑步机 显示时长、距离、步数、配速和心率
     * @param entity
     */
    private void showRunMachine(SportEntity entity) {
        //跑步机 有平均心率 峰值心率
        mBinding.tvMileage.setText(DateUtils.secToHour(entity.getDuration()));
        // Reuses the standard slots with shifted meanings. The mileage slot shows duration, the
        // step slot distance, the pace slot steps, the duration slot pace, the goal slot average
        // heart rate, and the heart-rate slot peak heart rate; every label is rewritten to match.
        mBinding.tvUnit.setText(R.string.duration);
        mBinding.tvStepNumber.setText(String.valueOf(entity.getMetricDistance()));
        mBinding.tvStep.setText(CommonUtil.getDistanceUnit());
        mBinding.tvCalorie.setText(String.valueOf(entity.getCal()));
        mBinding.tvSpeedAllocation.setText(String.valueOf(entity.getSteps()));
        mBinding.tvSpeedUnit.setText(R.string.steps);
        mBinding.tvDuration.setText(NumUtil.secondsToMs(entity.getMatchSpeeed()));
        mBinding.tvDurationUnit.setText(R.string.apeed_allocation);

        mBinding.tvGoalKm.setText(String.valueOf(entity.getAvrHeartRate()));
        mBinding.tvGoal.setText(R.string.avr_heartrate);

        mBinding.tvAvrHeartrate.setText(String.valueOf(entity.getMaxHeartRate()));
        mBinding.tvAvrHeartRateUnit.setText(R.string.max_heartrate);



    }

    /**
     * 运动类型 2 和 8
     * @param entity
     */
    private void showMountainRide(SportEntity entity) {
        // Type 2 shows distance in the first slot; any other type that reaches here (only 8 from
        // showSportData) shows steps instead.
        if (entity.getType() == 2){
            //公里数
            mBinding.tvMileage.setText(String.valueOf(entity.getMetricDistance()));
            mBinding.tvUnit.setText(CommonUtil.getDistanceUnit());

        }else {
            //公里数换成步数
            mBinding.tvMileage.setText(String.valueOf(entity.getSteps()));
            mBinding.tvUnit.setText(R.string.steps);

        }
        // The remaining slots shift along from showRun: calories, then pace, then duration, with
        // the goal moved into the duration slot.
        mBinding.tvStepNumber.setText(String.valueOf(entity.getCal()));
        mBinding.tvStep.setText(R.string.calorie_kcal);

        mBinding.tvCalorie.setText(NumUtil.secondsToMs(entity.getMatchSpeeed()));
        mBinding.tvCalorieUnit.setText(R.string.apeed_allocation);

        mBinding.tvSpeedAllocation.setText(DateUtils.secToHour(entity.getDuration()));
        mBinding.tvSpeedUnit.setText(R.string.duration);
        // Parses the target like showRun but writes it to the duration pair. Without a target it
        // shows "--" under the target hour/min label.
        String target = entity.getTarget();
        if (!TextUtils.isEmpty(target)) {
            mBinding.tvDuration.setText(target.split(Goal.SEPARATOR)[0]);
            int type = Integer.parseInt(target.split(Goal.SEPARATOR)[1]);
            switch (type){
                case 0:
                    mBinding.tvDuration.setText(target.split(Goal.SEPARATOR)[0].replace(".0",""));
                    mBinding.tvDurationUnit.setText(mActivity.getStrWithUnit(R.string.target, R.string.step));
                    break;
                case 2:
                    mBinding.tvDurationUnit.setText(mActivity.getStrWithUnit(R.string.target, R.string.hour_min));
                    break;
                case 3:
                    mBinding.tvDurationUnit.setText(mActivity.getStrWithUnit(R.string.target, R.string.kcal));
                    break;
                default:
                    if (!CommonUtil.isPublicMetric()) {
                        String goal = String.valueOf(NumUtil.km2Mi(Float.parseFloat(target.split(Goal.SEPARATOR)[0])));
                        String s = CommonUtil.str2Number(goal);
                        mBinding.tvDuration.setText(s);
                    }
                    mBinding.tvDurationUnit.setText(mActivity.getStrWithUnit(R.string.target, CommonUtil.isPublicMetric() ? R.string.kilometre : R.string.mi));
                    break;
            }
        } else {
            mBinding.tvDuration.setText("--");
            mBinding.tvDurationUnit.setText(mActivity.getStrWithUnit(R.string.target, R.string.hour_min));
        }
        //显示平均心率
        LogUtil.d(TAG, "getAvrHeartRate=" + entity.getAvrHeartRate());
        // Average heart rate moves into the goal pair and is hidden when it is 0. The regular
        // heart-rate pair is hidden in every case in this layout.
        if (entity.getAvrHeartRate() == 0) {
            mBinding.tvGoalKm.setVisibility(View.GONE);
            mBinding.tvGoal.setVisibility(View.GONE);
        } else {
            mBinding.tvGoalKm.setText(String.valueOf(entity.getAvrHeartRate()));
            mBinding.tvGoal.setText(R.string.avr_heartrate);
            mBinding.tvGoalKm.setVisibility(View.VISIBLE);
            mBinding.tvGoal.setVisibility(View.VISIBLE);
        }
        mBinding.tvAvrHeartrate.setVisibility(View.GONE);
        mBinding.tvAvrHeartRateUnit.setVisibility(View.GONE);

    }

    /**
     * 显示游泳数据
     * @param entity
     */
    private void showSwimUI(SportEntity entity) {
        //去除心率
        mBinding.llHeartRate.setVisibility(View.GONE);
        mBinding.lineMap.setVisibility(View.GONE);
        mBinding.tvSwolfTip.setVisibility(View.VISIBLE);
        mBinding.tvSwimStyle.setVisibility(View.VISIBLE);
        // Only type 26 keeps the map. Types 4 and 27 show the swim icon and set the caller's
        // entity points to null, so that object has no track points afterwards.
        if (entity.getType() == 26){
            //户外游泳显示地图
            mBinding.ivSwimIcon.setVisibility(View.GONE);
            mBinding.rlMapView.setVisibility(View.VISIBLE);
        }else {
            mBinding.ivSwimIcon.setVisibility(View.VISIBLE);
            mBinding.rlMapView.setVisibility(View.GONE);
            entity.setPoints(null);
        }


        //游泳距离
        mBinding.tvMileage.setText(String.valueOf(entity.getMetricDistance()));
        // Slots are relabelled for swimming: calories, pace, duration, paddle speed, SWOLF and
        // paddle count, with distance kept in the first slot.
        mBinding.tvStepNumber.setText(String.valueOf(entity.getCal()));
        mBinding.tvStep.setText(R.string.calorie_kcal);

        mBinding.tvCalorie.setText(NumUtil.secondsToMs(entity.getMatchSpeeed()));
        mBinding.tvCalorieUnit.setText(R.string.apeed_allocation);

        mBinding.tvSpeedAllocation.setText(DateUtils.secToHour(entity.getDuration()));
        mBinding.tvSpeedUnit.setText(R.string.duration);
        //划水速度
        mBinding.tvDuration.setText(""+entity.getPaddleSpeed());
        mBinding.tvDurationUnit.setText(R.string.paddle_speed);
        //SWOLF
        mBinding.tvGoalKm.setText(""+entity.getSwolf());
        mBinding.tvGoal.setText(R.string.swolf);
        //划水频率
        mBinding.tvAvrHeartrate.setText(""+entity.getPaddleCount());
        mBinding.tvAvrHeartRateUnit.setText(R.string.paddle_frequency);
        //泳姿
        mBinding.tvSwimStyle.setText(entity.getSwimStyleText());

    }

    /**
     * Unlike the other layout methods, this one accepts a null entity and returns without changes.
     * It shows duration, calories, and average and peak heart rate, and hides the last three
     * value/label pairs.
     */
    private void showBoating(SportEntity entity) {
        if (entity == null){
            return;
        }
        mBinding.tvMileage.setText(DateUtils.secToHour(entity.getDuration()));
        mBinding.tvUnit.setText(R.string.duration);
        mBinding.tvStepNumber.setText(String.valueOf(entity.getCal()));
        mBinding.tvStep.setText(R.string.calorie_kcal);
        //平均心率 峰值心率
        mBinding.tvCalorie.setText(String.valueOf(entity.getAvrHeartRate()));
        mBinding.tvCalorieUnit.setText(R.string.avr_heartrate);
        mBinding.tvSpeedAllocation.setText(String.valueOf(entity.getMaxHeartRate()));
        mBinding.tvSpeedUnit.setText(R.string.max_heartrate);
        mBinding.tvDuration.setVisibility(View.GONE);
        mBinding.tvDurationUnit.setVisibility(View.GONE);
        mBinding.tvGoalKm.setVisibility(View.GONE);
        mBinding.tvGoal.setVisibility(View.GONE);
        mBinding.tvAvrHeartrate.setVisibility(View.GONE);
        mBinding.tvAvrHeartRateUnit.setVisibility(View.GONE);

    }

    /**
     * Maximum heart rate is 220 minus the user's age, or 200 when there is no user info. Zone
     * bounds are 50, 60, 70, 80 and 90 percent of it, truncated to int. Each lower bound is the
     * previous upper bound plus one, so the zones never overlap. Example: age 30 gives 190 and
     * bounds 95, 114, 133, 152 and 171, which display as <=95, 96-114, 115-133, 134-152, 153-171
     * and ≥172.
     */
    public void setHearRateRange() {
        float hearRate = 200;
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo != null){
            hearRate = 220 - userInfo.getAge();
        }else {
            hearRate = 200;
        }
        // Pairs tag[1]/tag[2], tag[3]/tag[4] and so on share a value; one is used as a zone's
        // upper bound and the other, plus one, as the next zone's lower bound.
        int[] tag = new int[12];

        tag[0] = 0;
        tag[1] = tag[2] = (int) (hearRate * 0.5d);
        tag[3] = tag[4] = (int) (hearRate * 0.6d);
        tag[5] = tag[6] = (int) (hearRate * 0.7d);
        tag[7] = tag[8] = (int) (hearRate * 0.8d);
        tag[9] = tag[10] = (int) (hearRate * 0.9d);
        tag[11] = (int) hearRate;
        mBinding.tvRestRange.setText(mActivity.getStr(R.string.count_per_min, "<=" + tag[1]));
        mBinding.tvPressureRange.setText(mActivity.getStr(R.string.count_per_min, (tag[2] + 1) + "-" + tag[3]));
        mBinding.tvFatburningRange.setText(mActivity.getStr(R.string.count_per_min, (tag[4] + 1) + "-" + tag[5]));
        mBinding.tvHeartRange.setText(mActivity.getStr(R.string.count_per_min, (tag[6] + 1) + "-" + tag[7]));
        mBinding.tvAnerobicRange.setText(mActivity.getStr(R.string.count_per_min, (tag[8] + 1) + "-" + tag[9]));
        mBinding.tvLimitRange.setText(mActivity.getStr(R.string.count_per_min, "\u2265" + (tag[10] + 1)));
    }

    /**
     * Cancels any lookup still running, then looks up the local record matching last on the io
     * thread. A match is passed to showSportDetail on the main thread; no match is filtered out,
     * so nothing is shown. Errors are only logged.
     */
    public void updateSportData(SportEntity last) {
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        subscription = Observable.just(last)
                .map((sportEntity)->getLocalSportEntity(sportEntity))
                .filter((sportEntity)->sportEntity != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((sportEntity ->{
                    mActivity.showSportDetail(sportEntity);
                }), e->{
                    LogUtil.d(TAG, "updateSportData error: " + e.getMessage());
                });
    }

    /**
     * Runs a blocking database query, so it is called from the io scheduler.
     */
    private SportEntity getLocalSportEntity(SportEntity last) {
        if (last == null){
            return null;
        }
        //按类型和开始时间前后35秒查询本地记录
        Date startTime = last.getStartTime();
        // Window of 35 seconds on each side of the start time, inclusive as in SQL BETWEEN.
        // Example: a start of 10:00:00 matches records of the same type that started from 09:59:25
        // to 10:00:35.
        Date startPointer = DateUtils.getDateBetweenSecond(startTime, -35);
        Date endPointer = DateUtils.getDateBetweenSecond(startTime, 35);
        List<SportEntity> list = DBManager.getInstance().getSportEntityDao().queryBuilder()
                .where(SportEntityDao.Properties.Type.eq(last.getType()))
                .where(SportEntityDao.Properties.StartTime.between(startPointer, endPointer)).build().list();
        // A null or empty result yields null, which updateSportData filters out.
        if (list == null || list.isEmpty()){
            return null;
        }
        //取出一条
        return list.get(0);
    }

}
