/*
 * Backs the step detail screen by filling its header with step, distance and calorie totals for
 * one day, or for a week, month or year of statistics. Each show method also copies those totals
 * into mShareStep, with distance converted to the user's unit, and records whether the shown day
 * is today. An adapter turns a list into day-title rows and sport rows, and a sport row opens the
 * sport detail screen. updateStepTarget sends a new daily step goal to the server, and only after
 * it succeeds stores the goal locally, broadcasts UserInfoUpdateEvent and pushes the goal to a
 * connected watch.
 */
package com.caldatro.haylou.ui.main.home.vm;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.ShareStep;
import com.caldatro.haylou.bean.StepStatisticsBean;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityStepsDetailBinding;
import com.caldatro.haylou.databinding.ItemStepDetailBinding;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.event.UserInfoUpdateEvent;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.net.RetrofitFactory;
import com.caldatro.haylou.ui.main.campaign.SportDetailActivity;
import com.caldatro.haylou.ui.main.content.SportConstants;
import com.caldatro.haylou.ui.main.home.StepDetailActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

public class StepDetailVm  extends BaseVm<StepDetailActivity> {
    /**
     * Share payload whose unit labels and titles are captured once in the constructor, while step,
     * distance and kcal are overwritten by every show method.
     */
    public ShareStep mShareStep;
    private CommonAdapter adapter;
    List<WatchDataBean.SportPageData> datas = new ArrayList<>();
    int sportType;
    int totalPage;
    Date curDate;
    public MutableLiveData<String> mStepTargetLv = new MutableLiveData<>();
    int curPage = 1;
    final int PAGE_SIZE = 5;
    boolean isToday = true;
    ActivityStepsDetailBinding mBinding;

    public StepDetailVm(StepDetailActivity activity) {
        super(activity);
        // The binding is read from the activity at construction, so the activity must have created
        // mBinding before building this view-model or every show method fails on a null binding.
        mBinding = activity.mBinding;
        mShareStep = new ShareStep(activity.getStr(R.string.step_unit),CommonUtil.getDistanceUnit(),activity.getStr(R.string.kcal));
        mShareStep.setTitle(activity.getString(R.string.step_num), activity.getString(R.string.distance),activity.getString(R.string.sport_calories));
    }


    private void initAdapter() {
        // Rows come from datas; a row whose startTime is empty is drawn as a day title with that
        // day's total duration, and any other row is drawn as a single sport entry.
        adapter = new CommonAdapter<WatchDataBean.SportPageData, ItemStepDetailBinding>(mActivity, datas, R.layout.item_step_detail) {
            @Override
            public void contentConvert(ItemStepDetailBinding binding, WatchDataBean.SportPageData data, int position) {
                if (TextUtils.isEmpty(data.startTime)) {//为空说明时期data
                    binding.layoutDayTitle.setVisibility(View.VISIBLE);
                    binding.layoutSportItem.setVisibility(View.GONE);
                    String date = DateUtils.formatDate(DateUtils.pareTimeZone2Date(data.recordDate), "yyyy/MM/dd");
                    binding.tvDate.setText(date);
                    binding.tvDayDur.setText(mActivity.getStr(R.string.total_dur) + NumUtil.getFormatHMS(data.duration));
                } else {
                    binding.layoutDayTitle.setVisibility(View.GONE);
                    binding.layoutSportItem.setVisibility(View.VISIBLE);
                    // Sport title and icon are looked up by the row's sportType in the
                    // SportConstants maps.
                    binding.tvSportTitle.setText(SportConstants.getSportMap().get(data.sportType) + "");
                    binding.ivIcon.setImageResource(SportConstants.getSportIconResMap().get(data.sportType));
                    binding.tvSportDur.setText(mActivity.getStr(R.string.sport_dur_kcal, NumUtil.getFormatHMS(data.duration) + "", data.totalKcal + ""));
                }
            }
            @Override
            protected void onItemClick(ItemStepDetailBinding binding, WatchDataBean.SportPageData data, int position) {
                super.onItemClick(binding, data, position);
                // Only sport rows open SportDetailActivity, after converting the row to an entity;
                // day-title rows do nothing beyond the base click handling.
                if (!TextUtils.isEmpty(data.startTime)) {
                    SportDetailActivity.startBy(mActivity, BeanConvertUtil.sportData2Entity(data),false);
                }
            }
        };
    }

    public void loadPagesData(int page, boolean isMore) {
    }

    private String dateFomat(Date date) {
        return DateUtils.formatDate(date, "yyyy/MM/dd");
    }
    private String dateFomatYm(Date date) {
        return DateUtils.formatDate(date, "yyyy/MM");
    }

    public void init() {

    }

