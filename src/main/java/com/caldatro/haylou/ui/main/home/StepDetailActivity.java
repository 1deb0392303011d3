/*
 * Shows step history on a screen with day, week, month and year tabs. The anonymous dataLoader
 * gets tab and page changes from the DataTabView. It records a label for the range in dateStr,
 * fetches the figures through one shared StatisticsDataUtil and passes them to the matching
 * showSteps method on StepDetailVm. A calendar popup, opened from the header's right icon, sends a
 * chosen date back into the tab view. An ObserverManager listener reloads today's figures when
 * step data changes. The step target is read again on every resume and can be changed through a
 * picker dialog.
 */
package com.caldatro.haylou.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.ShareInfo;
import com.caldatro.haylou.bean.ShareStep;
import com.caldatro.haylou.bean.StepStatisticsBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityStepsDetailBinding;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.ObserverManager;
import com.caldatro.haylou.ui.main.home.vm.StepDetailVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.view.CurveAdapter;
import com.caldatro.haylou.view.DataLoader;
import com.caldatro.haylou.view.DataLoaderCompleteListener;
import com.caldatro.haylou.view.DataTabView;
import com.caldatro.haylou.view.TabDateEnum;
import com.caldatro.haylou.view.calendar.CalendarDateSlectListener;
import com.caldatro.haylou.view.calendar.CalendarPopWindow;
import com.caldatro.haylou.view.calendar.IDateSelectListener;
import com.caldatro.haylou.view.curve.ICurveData;
import com.caldatro.haylou.view.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 步数详情
 */

public class StepDetailActivity extends BaseHistoryCalendarActivity<ActivityStepsDetailBinding, StepDetailVm> implements ObserverManager.OnStepChangeListener {

    /**
     * Filter id taken from a result intent; it stays 0 until one arrives, and getSportType and
     * loadPagesData read it from here.
     */
    private int  sportType = 0;

    /**
     * Copy of the application's user info, taken in initData after the login check passes.
     */
    UserInfo     userInfo  = null;
    /**
     * Created by whichever get*Data method runs first, then reused for all four ranges, so every
     * load goes through the same instance.
     */
    StatisticsDataUtil statisticsDataUtil = null;
    /**
     * Keeps the section label in step with the calendar: scrolling shows the month in "yyyy/MM"
     * form, and dismissing restores the full day from the view model's current date.
     */
    private IDateSelectListener dateSelectListener = new CalendarDateSlectListener() {

        @Override
        public void onSelectDate(Date date) {
            mCalendarPopWindow.dismiss();
            // Picking a date closes the popup first, then moves the day tab to that date, which
            // leads to a reload through dataLoader.
            mBinding.dataTabView.selectDay(date);
        }

        @Override
        public void onScroll2Month(Date date) {
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(date, "yyyy/MM"));
        }

