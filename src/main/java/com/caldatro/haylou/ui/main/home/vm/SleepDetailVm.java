/*
 * Drives the sleep detail screen. It fills the summary card from one day's SleepDataEntity or from
 * a week, month or year SleepStatisticsBean, and keeps a paged server list of daily sleep records
 * in the RecyclerView adapter. showDay and showWeek both write the total, store the figures in
 * mShareSleep and pass the phase minutes to showPercent; showMonth and showYear reuse showWeek.
 * showPercent draws the per-phase hours, minutes, percentages and rings. The adapter is built in
 * the constructor over the datas list, which loadPagesData fills page by page. When a day has no
 * local data, showDay asks the connected watch for its sleep history, at most once per five
 * minutes.
 */
package com.caldatro.haylou.ui.main.home.vm;

import android.view.View;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.ShareSleep;
import com.caldatro.haylou.bean.SleepStatisticsBean;
import com.caldatro.haylou.bean.SleepStatisticsListBean;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivitySleepDetailBinding;
import com.caldatro.haylou.databinding.ItemSleepDetailBinding;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.service.control.ControlHelper;
import com.caldatro.haylou.service.control.IWatchBleControl;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.ui.main.home.SleepDetailActivity;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.sp.SpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepDetailVm extends BaseVm<SleepDetailActivity> {
    ActivitySleepDetailBinding mBinding;
    /**
     * Backing list handed to the adapter in initAdapter; loadPagesData changes it in place and
     * then notifies the adapter, so this same instance must be kept.
     */
    List<SleepStatisticsListBean.SleepDayItem> datas = new ArrayList<>();
    CommonAdapter adapter;
    /**
     * Next page to request, counted from 1; it is reset to 1 for a refresh and advanced only after
     * a page arrives.
     */
    int curPage = 1;
    final int PAGE_SIZE = 10;
    boolean hasAddTodayData = false;
    int totalPage;
    private Date curDate;  //只用于记录天
    public ShareSleep mShareSleep;
    /**
     * Target in hours, read from the user info in showDay; the list rows print it, so each row
     * shows whatever value it holds at the moment that row is bound.
     */
    private float sleepTarget;

    public SleepDetailVm(SleepDetailActivity activity) {
        super(activity);
        this.mBinding = activity.mBinding;
        mShareSleep = new ShareSleep(activity.getStr(R.string.hour_simple), activity.getStr(R.string.min));
        // The adapter reads datas and sleepTarget, so it is created once here and reused by every
        // page load.
        initAdapter();
    }

    public void init() {

        mBinding.layoutWarn.llWarn.setBackgroundResource(R.color.transparency);
        mBinding.layoutWarn.tvMsg.setText(R.string.detail_warn1);
    }

    /**
     * 加载分页数据
     */
    public void loadPagesData(boolean isLoadMore) {
        // A refresh starts again from page 1; a load-more keeps the page counter left by the last
        // response.
        if (!isLoadMore) curPage = 1;
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("pageNo", curPage + "");
        requestBodyMap.put("pageSize", PAGE_SIZE + "");
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSleepList(HttpRequest.getBody(requestBodyMap)),
                new HttpCallback<SleepStatisticsListBean>() {
                    @Override
                    public void onNext(SleepStatisticsListBean bean) {
                        // Advanced only inside onNext, so a load-more after a failed request asks
                        // for the same page again. Example: once page 1 of a refresh arrives,
                        // curPage becomes 2 and the next load-more requests page 2.
                        curPage++;
                        totalPage = bean.getData().totalPage;
                        // Old rows are cleared only once the refreshed page is in hand, so they
                        // stay on screen while the request is pending.
                        if (!isLoadMore) datas.clear();
                        datas.addAll(bean.getData().list);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void showDay(SleepDataEntity data, Date curDate) {
        this.curDate = curDate;
        mBinding.tvDeepDurTitle.setText(R.string.card_sleep_deep_sleep);
        mBinding.tvLightDurTitle.setText(R.string.card_sleep_light_sleep);
        mBinding.tvawakeDurTitle.setText(R.string.card_sleep_awake_sleep);
        mBinding.tvAwakeTimesTitle.setText(R.string.card_sleep_awake_times);
        mBinding.tvSleepDur.setText(R.string.sleep_dur);
        // The titles above switch to day wording first, so they change even without data; in that
        // case the figures below keep their previous values and the watch is asked for its history
        // instead.
        if (data == null) {
            requestWatchSleepData();
            return;
        }
        int deepSleepMinutes = data.getDeepSleepMinutes();
        int lightSleepMinutes = data.getLightSleepMinutes();
        int awakeSleepMinutes = data.getAwakeSleepMinutes();
        int awakeTimes = data.getAwakeTimes();
        float time = NumUtil.devide(data.getTotalMinutes(), 60, 1);
        int totalMinutes = data.getTotalMinutes();
        mShareSleep.setData(totalMinutes, deepSleepMinutes, lightSleepMinutes, awakeSleepMinutes);
        // Example: 425 total minutes gives 7 hours and 5 minutes.
        int hours = totalMinutes / 60;
        int min = totalMinutes % 60;
        mBinding.tvSleepHour.setText(NumUtil.formatTime(hours));
        mBinding.tvSleepMin.setText(NumUtil.formatTime(min));
        // Refreshes the target that the list rows display.
        sleepTarget = HyApplication.mApp.getUserInfo().getSleepTarget();
        int percent = (int) (NumUtil.devide(data.getTotalMinutes(), 60, 1) * 100 / sleepTarget);
        showPercent(deepSleepMinutes, lightSleepMinutes, awakeSleepMinutes, awakeTimes);
    }

    /**
     * Takes floats so that period averages and day values share one path; minutes are truncated to
     * whole numbers before the hour and minute split, and awake times are rounded.
     */
    private void showPercent(float deepSleepMinutes, float lightSleepMinutes, float awakeSleepMinutes, float awakeTimes) {
        int awakeTimes_ = Math.round(awakeTimes);
        // Indexes 0, 1 and 2 hold the deep, light and awake shares, in the same order as the
        // arguments.
        int[] percents = NumUtil.calculatePercent(deepSleepMinutes, lightSleepMinutes, awakeSleepMinutes);
        int deepPercent = percents[0];
        int lightPercent = percents[1];
        int awakePercent = percents[2];

        mBinding.tvawakeTimes.setText(awakeTimes_ + "");

        //不足一小时（且不为0）时隐藏小时部分
        int deepHour = ((int) deepSleepMinutes) / 60;
        // Example: 45 deep minutes gives deepHour 0, so the hour block is hidden and only 45
        // minutes shows; with exactly 0 minutes the hour block stays visible with a formatted 0.
        if (deepHour == 0 && deepSleepMinutes > 0) {
            mBinding.llDeepTime.setVisibility(View.GONE);
        } else {
            mBinding.llDeepTime.setVisibility(View.VISIBLE);
            mBinding.tvDeepHour.setText(NumUtil.formatTime(deepHour));
        }
        int lightHour = ((int) lightSleepMinutes) / 60;
        if (lightHour == 0 && lightSleepMinutes > 0) {
            mBinding.llLightTime.setVisibility(View.GONE);
        } else {
            mBinding.llLightTime.setVisibility(View.VISIBLE);
            mBinding.tvLightHour.setText(NumUtil.formatTime(lightHour));
        }

        int awakeHour = ((int) awakeSleepMinutes) / 60;
        if (awakeHour == 0 && awakeSleepMinutes > 0) {
            mBinding.llAwakeTime.setVisibility(View.GONE);
        } else {
            mBinding.llAwakeTime.setVisibility(View.VISIBLE);
            mBinding.tvAwakeHour.setText(NumUtil.formatTime(awakeHour));
        }

        // Minute parts are written whether or not the hour block is visible; 130 light minutes
        // gives 2 hours and 10 minutes.
        int deepMin = ((int) deepSleepMinutes) % 60;
        int lightMin = ((int) lightSleepMinutes) % 60;
        int awakeMin = ((int) awakeSleepMinutes) % 60;

        mBinding.tvDeepMin.setText(NumUtil.formatTime(deepMin));
        mBinding.tvLightMin.setText(NumUtil.formatTime(lightMin));
        mBinding.tvAwakeMin.setText(NumUtil.formatTime(awakeMin));

        mBinding.tvDeepPercent.setText(deepPercent + "%");
        mBinding.tvLightPercent.setText(lightPercent + "%");
        mBinding.tvawakePercent.setText(awakePercent + "%");


        // Each ring takes its phase percentage and is redrawn through postInvalidate.
        mBinding.circularSleepViewDeep
                .setProgress(deepPercent)
                .postInvalidate();
        mBinding.circularSleepViewLight
                .setProgress(lightPercent)
                .postInvalidate();
        mBinding.circularSleepViewawake
                .setProgress(awakePercent)
                .postInvalidate();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<SleepStatisticsListBean.SleepDayItem, ItemSleepDetailBinding>(mActivity,
                datas, R.layout.item_sleep_detail) {
            @Override
            public void contentConvert(ItemSleepDetailBinding binding, SleepStatisticsListBean.SleepDayItem item, int position) {
                // recordDate is parsed with DateUtils.pareTimeZone2Date and shown in yyyy/MM/dd
                // form.
                String curDate = DateUtils.formatDate(DateUtils.pareTimeZone2Date(item.recordDate), "yyyy/MM/dd");
                binding.tvDate.setText(curDate);
                binding.tvTarget.setText(mActivity.getStr(R.string.target) + sleepTarget + "h");
                binding.tvTime.setText(item.startTime + "~" + item.endTime);
                float deepHour = NumUtil.devide(item.deepSleepMinutes, 60, 1);
                float lightHour = NumUtil.devide(item.lightSleepMinutes, 60, 1);
                float awakeHour = NumUtil.devide(item.awakeSleepMinutes, 60, 1);
                // The row total is the sum of the three phases, not item.totalMinutes. Example: 90
                // deep, 240 light and 30 awake minutes give 360 minutes, divided by 60 into a 6
                // hour total.
                float sleepDur = NumUtil.devide(item.deepSleepMinutes + item.lightSleepMinutes
                        + item.awakeSleepMinutes, 60, 1);
                binding.tvDeepDur.setText(deepHour + "h");
                binding.tvLightlyDur.setText(lightHour + "h");
                binding.tvWakeDur.setText(awakeHour + "h");
                binding.tvDur.setText(sleepDur + "h");
                // The star rating comes from NumUtil.getSleepLevel, using awake times and
                // totalMinutes rather than the phase sum.
                binding.ratingStarView.setRating(NumUtil.getSleepLevel(item.awakeTimes, item.totalMinutes));
            }
        };
    }


    /**
     * Also used for month and year. A null bean or null data blanks the total and sets the phase
     * figures and share values to 0.
     */
    public void showWeek(Date startDayOfWeek, Date endDayOfWeek, SleepStatisticsBean bean) {
        // The non-day section is shown and the titles switch to average wording before the null
        // checks, so both apply on every path.
        mBinding.layoutNotDay.setVisibility(View.VISIBLE);
        mBinding.tvDeepDurTitle.setText(R.string.sleep_deep_avg);
        mBinding.tvLightDurTitle.setText(R.string.sleep_lightly_avg);
        mBinding.tvawakeDurTitle.setText(R.string.sleep_awake_avg);
        mBinding.tvAwakeTimesTitle.setText(R.string.sleep_awke_times_avg);
        mBinding.tvSleepDur.setText(R.string.avg_sleep);
        if (bean == null) {
            mBinding.tvSleepHour.setText("--");
            mBinding.tvSleepMin.setText("--");
            mShareSleep.setData(0, 0, 0, 0);
            showPercent(0, 0, 0, 0);
            return;
        }
        if (bean.getData() == null) {
            mBinding.tvSleepHour.setText("--");
            mBinding.tvSleepMin.setText("--");
            mShareSleep.setData(0, 0, 0, 0);
            showPercent(0, 0, 0, 0);
            return;
        }
        SleepStatisticsBean.Data data = bean.getData();
        // Same hour and minute split as showDay, applied to the period's total minutes.
        int totalMinutes = data.getTotalMinutes();
        mShareSleep.setData(totalMinutes, data.getDeepSleepMinutes(),
                data.getLightSleepMinutes(), data.getAwakeSleepMinutes());
        int hours = totalMinutes / 60;
        int min = totalMinutes % 60;
        mBinding.tvSleepHour.setText(NumUtil.formatTime(hours));
        mBinding.tvSleepMin.setText(NumUtil.formatTime(min));
        showPercent(data.getDeepSleepMinutes(), data.getLightSleepMinutes(),
                data.getAwakeSleepMinutes(), data.getAwakeTimes());
    }

    public void showMonth(Date startDayOfMonth, Date endDayOfMonth, SleepStatisticsBean bean) {
        // Month and year use the week layout and wording, so both delegate to showWeek.
        showWeek(startDayOfMonth, endDayOfMonth, bean);
    }

    public void showYear(Date startDayOfYear, Date endDayOfYear, SleepStatisticsBean bean) {
        showWeek(startDayOfYear, endDayOfYear, bean);
    }

    //日期格式转换 （yyyy/MM/dd）
    private String dateFomat(Date date) {
        return (DateUtils.formatDate(date, "yyyy/MM/dd"));
    }

    //日期格式（yyyy/MM）
    private String dateFomatYm(Date date) {
        return (DateUtils.formatDate(date, "yyyy/MM"));
    }

    public Date getCurDate() {
        // Falls back to the current time until showDay has stored a date.
        return curDate == null ? new Date() : curDate;
    }

    /**
     * 没有当天睡眠数据时，向手表请求历史睡眠数据（5分钟内最多请求一次）
     */
    private void requestWatchSleepData() {
        long lastRequestTime = SpUtil.getLastRequestSleepTime();
        long nowTime = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300000 ms; a call within that span of the last recorded request does
        // nothing.
        if (nowTime - lastRequestTime < (5 * 60 * 1000)) {
            return;
        }
        if (HyApplication.mApp.getWatchBleComService() == null) return;
        IWatchBleControl watchControl = HyApplication.mApp.getWatchBleComService().getmWatchBleControl();
        ControlHelper controlHelper = HyApplication.mApp.getWatchBleComService().getControlHelper();
        if (controlHelper == null || watchControl == null) return;
        // Only a connection state at or above CONNECTED_IDLE may send the request; each earlier
        // return leaves the saved time untouched, so a skipped attempt does not start the
        // five-minute wait.
        if (watchControl.getBleConnState() < WatchConstant.WatchBleState.CONNECTED_IDLE) return;
        controlHelper.getHistorySleepData(); //获取手表历史睡眠数据.
        // Saved through SpUtil after the request is issued, so any later call measures its wait
        // from this moment.
        SpUtil.saveLastRequestSleepTime(System.currentTimeMillis());
    }

}