    /**
     * isToday is true only when compareDate returns 0 for the given date, and curDate keeps that
     * date for getCurDate.
     */
    public void showStepsDay(StepDataEntity data, Date date) {
        curDate = date;
        isToday = DateUtils.compareDate(date) == 0 ;
        // Distance is cut to 2 decimals first, so the header and the share payload both use the
        // same reduced value.
        float distance = NumUtil.getFloatByDcimal(data.getTotalDistance(), 2);
        mBinding.tvDistance.setText(CommonUtil.parseDistance(distance));
        mBinding.tvDistanceUnit.setText(CommonUtil.getDistanceUnit());
        // Calories are cast to int before the check, so a total such as 0.8 becomes 0 and shows
        // "--".
        mBinding.tvCals.setText((int)data.getTotalKcal() > 0 ? NumUtil.fomatNum((int)data.getTotalKcal()) : "--");
        mBinding.tvTarget.setVisibility(View.VISIBLE);
        // Zero steps show "--", while the share payload still gets 0.
        mBinding.tvStep.setText(data.getTotalSteps() > 0 ? NumUtil.fomatNum(data.getTotalSteps()) : "--");
        mShareStep.step = data.getTotalSteps();
        // Share distance stays in km for metric users and goes through km2Mi otherwise.
        mShareStep.distance = !CommonUtil.isPublicMetric() ? NumUtil.km2Mi(distance) : distance;
        mShareStep.kcal = (int) data.getTotalKcal();
    }

    /**
     * Header for aggregated statistics; the month and year views reuse it, and the date range
     * arguments do not change what is shown.
     */
    public void showStepsWeek(Date startDate, Date endDate, StepStatisticsBean data) {
        isToday = false;
        // With no statistics, the share values are reset to 0 and the header texts are cleared.
        if(data == null || data.getData() == null) {
            mBinding.tvDistance.setText(CommonUtil.parseDistance(0));
            mBinding.tvDistanceUnit.setText(CommonUtil.getDistanceUnit());
            mBinding.tvCals.setText("--");
            mBinding.tvStep.setText("--");
            mShareStep.step = 0;
            mShareStep.distance = 0;
            mShareStep.kcal = 0;
            return;
        }
        StepStatisticsBean.Data dataBody = data.getData();
        // Unlike the day view, distance is not cut to 2 decimals, and calories are printed even
        // when they are 0.
        mBinding.tvDistance.setText(CommonUtil.parseDistance(data.getData().getTotalDistance()));
        mBinding.tvDistanceUnit.setText(CommonUtil.getDistanceUnit());
        mBinding.tvCals.setText(NumUtil.fomatNum((int) dataBody.getTotalKcal()));
        mBinding.tvStep.setText( data.getData().getTotalSteps() > 0  ? NumUtil.fomatNum(data.getData().getTotalSteps()) : "--");
        mShareStep.step = dataBody.getTotalSteps();
        // Same unit rule as the day view, with the condition written the other way round: km when
        // metric, miles otherwise.
        mShareStep.distance = CommonUtil.isPublicMetric() ? dataBody.getTotalDistance() :  NumUtil.km2Mi(dataBody.getTotalDistance());
        mShareStep.kcal = (int) dataBody.getTotalKcal();
    }

    public void showStepsMonth(Date startDate, Date endDate, StepStatisticsBean data) {
        isToday = false;
        // Month totals go through the same header and share logic as a week.
        showStepsWeek(startDate, endDate, data);
    }

    public void showStepsYear(Date startDate, Date endDate, StepStatisticsBean data) {
        isToday = false;
        // Year totals go through the same header and share logic as a week.
        showStepsWeek(startDate, endDate, data);
    }


    public boolean isToday() {
        return isToday;
    }

    public Date getCurDate() {
        return curDate;
    }

    /**
     * The goal is sent as a string under the "stepTarget" key; both subscribeOn and observeOn use
     * the IO scheduler, so the success handler runs off the main thread and touches no views.
     */
    public void updateStepTarget(int target) {
        Map<String,String> map = new HashMap<>();
        map.put("stepTarget", String.valueOf(target));
        RetrofitFactory.getHttpService().updateUserInfo(HttpRequest.getBody(map)).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(data -> {
                    LogUtil.d("StepDetailVm","nickNameBean ===");
                    // Local storage, app state, listeners and the watch are updated only after the
                    // server accepts the change; on error nothing is stored and the error is only
                    // logged.
                    SpUtil.setTargetSteps(target);
                    HyApplication.mApp.updateStepTarget(target);
                    // MineFragment and MineFragment_V3 handle this event to reload user data;
                    // MineFragment_V3 receives it on the main thread.
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                    // The watch gets the new target only when the BLE service exists and reports a
                    // connection; otherwise that step is skipped.
                    if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
                        HyApplication.mApp.getWatchBleComService().getControlHelper().setSportTarget();
                    }
                }, e -> {
                    LogUtil.d("StepDetailVm","nickNameBean ===");
                });
    }


}
