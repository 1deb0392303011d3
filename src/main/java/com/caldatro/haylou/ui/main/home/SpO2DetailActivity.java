/*
 * Shows the logged-in user's blood oxygen saturation history in day, week, month and year tabs.
 * The tab view asks the DataLoader below for data whenever a tab or page is chosen. The loader
 * sends the request through one StatisticsDataUtil, created on first use. Each completion callback
 * casts its result and passes it to SpO2DetailVm for display. The dateStr field is rewritten on
 * every selection and later used for sharing. A content observer, registered in initData and
 * removed in onDestroy, reloads today's figures when SpO2 data changes.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.ShareBloodOxygen;
import com.caldatro.haylou.bean.ShareInfo;
import com.caldatro.haylou.bean.SpO2StatisticsBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.databinding.ActivityBloodOxDetailBinding;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.observer.MyContentObserver;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.ui.main.home.vm.SpO2DetailVm;
import com.caldatro.haylou.ui.personal.StepTargetActivity;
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

/**
 * Binds the blood-oxygen layout to SpO2DetailVm through the generic history-calendar base class,
 * which supplies mBinding, mVm, dateStr and the calendar popup.
 */
public class SpO2DetailActivity extends BaseHistoryCalendarActivity<ActivityBloodOxDetailBinding, SpO2DetailVm> {

    /**
     * Only read through getSportType and never assigned in this class, so it stays 0 here.
     */
    private int sportType = 0;
    /**
     * Launches with a plain intent carrying no extras.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, SpO2DetailActivity.class));
    }
    @Override
    protected ActivityBloodOxDetailBinding getmBinding() {
        // Inflated with no parent and stored in mBinding as well as returned, so the listeners
        // below can reach the views through the field.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_blood_ox_detail, null, false);
        return mBinding;
    }

    @Override
    protected SpO2DetailVm getViewModel() {
        // Each activity instance gets its own view model, which is given this activity.
        return new SpO2DetailVm(this);
    }

    /**
     * Listener for the calendar popup that keeps the tab header's date label in step with what the
     * user is browsing.
     */
    private IDateSelectListener dateSelectListener = new CalendarDateSlectListener() {
        @Override
        public void onSelectDate(Date date) {
            mCalendarPopWindow.dismiss();
            // Moves the day tab to the picked date once the popup has closed.
            mBinding.dataTabView.selectDay(date);
        }

        @Override
        public void onScroll2Month(Date date) {
            // While months scroll in the popup, the header shows only year and month in yyyy/MM
            // form.
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(date, "yyyy/MM"));
        }

