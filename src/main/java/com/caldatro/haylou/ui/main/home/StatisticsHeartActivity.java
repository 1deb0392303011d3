/*
 * Shows heart-rate statistics for a day or a longer period, chosen through a date tab view and a
 * calendar popup. Tab and page selections from the tab view, and refresh signals from
 * HeartRateViewModel, all end in setData. setData reads the cached HeartRateData for the visible
 * tab and page index and fills the header values and the share data. Separately, loadDatas fills
 * six heart-rate zone percentage bars for one date, from the local database or, failing that, a
 * server request, and updateUi draws them. On the day tab, EventBus events from the watch
 * overwrite the header values; curDate and dateEnum are the state these paths share.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.ShareHeartRate;
import com.caldatro.haylou.bean.ShareInfo;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.databinding.ActivityHeartStatisticsBinding;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.event.RealTimeHeartEvent;
import com.caldatro.haylou.event.RealTimeSpottEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.home.heartrate.HeartRateViewModel;
import com.caldatro.haylou.ui.main.home.heartrate.RefreshBean;
import com.caldatro.haylou.ui.main.home.heartrate.adapter.HeartRateAdapter;
import com.caldatro.haylou.ui.main.home.heartrate.adapter.LineHeartRateAdapter;
import com.caldatro.haylou.ui.main.home.heartrate.bean.HeartRateData;
import com.caldatro.haylou.ui.main.home.heartrate.bean.HrmInfo;
import com.caldatro.haylou.ui.main.home.vm.StatisticsHeartVm;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.DataTabView;
import com.caldatro.haylou.view.IDataTabListenner;
import com.caldatro.haylou.view.TabDateEnum;
import com.caldatro.haylou.view.TabDateRecycleView;
import com.caldatro.haylou.view.calendar.CalendarDateSlectListener;
import com.caldatro.haylou.view.calendar.CalendarPopWindow;
import com.caldatro.haylou.view.calendar.IDateSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsHeartActivity extends BaseHistoryCalendarActivity<ActivityHeartStatisticsBinding, StatisticsHeartVm> {

    /**
     * Shared with both chart adapters, so their loads land in the same cache that setData reads by
     * tab and page index; it also drives the refresh and scroll LiveData observed in initData.
     */
    private HeartRateViewModel mHeartRateViewModel;

    /**
     * Set by loadDatas and, on the day tab, by setData to the shown day; the calendar opens on it
     * and the event handlers check it. It is null until initData calls loadDatas.
     */
    Date curDate;

    /**
     * Plain launcher; no extras are passed, so the screen always starts from today.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, StatisticsHeartActivity.class));
    }

    @Override
    protected ActivityHeartStatisticsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_heart_statistics, null, false);
        return mBinding;
    }

    @Override
    protected StatisticsHeartVm getViewModel() {
        return new StatisticsHeartVm(this);
    }

    @Override
    protected void onClickRight() {
        // While the calendar is open the section label shows only year and month; onDismiss below
        // restores the full day format from curDate.
        showCalendar(curDate);
        mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(curDate, "yyyy/MM"));

    }


    /**
     * Last tab passed to setData; it stays null before the first setData, so the live heart events
     * below change nothing until then.
     */
    TabDateEnum dateEnum;

    /**
     * Routes calendar actions back into the tab view and the section label shared with
     * onClickRight.
     */
    private IDateSelectListener dateSelectListener = new CalendarDateSlectListener() {

        @Override
        public void onSelectDate(Date date) {
            mCalendarPopWindow.dismiss();
            // Moves the tab view to the picked day after closing the popup.
            mBinding.dataTabView.selectDay(date);
        }

        @Override
        public void onScroll2Month(Date date) {
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(date, "yyyy/MM"));
        }

        @Override
        public void onDismiss() {
            mBinding.dataTabView.tvDataSection.setText(DateUtils.formatDate(curDate, "yyyy/MM/dd"));
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Without a login the screen closes at once, and the return keeps the rest of setup from
        // running.
        if (!hasLogin(true)) {
            finish();
            return;
        }
        // The right header icon opens the calendar through onClickRight; tabSelect shows it only
        // on the day tab.
        setHeadRight("", R.mipmap.icon_heart_rate_calender);
        initCalendarPopWindow(CalendarPopWindow.TypeEnum.HEARTRATE, dateSelectListener);
        setTitle(R.string.heart_rate);
        mBinding.layoutKnowledge.tvMsg.setText(R.string.heartrate_notes1);
        divisionLine.setVisibility(View.GONE);

        setStatusBarColor(R.color.color_ff7e51, true);
        setHeadLeftIcon(R.mipmap.icon_return_white);
        head_middle.setTextColor(ContextCompat.getColor(this, R.color.white));
        mHeartRateViewModel = ViewModelProviders.of(this).get(HeartRateViewModel.class);
        // A refresh is applied only if its tab and index match the visible page, so a load
        // finishing for an off-screen page cannot overwrite the header. For example, a bean for
        // index 3 of another tab is ignored while the day tab is shown.
        mHeartRateViewModel.getDataShowLiveData().observe(this, new Observer<RefreshBean>() {
            @Override
            public void onChanged(RefreshBean refreshBean) {
                TabDateEnum currentTabDate = mBinding.dataTabView.getCurrentTabDate();
                if (currentTabDate != refreshBean.getTabDateEnum()) {
                    return;
                }
                int currentIndex = mBinding.dataTabView.getCurrRecycleView().getCurrentIndex();
                if (currentIndex != refreshBean.getIndex()) {
                    return;
                }
                setData(currentTabDate);
            }
        });


        mHeartRateViewModel.isScrollLiveData().observe(StatisticsHeartActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // When the flag is false, the scroll view and tab list are told not to intercept
                // touches, so the chart keeps the drag; true hands touch handling back to them.
                mBinding.scrollview.requestDisallowInterceptTouchEvent(!aBoolean);
                mBinding.dataTabView.requestDisallowInterceptTouchEventList(!aBoolean);
            }
        });


        //保证  头部三个心率值TextView 宽度一致，以"99"的宽度作为TextView 的最小宽度
        mBinding.middle.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting runs this after the current setup work on the view's queue. One pixel is
                // added before truncation, so a measured 30.4 becomes 31.4 and then a minimum
                // width of 31.
                float width = (float) (1.0 + mBinding.middle.tvAverHeartRate.getPaint().measureText("99"));
                mBinding.middle.tvMinHeartRate.setMinWidth((int) width);
                mBinding.middle.tvAverHeartRate.setMinWidth((int) width);
                mBinding.middle.tvMaxHeartRate.setMinWidth((int) width);
            }
        }, 0);


        // Loads the zone bars for today, regardless of which tab page is shown.
        loadDatas(new Date());

        mBinding.dataTabView.setIAdapterGet(new IDataTabListenner<ViewDataBinding>() {

            @Override
            public DataTabView.DataTabAdapter<? extends ViewDataBinding> getAdapter(TabDateEnum mCurrDate) {
                // The day tab gets the line-chart adapter; every other tab gets HeartRateAdapter,
                // which is told its tab type.
                if (mCurrDate == TabDateEnum.DAY) {
                    return new LineHeartRateAdapter(StatisticsHeartActivity.this, mHeartRateViewModel);
                }
                return new HeartRateAdapter(StatisticsHeartActivity.this, mCurrDate, mHeartRateViewModel);
            }

            @Override
            public void onPageSelected(TabDateEnum tabDateEnum, Date start, Date end) {
                super.onPageSelected(tabDateEnum, start, end);

                int currentIndex = mBinding.dataTabView.getCurrRecycleView().getCurrentIndex();

                LogUtil.d("onPageSelected " + tabDateEnum.name() + "  index =" + currentIndex);
                mBinding.dataTabView.performClick();
                // A newly selected page is redrawn from the cache at once, since the refresh
                // observer only fires when a load finishes.
                setData(tabDateEnum);
            }

            @Override
            public void tabSelect(TabDateEnum tabDateEnum, Date start, Date end) {
                super.tabSelect(tabDateEnum, start, end);
                int currentIndex = mBinding.dataTabView.getCurrRecycleView().getCurrentIndex();
                LogUtil.d("tabSelect " + tabDateEnum.name() + "  index =" + currentIndex);
                setData(tabDateEnum);
                // INVISIBLE rather than GONE keeps the icon's space in the header when leaving the
                // day tab.
                if (tabDateEnum == TabDateEnum.DAY) {
                    head_iv_right.setVisibility(View.VISIBLE);
                } else {
                    head_iv_right.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * Builds the header for the visible page: the date label from the page's start and end dates,
     * then the current, min, max and average values from the view model cache.
     */
    private void setData(TabDateEnum tabDateEnum) {
        dateEnum = tabDateEnum;

        TabDateRecycleView currRecycleView = mBinding.dataTabView.getCurrRecycleView();
        Date startDate = currRecycleView.getStartDate();

        Date endDate = currRecycleView.getEndDate();

        SimpleDateFormat dateFormat;

        // Year pages are labelled by month, so they use yyyy/MM; all other tabs use yyyy/MM/dd,
        // and non-day tabs join start and end with "~".
        if (tabDateEnum == TabDateEnum.YEAR) {
            dateFormat = new SimpleDateFormat("yyyy/MM");
        } else {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        }
        String timeStr;

        if (tabDateEnum == TabDateEnum.DAY) {
            // Only the day tab moves curDate, so the calendar reopens on the day being viewed.
            curDate = startDate;
            timeStr = dateFormat.format(startDate);
        } else {
            timeStr = dateFormat.format(startDate) + "~" + dateFormat.format(endDate);
        }
        mBinding.middle.tvTimeCenter.setText(timeStr);
        // getShareInfo sends this same label with the share values.
        dateStr = timeStr;

        int currentIndex = mBinding.dataTabView.getCurrRecycleView().getCurrentIndex();

        // A null result means nothing has been loaded for this tab and index yet; the else branch
        // then shows "--" everywhere and zeroes the share values.
        HeartRateData dataFromCache = mHeartRateViewModel.getDataFromCache(currentIndex, tabDateEnum);

        if (dataFromCache != null) {
            // Stays "--" unless one of the cases below finds a value.
            String info = "--";
            if (tabDateEnum == TabDateEnum.DAY) {
                if (dataFromCache.getHrmDataList() == null || dataFromCache.getHrmDataList().isEmpty()) {
                    LogUtil.d("heart", "day data empty");
                } else {
                    // Only the first HrmInfo of the day's list is read.
                    HrmInfo hrmInfo = dataFromCache.getHrmDataList().get(0);
                    // For the current day, the record's last value is shown, even when it is 0. A
                    // positive recently stored watch value replaces it while a watch is connected.
                    // For a past day, a last value of 0 leaves "--".
                    if (DateUtils.isNow(mBinding.dataTabView.getCurrRecycleView().getStartDate())) {
                        info = hrmInfo.getLastHeart() + "";
                        if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()
                                && SpUtil.getInt("watch_recent_heartrate", 0) > 0) {
                            info = SpUtil.getInt("watch_recent_heartrate", 0) + "";
                        }
                    } else {
                        if (hrmInfo.getLastHeart() != 0) {
                            info = hrmInfo.getLastHeart() + "";
                        }
                    }
                    // The day's summary is copied into the cached object only when its average is
                    // nonzero, so a zero-average record keeps the min, max and average the cache
                    // already held.
                    if (hrmInfo.getAverageHeartRate() != 0) {
                        dataFromCache.setAverageHeartRate(hrmInfo.getAverageHeartRate());
                        dataFromCache.setMaxHeartRate(hrmInfo.getMaxHeartRate());
                        dataFromCache.setMinHeartRate(hrmInfo.getMinHeartRate());
                    }
                }
            } else {
                // A range is shown only when both ends are nonzero; for example, min 52 and max
                // 131 give "52~131".
                if (dataFromCache.getMinHeartRate() == 0 || dataFromCache.getMaxHeartRate() == 0) {
                } else {
                    info = dataFromCache.getMinHeartRate() + "~" + dataFromCache.getMaxHeartRate();
                }
            }
            int min = dataFromCache.getMinHeartRate();
            int max = dataFromCache.getMaxHeartRate();
            int avg = dataFromCache.getAverageHeartRate();
            mBinding.middle.tvHeartRateInfo.setText(info);
            // A value of 0 means no data and is shown as "--".
            mBinding.middle.tvMinHeartRate.setText(min == 0 ? "--" : String.valueOf(min));
            mBinding.middle.tvMaxHeartRate.setText(max == 0 ? "--" : String.valueOf(max));
            mBinding.middle.tvAverHeartRate.setText(avg == 0 ? "--" : String.valueOf(avg));
            // The share data gets the raw numbers, zeros included, not the "--" text.
            mVm.mShareHeartRate.setData(min, max, avg);

        } else {
            mBinding.middle.tvHeartRateInfo.setText("--");
            mBinding.middle.tvMinHeartRate.setText("--");
            mBinding.middle.tvMaxHeartRate.setText("--");
            mBinding.middle.tvAverHeartRate.setText("--");
            mVm.mShareHeartRate.setData(0, 0, 0);

        }

    }


    /**
     * Fills the zone bars for one day, trying the local database before the server.
     */
    private void loadDatas(Date curDate) {
        this.curDate = curDate;
        // Database rows are looked up by this yyyy-MM-dd key.
        String dateStr = DateUtils.formatDate(curDate, "yyyy-MM-dd");
        HeartRateDataEntity entity = CommonUtil.getHeartEntityByDate(dateStr);
        if (entity != null) {
            updateUi(entity);
        } else {
            String dateTimeZone = DateUtils.getDateTimeZone(curDate);
            // The server is asked only while a watch is connected, because the query uses the
            // bound device's address as its deviceId; otherwise the bars are drawn from an empty
            // entity.
            if (HyApplication.mApp.getWatchBleComService() != null && HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
                String address = HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress();
                Map<String, Object> params = new HashMap<>();
                params.put("deviceId", address);
                params.put("queryType", "hrm");
                params.put("dateBegin", dateTimeZone);
                params.put("dateEnd", dateTimeZone);
                // dateBegin and dateEnd are the same value, so the query covers that single date.
                requestHttp(buildHttpService().getWatchData(HttpRequest.getBody(params)), new HttpCallback<WatchDataBean>() {
                    @Override
                    public void onNext(WatchDataBean data) {
                        if (data.getData() != null && data.getData().getHrm() != null && data.getData().getHrm().size() > 0)
                        {
                            // Only the first converted entity is used. It is also written to the
                            // database, so the next load of this date is served locally.
                            HeartRateDataEntity entity = BeanConvertUtil.hrData2Entity(data.getData().getHrm()).get(0);

                            updateUi(entity);

                            CommonUtil.insertHeartEntity2DB(entity);
                        }else {
                            updateUi(null);
                        }
                    }
                });
            } else {
                updateUi(null);
            }
        }
    }


    /**
     * Draws the six zone rows, each as "N%" text and a progress value of N. A null entity is
     * replaced by a new one, so the bars show that object's defaults.
     */
    private void updateUi(HeartRateDataEntity entity) {
        if (entity == null) {
            entity = new HeartRateDataEntity();
        }
        entity.getCurveDatas();

        mVm.setHearRateRange();

        mBinding.tvPercentRest.setText(entity.getHrRestingPercent() + "%");
        mBinding.barRest.setProgress(entity.getHrRestingPercent());

        mBinding.tvPercentPreesure.setText(entity.getHrPressurePercent() + "%");
        mBinding.barPreesure.setProgress(entity.getHrPressurePercent());
        mBinding.tvPercentFatburning.setText(entity.getHrFatBurningPercent() + "%");
        mBinding.barFatburning.setProgress(entity.getHrFatBurningPercent());
        mBinding.tvPercentLung.setText(entity.getHrLungPercent() + "%");
        mBinding.barLung.setProgress(entity.getHrLungPercent());

        mBinding.tvPercentAnerobic.setText(entity.getHrAnaerobicPercent() + "%");
        mBinding.barAnerobic.setProgress(entity.getHrAnaerobicPercent());

        mBinding.tvPercentLimit.setText(entity.getHrLimitPercent() + "%");
        mBinding.barLimit.setProgress(entity.getHrLimitPercent());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(RealTimeSpottEvent event) {
        // Only sport state 22 is handled, and only once curDate is set. The current value is
        // replaced on the day tab when DateUtils.compareDate gives 0 for curDate.
        if (event.sportState != 22) {
            return;
        }

        if (curDate == null) {
            return;
        }

        if (dateEnum == TabDateEnum.DAY) {
            if (DateUtils.compareDate(curDate) == 0) {
                mBinding.middle.tvHeartRateInfo.setText(SpUtil.getInt("watch_recent_heartrate", 0) + "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(RealTimeHeartEvent event) {
        if (event == null) {
            return;
        }
        if (dateEnum == TabDateEnum.DAY) {
            if (DateUtils.compareDate(curDate) == 0) {
                int heartValue = event.getHeartValue();
                int maxHeart = event.getMaxHeart();
                int minHeart = event.getMinHeart();
                // The average is the integer midpoint of the event's min and max, not a true mean:
                // min 55 and max 120 give 87.
                int avg = (minHeart + maxHeart) / 2;

                // Unlike setData, zeros here are printed as "0" rather than "--".
                mBinding.middle.tvHeartRateInfo.setText(String.valueOf(heartValue));
                mBinding.middle.tvMinHeartRate.setText(String.valueOf(minHeart));
                mBinding.middle.tvMaxHeartRate.setText(String.valueOf(maxHeart));
                mBinding.middle.tvAverHeartRate.setText(String.valueOf(avg));
                // This keeps the shared values in step with the live header.
                mVm.mShareHeartRate.setData(minHeart, maxHeart, avg);

            }
        }
    }


    @Override
    public void onClickView(View v) {
        // Only the knowledge row is handled; each click toggles the notes text between shown and
        // gone.
        switch (v.getId()) {
            case R.id.rl_knowledge:
                if (mBinding.layoutKnowledge.tvMsg.getVisibility() == View.VISIBLE) {
                    mBinding.layoutKnowledge.tvMsg.setVisibility(View.GONE);
                } else {
                    mBinding.layoutKnowledge.tvMsg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    private void addTodayData(Date date, List<HrmInfo> hrmInfos) {
        String dateStr = DateUtils.formatDate(date, "yyyy-MM-dd");
        String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        if (dateStr.equals(todayStr)) {
            HeartRateDataEntity todayEntity = CommonUtil.getHeartEntityByDate(dateStr);
            if (todayEntity != null) {
                new HrmInfo();
            }
        }

    }

    @Override
    protected ShareInfo<ShareHeartRate> getShareInfo() {
        // Shares the label from the last setData and the values last written by setData or a live
        // heart event, over the heart-rate share background.
        return new ShareInfo<>(R.mipmap.img_heartrate_share_bg, 2, dateStr, mVm.mShareHeartRate);
    }

    @Override
    protected boolean isRegistEventBus() {
        // Returning true opts this screen into EventBus registration, which both @Subscribe
        // handlers need to receive events.
        return true;
    }
}
