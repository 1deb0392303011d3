/*
 * Charts step, calorie and exercise totals for one day, week, month or year on a single bar view.
 * The radio group sets mVm.mDateType and the chart style. requestData then refreshes the date
 * label and the next arrow and asks the view model to query. The view model answers through the
 * OnDataQueryListener callbacks, and each callback drops results that do not match the current
 * mDateType. Week, month and year results are laid into fixed-length arrays by formatData, day
 * results are formatted by the view model, and both paths end in bindData2BarView, which builds
 * the three chart models. Changing the selected date through the calendar, the arrows or a tab
 * always goes through requestData. Returning from target settings only resets the chart's targets.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.StatisticalDataModel;
import com.caldatro.haylou.bean.StepStatisticsBean;
import com.caldatro.haylou.databinding.ActivityTricyclicDataDetailBinding;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.ui.main.home.vm.ActivityStatisticsVm;
import com.caldatro.haylou.utils.ImageUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.view.ActivityStatisticsBarView;
import com.caldatro.haylou.view.calendar.CalendarDateSlectListener;
import com.caldatro.haylou.view.calendar.CalendarPopWindow;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class ActivityStatisticsActivity extends BaseHistoryCalendarActivity<ActivityTricyclicDataDetailBinding, ActivityStatisticsVm> implements RadioGroup.OnCheckedChangeListener, ActivityStatisticsVm.OnDataQueryListener {


    @Override
    protected ActivityTricyclicDataDetailBinding getmBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_tricyclic_data_detail, null, false);
    }

    @Override
    protected ActivityStatisticsVm getViewModel() {
        // The activity is passed twice: once as the host and once as the listener that receives
        // query results.
        return new ActivityStatisticsVm(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a login the screen closes before any UI or query setup runs.
        if (!hasLogin(true)) {
            finish();
            return;
        }
        setTitle(R.string.activity_statistics);
        setTitleColor(R.color.black);
        setHeadLeftIcon(R.mipmap.icon_return_black);
        setStatusBarColor(R.color.white, false);
        // The calendar popup reports the chosen date to mDateSelectListener.
        initCalendarPopWindow(CalendarPopWindow.TypeEnum.TRICYCLIC, mDateSelectListener);
        setHeadRight("",R.mipmap.icon_calender_black);

        setShareIcon(R.mipmap.icon_share_black);
        mBinding.includeDateFormat.radioGroup.setOnCheckedChangeListener(this);
        // The first render uses day labels and the selected date's string, then starts the first
        // query.
        mBinding.barView.setBottomLabels(mVm.getDayBottomLabel());
        mBinding.includeDateSwitch.tvDate.setText(mVm.getDateStr());

        mVm.queryData();
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // The calendar opens only while the right icon is showing. onCheckedChanged restores that
        // icon only for the day tab.
        if(!isShowRight()){
            return;
        }
        showCalendar(mVm.mSelectedDate);
    }

    /**
     * Choosing a date closes the popup, stores the date as the view model's selection and reloads.
     * Month scrolling and dismissal only log or do nothing.
     */
    private final CalendarDateSlectListener mDateSelectListener = new CalendarDateSlectListener() {
        @Override
        public void onSelectDate(Date date) {
            LogUtil.d("onSelectDate = " + date.toString());
            mCalendarPopWindow.dismiss();

            mVm.mSelectedDate = date;
            requestData();
        }

        @Override
        public void onScroll2Month(Date date) {
            LogUtil.d("onScroll2Month = " + date.toString());
        }

        @Override
        public void onDismiss() {

        }
    };

    @Override
    public void onClickView(View v) {

        switch (v.getId()) {
            case R.id.iv_previous:
                // The view model shifts the selected period, then requestData refreshes the label
                // and the arrow and queries again.
                mVm.previousPage();
                requestData();
                break;
            case R.id.iv_next:
                mVm.nextPage();
                requestData();
                break;
            case R.id.include_target_setting:
                Intent intent = new Intent(this, TargetSettingActivity.class);
                // Request code 101 is the one onActivityResult checks to reload the targets.
                startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The right icon is cleared first, and only the day case sets it again, so the week, month
        // and year tabs have no calendar button.
        setHeadRight("",-1);
        switch (checkedId) {
            case R.id.rb_day:
                setHeadRight("", R.mipmap.icon_calender_black);
                mVm.mDateType = ActivityStatisticsVm.DATE_TYPE_DAY;
                mBinding.barView.setShowTargetLine(false);
                mBinding.barView.setPopTimeType(ActivityStatisticsBarView.TYPE_DATE_TIME);
                // Bar width to margin ratio per tab: 0.67 for day, 1/4 for week, 1 for month, 3/8
                // for year.
                mBinding.barView.setBarWidthMarginRatio(.67f);
                break;
            case R.id.rb_week:
                mVm.mDateType = ActivityStatisticsVm.DATE_TYPE_WEEK;
                mBinding.barView.setShowTargetLine(true);
                mBinding.barView.setPopTimeType(ActivityStatisticsBarView.TYPE_DATE);
                mBinding.barView.setBarWidthMarginRatio(1 / 4f);
                // mDateType is already set, so the guard in onQueryWeekData passes. The null bean
                // draws an all-zero week with the new labels until requestData's result arrives.
                onQueryWeekData(null);
                break;
            case R.id.rb_month:
                mVm.mDateType = ActivityStatisticsVm.DATE_TYPE_MONTH;
                mBinding.barView.setShowTargetLine(true);
                mBinding.barView.setPopTimeType(ActivityStatisticsBarView.TYPE_DATE);
                mBinding.barView.setBarWidthMarginRatio(1);
                onQueryMonthData(null);
                break;
            case R.id.rb_year:
                mVm.mDateType = ActivityStatisticsVm.DATE_TYPE_YEAR;
                mBinding.barView.setShowTargetLine(false);
                mBinding.barView.setPopTimeType(ActivityStatisticsBarView.TYPE_YEAR_MONTH);
                mBinding.barView.setBarWidthMarginRatio(3 / 8f);
                onQueryYearData(null);
                break;
            default:
                break;
        }
        // Runs for every tab, including the day tab, which gets no empty placeholder draw first.
        requestData();
    }

    private void requestData() {
        mBinding.includeDateSwitch.tvDate.setText(mVm.getDateStr());
        mBinding.includeDateSwitch.ivNext.setVisibility(mVm.showNextArrow() ? View.VISIBLE : View.INVISIBLE);
        mVm.queryData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Runs for any result code. The three targets are re-read from the view model and
                // pushed to the chart.
                mBinding.barView.setTarget(mVm.getStepTarget(), mVm.getCalorieTarget(), mVm.getSportTimeTarget());
                break;
        }
    }

    @Override
    public void onQueryDayData(StepDataEntity stepDataEntity) {
        // Drops a reply that lands after the user has switched tabs. Example: a week query is
        // pending, the user picks month, and the week reply now finds DATE_TYPE_MONTH and is
        // ignored.
        if (mVm.mDateType != ActivityStatisticsVm.DATE_TYPE_DAY) {
            return;
        }

        mBinding.barView.setBottomLabels(mVm.getDayBottomLabel());
        // Day data comes as per-slot item lists that the view model formats into arrays, alongside
        // the entity's totals.
        bindData2BarView(mVm.mSelectedDate, stepDataEntity.getTotalSteps(), mVm.formatDayStepItem(stepDataEntity.getItems()),
                stepDataEntity.getTotalDur(), mVm.formatDaySportTimeItem(stepDataEntity.getSportTimeItems()),
                stepDataEntity.getTotalKcal(), mVm.formatKcalItem(stepDataEntity.getKcalItems()));
    }

    @Override
    public void onQueryWeekData(StepStatisticsBean stepStatisticsBean) {
        if (mVm.mDateType != ActivityStatisticsVm.DATE_TYPE_WEEK) {
            return;
        }

        mBinding.barView.setBottomLabels(mVm.getWeekBottomLabel());
        // Seven slots, counted from the selected week's start date.
        formatData(7, mVm.getSelectedWeekStartDate(), stepStatisticsBean);
    }

    @Override
    public void onQueryMonthData(StepStatisticsBean stepStatisticsBean) {
        if (mVm.mDateType != ActivityStatisticsVm.DATE_TYPE_MONTH) {
            return;
        }

        mBinding.barView.setBottomLabels(mVm.getMonthBottomLabel());
        // The month view always uses 29 slots. formatData's Math.min drops any entries past index
        // 28.
        formatData(29, mVm.getSelectedMonthStartDate(), stepStatisticsBean);
    }

    @Override
    public void onQueryYearData(StepStatisticsBean stepStatisticsBean) {
        if (mVm.mDateType != ActivityStatisticsVm.DATE_TYPE_YEAR) {
            return;
        }

        mBinding.barView.setBottomLabels(mVm.getYearBottomLabel());
        // Twelve slots, starting from the selected year's start date.
        formatData(12, mVm.getSelectedYearStartDate(), stepStatisticsBean);
    }

    private void formatData(int length, Date startDate, StepStatisticsBean stepStatisticsBean) {
        float[] values = new float[length];
        float[] timeItems = new float[length];
        float[] kcalItems = new float[length];
        // A null bean or null data still draws the chart, with all three totals at zero and every
        // slot at zero.
        if (stepStatisticsBean == null || stepStatisticsBean.getData() == null) {
            bindData2BarView(startDate, 0, values, 0, timeItems, 0, kcalItems);
            return;
        }

        StepStatisticsBean.Data data = stepStatisticsBean.getData();
        List<StepStatisticsBean.StepStatisticsInfo> stepDataList = data.getStepDataList();
        if (stepDataList != null && !stepDataList.isEmpty()) {
            // Slots are filled by index. Example: length 7 with a 5-entry list leaves slots 5 and
            // 6 at zero, and a null entry leaves its slot at zero.
            for (int i = 0; i < Math.min(length, stepDataList.size()); i++) {
                StepStatisticsBean.StepStatisticsInfo info = stepDataList.get(i);
                if (info == null) {
                    continue;
                }
                values[i] = info.getTotalSteps();
                timeItems[i] = info.getTotalTime() / 60; //分钟
                kcalItems[i] = info.getTotalKcal();
            }
        }

        // The total time is divided by 60f and then cast to int, which truncates: 150 becomes 2.5,
        // then 2.
        bindData2BarView(startDate, data.getTotalSteps(), values, (int) (data.getTotalTime() / 60f), timeItems,
                data.getTotalKcal(), kcalItems);
    }

    private void bindData2BarView(Date date, int totalSteps, float[] items,
                                  int sportTime, float[] timeItems,
                                  float kcal, float[] kcalItems) {
        // Three models in order: steps, calories, exercise. Each carries the date, its colour,
        // title, icon bitmap, total, the target from the view model, unit and per-slot values.
        mBinding.barView.setData(
                new StatisticalDataModel(date, getResources().getColor(R.color.color_558BFF),
                        getStr(R.string.step_num),
                        ImageUtil.drawable2Bitmap(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_step, null)),
                        totalSteps, mVm.getStepTarget(), getStr(R.string.step_unit), items),
                new StatisticalDataModel(date, getResources().getColor(R.color.color_FF885E), getStr(R.string.card_calorie_title),
                        ImageUtil.drawable2Bitmap(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_calorie_slice, null)),
                        kcal, mVm.getCalorieTarget(), getStr(R.string.kcal), kcalItems),
                new StatisticalDataModel(date, getResources().getColor(R.color.color_7E74DF),
                        getStr(R.string.exercise),
                        ImageUtil.drawable2Bitmap(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_duration_slice, null)),
                        sportTime, mVm.getSportTimeTarget(), getStr(R.string.min), timeItems),
                true
        );
    }

    private void testData(int length, Date date, boolean showTargetLine) {
        Random random = new Random();
        float[] values = new float[length];
        float[] timeItems = new float[length];
        float[] kcalItems = new float[length];
        for (int i = 0; i < length; i++) {
            values[i] = random.nextInt(1000);
            timeItems[i] = random.nextInt(50);
            kcalItems[i] = random.nextInt(100);
        }
        StatisticalDataModel statisticalDataModel = new StatisticalDataModel(date, getResources().getColor(R.color.color_558BFF),
                getStr(R.string.step_num),
                ImageUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.icon_home_step)),
                random.nextInt(10000), mVm.getStepTarget(), getStr(R.string.steps), values);

        StatisticalDataModel sportTimeModel = new StatisticalDataModel(date, getResources().getColor(R.color.color_7E74DF),
                getStr(R.string.exercise),
                ImageUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.icon_duration_slice)),
                random.nextInt(100), mVm.getSportTimeTarget(), getStr(R.string.min), timeItems);
        StatisticalDataModel kcallModel = new StatisticalDataModel(date, getResources().getColor(R.color.color_FF885E), getStr(R.string.card_calorie_title),
                ImageUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.icon_calorie_slice)),
                random.nextInt(1000), mVm.getCalorieTarget(), getStr(R.string.kcal), kcalItems);

        mBinding.barView.setData(statisticalDataModel, sportTimeModel, kcallModel, showTargetLine);
    }
}