        @Override
        public void onDismiss() {
            // On close, the header goes back to the full yyyy/MM/dd of the view model's current
            // date, undoing the month-only label set while browsing.
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(mVm.getCurDate(), "yyyy/MM/dd"));
        }
    };


    @Override
    protected void initData() {
        super.initData();
        // Without a login the screen closes at once, and none of the setup below runs, including
        // the observer registration.
        if (!hasLogin(true)) {
            finish();
            return;
        }
        setTitle(R.string.blood_oxygen_saturation);
        setTitleColor(R.color.white);
        setHeadLeftIcon(R.mipmap.icon_return_white);
        // The calendar icon starts visible, matching the day tab's initial state and showHeadRight
        // being true.
        setHeadRight("", R.mipmap.icon_calender_white);


        setStatusBarColor(R.color.color_31d0bb, true);
        mBinding.dataTabView.setTabTextColor(Utils.getColor(R.color.white), Utils.getColor(R.color.color_27b19f));
        divisionLine.setVisibility(View.GONE);
        // The popup is set to the SpO2 type and reports back through dateSelectListener.
        initCalendarPopWindow(CalendarPopWindow.TypeEnum.SPO2, dateSelectListener);



        userInfo = HyApplication.mApp.getUserInfo();

        // From here on the tab view pulls its data through dataLoader's callbacks.
        mBinding.dataTabView.setDataLoad(dataLoader, 1);

        mVm.init();

        // notifyForDescendants is true, so a change to any URI under the SpO2 content URI fires
        // myContentObserver.
        getContentResolver().registerContentObserver(MyContentProvider.CONTENT_URI_SPO2,true,myContentObserver);

    }


    /**
     * True only while the day tab is active, and checked by onClickRight so the calendar opens
     * only for the day view.
     */
    private boolean showHeadRight = true;

    DataLoader dataLoader = new DataLoader() {

        @Override
        public void tabSelect(TabDateEnum tabDateEnum, Date start, Date end) {
            // The right icon is cleared with -1 and flagged hidden, and only the DAY branch brings
            // it back, so the week, month and year tabs show no calendar button.
            super.tabSelect(tabDateEnum, start, end);
            setHeadRight("", -1);
            showHeadRight = false;

            switch (tabDateEnum) {
                case DAY:
                    // dateStr is the share label: a single date for a day, start~end dates for a
                    // week or month, and start~end in yyyy/MM for a year.
                    dateStr = DateUtils.formatDate(start, "yyyy/MM/dd");
                    setHeadRight("", R.mipmap.icon_calender_white);
                    showHeadRight = true;

                    getDayData(start, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {
                            // The day query hands back one SpO2Entity as the object, and the list
                            // argument is not used.
                            SpO2Entity spo2Entity = (SpO2Entity) object;
                            mVm.showSpO2Day(spo2Entity, start);
                        }
                    });


                    break;
                case WEEK:

                    dateStr = DateUtils.formatDate(start, "yyyy/MM/dd")+"~"+DateUtils.formatDate(end, "yyyy/MM/dd");

                    getWeekData(start, end, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {

                            // The week, month and year queries each return an aggregate
                            // SpO2StatisticsBean, which the view model draws for the given range.
                            SpO2StatisticsBean spo2StatisticsBean = (SpO2StatisticsBean) object;
                            mVm.showSpO2Week(start,end,spo2StatisticsBean);

                        }
                    });
                    break;
                case MONTH:

                    dateStr = DateUtils.formatDate(start, "yyyy/MM/dd")+"~"+DateUtils.formatDate(end, "yyyy/MM/dd");
                    getMonthData(start, end, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {

                            SpO2StatisticsBean spo2StatisticsBean = (SpO2StatisticsBean) object;

                            mVm.showSpO2Month(start,end,spo2StatisticsBean);
                        }
                    });
                    break;
                case YEAR:
                    // Year ranges span whole months, so only year and month are formatted.
                    dateStr = DateUtils.formatDate(start, "yyyy/MM")+"~"+DateUtils.formatDate(end, "yyyy/MM");
                    getYearData(start, end, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {

                            SpO2StatisticsBean spo2StatisticsBean= (SpO2StatisticsBean) object;

                            mVm.showSpO2Year(start,end,spo2StatisticsBean);

                        }
                    });
                    break;
            }
        }

        @Override
        public DataTabView.DataTabAdapter<? extends ViewDataBinding> getAdapter(TabDateEnum tabDateEnum) {
            // Each tab gets a new CurveAdapter tied to this loader, so its pages can request their
            // own data.
            CurveAdapter curveAdapter = new CurveAdapter(SpO2DetailActivity.this, R.layout.item_datatab_view, tabDateEnum, 4);
            curveAdapter.setDataLoader(dataLoader);
            return curveAdapter;
        }

        @Override
        public void onPageSelected(TabDateEnum tabDateEnum, Date start, Date end) {

            switch (tabDateEnum) {
                case DAY:
                    dateStr = DateUtils.formatDate(start, "yyyy/MM/dd");
                    getDayData(start, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {

                            SpO2Entity spo2Entity = (SpO2Entity) object;
                            mVm.showSpO2Day(spo2Entity, start);
                        }
                    });


                    break;
                case WEEK:

                    dateStr = DateUtils.formatDate(start, "yyyy/MM/dd")+"~"+DateUtils.formatDate(end, "yyyy/MM/dd");
                    getWeekData(start, end, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {

                            SpO2StatisticsBean spo2StatisticsBean= (SpO2StatisticsBean) object;

                            mVm.showSpO2Week(start,end,spo2StatisticsBean);
                        }
                    });
                    break;
                case MONTH:
                    dateStr = DateUtils.formatDate(start, "yyyy/MM/dd")+"~"+DateUtils.formatDate(end, "yyyy/MM/dd");
                    getMonthData(start, end, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {



                            SpO2StatisticsBean spo2StatisticsBean = (SpO2StatisticsBean) object;

                            mVm.showSpO2Month(start,end,spo2StatisticsBean);
                        }
                    });
                    break;

                case YEAR:
                    dateStr = DateUtils.formatDate(start, "yyyy/MM")+"~"+DateUtils.formatDate(end, "yyyy/MM");
                    getYearData(start, end, new DataLoaderCompleteListener() {
                        @Override
                        public void onLoadComplete(List<? extends ICurveData> data, Object object) {

                            SpO2StatisticsBean spo2StatisticsBean= (SpO2StatisticsBean) object;

                            mVm.showSpO2Year(start,end,spo2StatisticsBean);

                        }
                    });
                    break;
            }
        }

        @Override
        public void getYearData(Date startTime, Date endTime, final DataLoaderCompleteListener loaderCompleteListener) {
            // All four get*Data methods share one StatisticsDataUtil, created by whichever request
            // comes first.
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SpO2DetailActivity.this);
            }
            statisticsDataUtil.getSpo2YearData(startTime, endTime, loaderCompleteListener);
        }

        @Override
        public void getMonthData(Date start, Date end, DataLoaderCompleteListener dataLoaderCompleteListener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SpO2DetailActivity.this);
            }
            statisticsDataUtil.getSpo2MonthData(start, end, dataLoaderCompleteListener);
        }

        @Override
        public void getWeekData(Date start, Date end, DataLoaderCompleteListener dataLoaderCompleteListener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SpO2DetailActivity.this);
            }
            statisticsDataUtil.getSpo2WeekData(start, end, dataLoaderCompleteListener);
        }

        @Override
        public void getDayData(Date date, DataLoaderCompleteListener dataLoaderCompleteListener) {
            if (statisticsDataUtil == null) {
                statisticsDataUtil = new StatisticsDataUtil(SpO2DetailActivity.this);
            }
            statisticsDataUtil.getSpO2DayData(date, dataLoaderCompleteListener);
        }
    };



    @Override
    protected void onClickRight() {
        // Taps are ignored while the icon is hidden, that is, on any tab except DAY.
        if (!showHeadRight) {
            return;
        }
        showCalendar(mVm.getCurDate());
        // The header switches to year/month to match onScroll2Month until the popup is dismissed.
        mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(mVm.getCurDate(), "yyyy/MM"));

    }

    UserInfo userInfo;
    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_knowledge:
                // Tapping the knowledge row toggles the tips panel between shown and gone.
                if (mBinding.llTips.getVisibility() == View.VISIBLE) {
                    mBinding.llTips.setVisibility(View.GONE);
                } else {
                    mBinding.llTips.setVisibility(View.VISIBLE);
                }
                break;
            // The edit icon and the target text both open the target screen.
            case R.id.iv_target_edit:
            case R.id.tv_target:
                StepTargetActivity.startBy(this);
                break;
        }
    }

    StatisticsDataUtil statisticsDataUtil;

    public int getSportType() {
        return sportType;
    }

    private String formatDay(Date date){
        return DateUtils.formatDate(date,"yyyy-MM-dd");
    }
    /**
     * The no-argument Handler is bound to the thread that builds the activity, so onChange runs on
     * that thread and can touch views.
     */
    MyContentObserver myContentObserver = new MyContentObserver(new Handler(), new MyContentObserver.OnDbChangeListener() {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Changes are ignored unless the view model is showing today, so other dates stay as
            // loaded.
            if (!mVm.isToday()) {
                return;
            }
            // Reloads the day data for the current moment, then refreshes the day list so its
            // curve redraws with the new readings.
            dataLoader.getDayData(new Date(), new DataLoaderCompleteListener() {
                @Override
                public void onLoadComplete(List<? extends ICurveData> data, Object object) {
                    SpO2Entity spo2Entity = (SpO2Entity) object;
                    mVm.showSpO2Day(spo2Entity, new Date());
                    mBinding.dataTabView.listDay.getAdapter().notifyDataSetChanged();


                }
            });

        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the observer stops receiving changes after
        // the activity is gone.
        getContentResolver().unregisterContentObserver(myContentObserver);
    }

    @Override
    protected ShareInfo<ShareBloodOxygen> getShareInfo() {
        // Builds the share card from the SpO2 background, the dateStr of the latest selection and
        // the view model's mShareBloodOxygen, using the raw ShareInfo constructor.
        return new ShareInfo( R.mipmap.img_spo2_share_bg,4,dateStr, mVm.mShareBloodOxygen);
    }

}
