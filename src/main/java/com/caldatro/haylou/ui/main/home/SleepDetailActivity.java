/*
 * Shows the user's sleep history by day, week, month or year. initData checks login, styles the
 * header, wires a calendar popup and a tabbed data view to the anonymous DataLoader, resets three
 * ring views and calls the view model's init. When a tab or page is chosen, the loader sets
 * dateStr for the range, fetches data through a StatisticsDataUtil built on first use, and passes
 * the result to the matching show method on the view model. Picking a day in the calendar calls
 * selectDay on the tab view. Both dateStr and the view model's share object later feed
 * getShareInfo.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.ShareInfo;
import com.caldatro.haylou.bean.ShareSleep;
import com.caldatro.haylou.bean.SleepStatisticsBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivitySleepDetailBinding;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.ui.main.home.vm.SleepDetailVm;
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

import java.util.Date;
import java.util.List;

public class SleepDetailActivity extends BaseHistoryCalendarActivity<ActivitySleepDetailBinding, SleepDetailVm> {

    /**
     * Gates onClickRight. tabSelect clears it for every tab and sets it back to true only on the
     * DAY tab, so the calendar button does nothing on week, month and year.
     */
    private boolean showHeadRight = true;
    /**
     * Created on the first get*Data call and reused afterwards. All four fetch methods share this
     * one instance.
     */
    StatisticsDataUtil statisticsDataUtil;

    /**
     * Starts the screen with no extras; its state comes from the application's user info and the
     * view model.
     */
    public static void startBy(BaseFunActivity activity) {
        Intent intent = new Intent(activity, SleepDetailActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Taken from the application in initData, after the login check has passed.
     */
    UserInfo userInfo;

    @Override
    protected ActivitySleepDetailBinding getmBinding() {
        // Inflated with no parent and not attached, and stored in mBinding as well as returned.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sleep_detail, null, false);
        return mBinding;
    }

    @Override
    protected SleepDetailVm getViewModel() {
        // Each call creates a new view model bound to this activity.
        return new SleepDetailVm(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a login the activity closes and returns before any view setup, so nothing below
        // runs without a user.
        if (!hasLogin(true)) {
            finish();
            return;
        }
        setTitle(R.string.sleep);
        setTitleColor(R.color.white);
        setHeadLeftIcon(R.mipmap.icon_return_white);
        setStatusBarColor(R.color.color_785CFD, true);
        // Empty text with the calendar icon, the same header that tabSelect sets for the DAY tab.
        setHeadRight("", R.mipmap.icon_calender_white);

        // Uses the SLEEP type and the same listener that onClickRight uses if it has to build the
        // popup itself.
        initCalendarPopWindow(CalendarPopWindow.TypeEnum.SLEEP, dateSelectListener);
        mBinding.dataTabView.setTabTextColor(Utils.getColor(R.color.white), Utils.getColor(R.color.color_5438DC));
        divisionLine.setVisibility(View.GONE);
        userInfo = HyApplication.mApp.getUserInfo();

        // The 3 passed here is the same value given to each CurveAdapter and to ShareInfo in
        // getShareInfo.
        mBinding.dataTabView.setDataLoad(dataLoader, 3);

        // The deep, light and awake rings each start at 0 with no dot, a distinct main colour and
        // a light second colour, before any data arrives.
        mBinding.circularSleepViewDeep.setProgress(0).setColor(R.color.color_5438DC).setSecondColor(R.color.color_efebff).setDrawDot(false).postInvalidate();
        mBinding.circularSleepViewLight.setProgress(0).setColor(R.color.color_A793FF).setSecondColor(R.color.color_efebff).setDrawDot(false).postInvalidate();
        mBinding.circularSleepViewawake.setProgress(0).setColor(R.color.color_ff885e).setSecondColor(R.color.color_ffebe4).setDrawDot(false).postInvalidate();
        // Runs after the binding, tab view and rings are set up.
        mVm.init();
    }

    /**
     * Gives a zero-padded year-month-day string separated by dashes, unlike the slash formats used
     * for dateStr.
     */
    private String formatDay(Date date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd");
    }

    /**
     * Calendar callbacks. A chosen day closes the popup and is forwarded to the tab view. While
     * months scroll, the section label shows year and month only. On dismiss, the label goes back
     * to the view model's current day.
     */
    private IDateSelectListener dateSelectListener = new CalendarDateSlectListener() {
        @Override
        public void onSelectDate(Date date) {
            mCalendarPopWindow.dismiss();
            mBinding.dataTabView.selectDay(date);
        }

        @Override
        public void onScroll2Month(Date date) {
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(date, "yyyy/MM"));
        }

        @Override
        public void onDismiss() {
            // Runs whether or not a day was chosen, which undoes any year/month text left by
            // onScroll2Month.
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(mVm.getCurDate(), "yyyy/MM/dd"));

        }
    };

    @Override
    protected void onClickRight() {
        // False on week, month and year tabs, so taps there are ignored.
        if (!showHeadRight) {
            return;
        }
        // Builds the popup only if none exists yet, with the same type and listener as in
        // initData.
        if (mCalendarPopWindow == null) {
            mCalendarPopWindow = new CalendarPopWindow(this, CalendarPopWindow.TypeEnum.SLEEP, dateSelectListener);
        }
        // Opens at the view model's current date and shows its month in the label, in the same
        // yyyy/MM format that onScroll2Month uses.
        Date date = mVm.getCurDate();
        showCalendar(date);
        mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(date, "yyyy/MM"));

    }

    @Override
    public void onClickView(View v) {
        // Each tap on rl_knowledge toggles the knowledge text between shown and gone. Other view
        // ids are ignored.
        if (v.getId() == R.id.rl_knowledge) {
            if (mBinding.layoutKnowledge.tvMsg.getVisibility() == View.VISIBLE) {
                mBinding.layoutKnowledge.tvMsg.setVisibility(View.GONE);

            } else {
                mBinding.layoutKnowledge.tvMsg.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Supplies a curve adapter for each tab and fetches that tab's data. Both tab selection and
     * page selection route through the get*Data methods below.
     */
    DataLoader dataLoader = new DataLoader() {

        @Override
        public DataTabView.DataTabAdapter<? extends ViewDataBinding> getAdapter(TabDateEnum tabDateEnum) {
            // Each call makes a new CurveAdapter for that tab, with the same 3 given to
            // setDataLoad.
            CurveAdapter adapter = new CurveAdapter(SleepDetailActivity.this, R.layout.item_datatab_view, tabDateEnum, 3);
            // getAdapter only runs after this field has been assigned, so the adapter gets this
            // same loader.
            adapter.setDataLoader(dataLoader);
            return adapter;
        }

        @Override
        public void tabSelect(TabDateEnum tabDateEnum, Date dateStart, Date dateEnd) {
            super.tabSelect(tabDateEnum, dateStart, dateEnd);
            // The calendar button is only available on the day tab
            setHeadRight("", -1);
            // Cleared here for every tab. Only the DAY branch below sets it back to true and
            // restores the icon.
            showHeadRight = false;
            // The day tab labels the share card with totals. The other tabs use average labels.
            if (tabDateEnum == TabDateEnum.DAY) {
                mVm.mShareSleep.setTitle(getStr(R.string.sleep_dur), getStr(R.string.sleep_dead), getStr(R.string.sleep_lightly), getStr(R.string.sleep_wake));
            } else {
                mVm.mShareSleep.setTitle(getStr(R.string.avg_sleep), getStr(R.string.sleep_deep_avg), getStr(R.string.sleep_lightly_avg), getStr(R.string.sleep_awake_avg));
            }
            switch (tabDateEnum) {
                case DAY:
                    // The day label is the start date alone. Week and month use start~end as
                    // yyyy/MM/dd, and year uses start~end as yyyy/MM.
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM/dd");
                    setHeadRight("", R.mipmap.icon_calender_white);
                    showHeadRight = true;
                    getDayData(dateStart, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            // On the day tab the data source is cast to SleepDataEntity, while the
                            // other ranges cast it to SleepStatisticsBean. dataList is not used in
                            // any branch.
                            SleepDataEntity sleepDataEntity = (SleepDataEntity) dataSource;
                            mVm.showDay(sleepDataEntity, dateStart);
                        }
                    });
                    break;
                case WEEK:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate
                            (dateEnd, "yyyy/MM/dd"));

                    getWeekData(dateStart, dateEnd, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            mVm.showWeek(dateStart, dateEnd, (SleepStatisticsBean) dataSource);
                        }
                    });
                    break;
                case MONTH:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate
                            (dateEnd, "yyyy/MM/dd"));
                    getMonthData(dateStart, dateEnd, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            mVm.showMonth(dateStart, dateEnd, (SleepStatisticsBean) dataSource);
                        }
                    });
                    break;
                case YEAR:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM").concat("~").concat(DateUtils.formatDate
                            (dateEnd, "yyyy/MM"));
                    getYearData(dateStart, dateEnd, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            mVm.showYear(dateStart, dateEnd, (SleepStatisticsBean) dataSource);
                        }
                    });
                    break;
            }
        }

        @Override
        public void onPageSelected(TabDateEnum tabDateEnum, Date dateStart, Date dateEnd) {
            if (tabDateEnum == TabDateEnum.DAY) {
                mVm.mShareSleep.setTitle(getStr(R.string.sleep_dur), getStr(R.string.sleep_dead), getStr(R.string.sleep_lightly), getStr(R.string.sleep_wake));
            } else {
                mVm.mShareSleep.setTitle(getStr(R.string.avg_sleep), getStr(R.string.sleep_deep_avg), getStr(R.string.sleep_lightly_avg), getStr(R.string.sleep_awake_avg));
            }
            switch (tabDateEnum) {
                case DAY:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM/dd");
                    getDayData(dateStart, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            SleepDataEntity sleepDataEntity = (SleepDataEntity) dataSource;
                            mVm.showDay(sleepDataEntity, dateStart);
                        }
                    });
                    break;

                case WEEK:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate
                            (dateEnd, "yyyy/MM/dd"));
                    getWeekData(dateStart, dateEnd, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            mVm.showWeek(dateStart, dateEnd, (SleepStatisticsBean) dataSource);
                        }
                    });
                    break;
                case MONTH:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM/dd").concat("~").concat(DateUtils.formatDate
                            (dateEnd, "yyyy/MM/dd"));
                    getMonthData(dateStart, dateEnd, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            mVm.showMonth(dateStart, dateEnd, (SleepStatisticsBean) dataSource);
                        }
                    });
                    break;
                case YEAR:
                    dateStr = DateUtils.formatDate(dateStart, "yyyy/MM").concat("~").concat(DateUtils.formatDate
                            (dateEnd, "yyyy/MM"));
                    getYearData(dateStart, dateEnd, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> dataList, Object dataSource) {
                            mVm.showYear(dateStart, dateEnd, (SleepStatisticsBean) dataSource);
                        }
                    });
                    break;
            }
        }

        @Override
        public void getYearData(Date startDate, Date endDate, DataLoaderCompleteListener listener) {
            // Each of the four fetch methods makes the same null check, so whichever runs first
            // creates the shared instance.
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SleepDetailActivity.this);
            }
            statisticsDataUtil.getSleepYearData(startDate, endDate, listener);
        }

        @Override
        public void getMonthData(Date startDate, Date endDate, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SleepDetailActivity.this);
            }
            statisticsDataUtil.getSleepMonthData(startDate, endDate, listener);
        }

        @Override
        public void getWeekData(Date startDate, Date endDate, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SleepDetailActivity.this);
            }
            statisticsDataUtil.getSleepWeekData(startDate, endDate, listener);
        }

        @Override
        public void getDayData(Date dayDate, DataLoaderCompleteListener listener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SleepDetailActivity.this);
            }
            statisticsDataUtil.getSleepDayData(dayDate, listener);
        }
    };


    @Override
    protected ShareInfo<ShareSleep> getShareInfo() {
        // Combines the share background, the same 3, the dateStr from the latest tab or page
        // selection, and the view model's share data titled in tabSelect or onPageSelected.
        return new ShareInfo<>(R.mipmap.img_sleep_share_bg, 3, dateStr, mVm.mShareSleep);
    }
}