        @Override
        public void onDismiss() {
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(mVm.getCurDate(), "yyyy/MM/dd"));
        }
    };

    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, StepDetailActivity.class));
    }

    @Override
    protected ActivityStepsDetailBinding getmBinding() {
        // Kept in mBinding as well as returned, because every other method uses mBinding.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_steps_detail, null, false);
        return mBinding;
    }

    @Override
    protected StepDetailVm getViewModel() {
        return new StepDetailVm(this);
    }

    /**
     * Stays null if initData finished early for a missing login, which is why onDestroy checks it.
     */
    private ObserverManager mObserverManager;

    @Override
    protected void initData() {
        super.initData();
        // Without a login the screen closes before any view, loader or listener is set up.
        if (!hasLogin(true)) {
            finish();
            return;
        }
        setTitle(R.string.steps);
        setTitleColor(R.color.white);
        setHeadLeftIcon(R.mipmap.icon_return_white);
        setHeadRight("", R.mipmap.icon_calender_white);
        setStatusBarColor(R.color.color_1FBAFF,true);
        mBinding.dataTabView.setTabTextColor(Utils.getColor(R.color.white), Utils.getColor(R.color.color_0097DB));
        divisionLine.setVisibility(View.GONE);
        initCalendarPopWindow(CalendarPopWindow.TypeEnum.STEP, dateSelectListener);
        userInfo = HyApplication.mApp.getUserInfo();
        // From here on, tab and page changes in the tab view call back into dataLoader.
        mBinding.dataTabView.setDataLoad(dataLoader, 1);
        mVm.init();
        // 注册步数同步变化
        mObserverManager = new ObserverManager(this);
        mObserverManager.registerStepChangeListener(this);
    }

    /**
     * A sync only triggers a reload when the view model is showing today. The day data is fetched
     * again, passed to the view model, and the day list adapter is notified so the shown page
     * redraws.
     */
    @Override
    public void onStepChange() {
        if (mVm.isToday()) {
            dataLoader.getDayData(new Date(), (list, o) -> {
                StepDataEntity entity = (StepDataEntity) o;
                mVm.showStepsDay(entity, new Date());
                mBinding.dataTabView.listDay.getAdapter().notifyDataSetChanged();
            });
        }
    }

    /**
     * Does nothing while the calendar icon is hidden (showHeadRight false) or before the view
     * model has a current date. Otherwise it opens the calendar at that date and switches the
     * label to month form until onDismiss restores it.
     */
    @Override
    protected void onClickRight() {
        if (!showHeadRight) {
            return;
        }
        if (mVm.getCurDate() == null) {
            return;
        }
        showCalendar(mVm.getCurDate());
        mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(mVm.getCurDate(), "yyyy/MM"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the label shows the stored target even if it changed while this
        // screen was in the background.
        mBinding.tvTarget.setText(String.valueOf(HyApplication.mApp.getStepTarget()));
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.rl_goal) {
            showStepTargetDialog();
        }
    }

    /**
     * Builds 19 choices from 2000 to 20000 in steps of 1000 and preselects the stored target by
     * its string form. The chosen position is mapped back to its list entry, shown, and saved
     * through the view model.
     */
    private void showStepTargetDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 20; i++) {
            // The integer sum is worked out before the string is appended: i = 1 gives "2000" and
            // i = 19 gives "20000".
            list.add(i * 1000 + 1000 + "");
        }
        int stepTarget = HyApplication.mApp.getStepTarget();

        new PickerDialog.Builder().setDatas(list).setTitle(getString(R.string.target_step_number)).setCurPosition(String.valueOf(stepTarget)).setOnSubmitClickListener((s, position) -> {
            int parseInt = Integer.parseInt(list.get(position));
            mBinding.tvTarget.setText("" + parseInt);
            mVm.updateStepTarget(parseInt);
        }).build().show(getSupportFragmentManager());
    }

    /**
     * Reacts only to RESULT_OK with a non-empty "filterType" string. Its "filterTypeId" int, 0 if
     * absent, becomes sportType, and pages reload with false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (TextUtils.isEmpty(data.getStringExtra("filterType"))) {
                return;
            }
            sportType = data.getIntExtra("filterTypeId", 0);
            mVm.loadPagesData(sportType, false);
        }
    }

    public int getSportType() {
        return sportType;
    }

    /**
     * Starts true. tabSelect clears it and sets it back only in the DAY branch, so the calendar
     * icon and onClickRight work only on the day tab.
     */
    private boolean showHeadRight = true;
    /**
     * dateStr takes "yyyy/MM/dd" for a day, "start~end" with full dates for a week or month, and
     * "yyyy/MM~yyyy/MM" for a year. Day results arrive as a StepDataEntity and the other ranges as
     * a StepStatisticsBean; these callbacks read only that bean.
     */
    DataLoader           dataLoader  = new DataLoader() {

        @Override
        public void tabSelect(TabDateEnum tabEnum, Date startDate, Date endDate) {
            super.tabSelect(tabEnum, startDate, endDate);
            // The icon is removed first, so any branch other than DAY leaves the header without a
            // calendar.
            setHeadRight("", -1);
            showHeadRight = false;
            switch (tabEnum) {
                case DAY: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM/dd");
                    setHeadRight("", R.mipmap.icon_calender_white);
                    showHeadRight = true;
                    getDayData(startDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            StepDataEntity entity = (StepDataEntity) bean;
                            mVm.showStepsDay(entity, startDate);
                        }
                    });
                }
                break;
                case WEEK: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate(endDate, "yyyy/MM/dd"));
                    getWeekData(startDate, endDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            mVm.showStepsWeek(startDate, endDate, (StepStatisticsBean) bean);
                        }
                    });
                }
                break;
                case MONTH: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate(endDate, "yyyy/MM/dd"));
                    getMonthData(startDate, endDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            mVm.showStepsMonth(startDate, endDate, (StepStatisticsBean) bean);
                        }
                    });
                }
                break;
                case YEAR: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM").concat("~").concat(DateUtils.formatDate(endDate, "yyyy/MM"));
                    getYearData(startDate, endDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            mVm.showStepsYear(startDate, endDate, (StepStatisticsBean) bean);
                        }
                    });
                }
                break;
            }
        }

        @Override
        public DataTabView.DataTabAdapter<? extends ViewDataBinding> getAdapter(TabDateEnum tabEnum) {
            // Every tab's adapter gets this same loader, so the pages it shows load through the
            // get*Data methods below.
            CurveAdapter adapter = new CurveAdapter(StepDetailActivity.this, R.layout.item_datatab_view, tabEnum, 1);
            adapter.setDataLoader(dataLoader);
            return adapter;
        }

        // Runs when a page changes within the current tab. It does the same loads and sets the
        // same dateStr as tabSelect but leaves the header icon alone.
        @Override
        public void onPageSelected(TabDateEnum tabEnum, Date startDate, Date endDate) {
            switch (tabEnum) {
                case DAY: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM/dd");
                    getDayData(startDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            StepDataEntity entity = (StepDataEntity) bean;
                            mVm.showStepsDay(entity, startDate);
                        }
                    });
                }
                break;
                case WEEK: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate(endDate, "yyyy/MM/dd"));
                    getWeekData(startDate, endDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            mVm.showStepsWeek(startDate, endDate, (StepStatisticsBean) bean);
                        }
                    });
                }
                break;
                case MONTH: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate(endDate, "yyyy/MM/dd"));
                    getMonthData(startDate, endDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            mVm.showStepsMonth(startDate, endDate, (StepStatisticsBean) bean);
                        }
                    });
                }
                break;
                case YEAR: {
                    dateStr = DateUtils.formatDate(startDate, "yyyy/MM").concat("~").concat(DateUtils.formatDate(endDate, "yyyy/MM"));
                    getYearData(startDate, endDate, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> result, Object bean) {
                            mVm.showStepsYear(startDate, endDate, (StepStatisticsBean) bean);
                        }
                    });
                }
                break;

            }
        }

        // The null check is repeated in each get*Data method, because any of them may be the first
        // to run.
        @Override
        public void getYearData(Date startDate, Date endDate, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(StepDetailActivity.this);
            }
            statisticsDataUtil.getStepYearData(startDate, endDate, listener);
        }

        @Override
        public void getMonthData(Date startDate, Date endDate, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(StepDetailActivity.this);
            }
            statisticsDataUtil.getStepMonthData(startDate, endDate, listener);
        }

        @Override
        public void getWeekData(Date startDate, Date endDate, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(StepDetailActivity.this);
            }
            statisticsDataUtil.getStepWeekData(startDate, endDate, listener);
        }

        @Override
        public void getDayData(Date date, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(StepDetailActivity.this);
            }
            statisticsDataUtil.getStepDayData(date, listener);
        }
    };

    /**
     * Formats with dashes ("yyyy-MM-dd"), unlike the slash forms used for the on-screen labels.
     */
    private String formatDay(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd");
    }

    /**
     * The share card uses dateStr from the most recent tab or page load and the view model's
     * mShareStep, so it shows the range last loaded.
     */
    @Override
    protected ShareInfo<ShareStep> getShareInfo() {
        return new ShareInfo<ShareStep>(R.mipmap.img_step_share_bg, 1, dateStr, mVm.mShareStep);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mObserverManager is null when initData left early.
        if (mObserverManager != null)
            mObserverManager.unregisterStepChangeListener();
    }
}
