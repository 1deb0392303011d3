/*
 * Drives a step statistics screen that shows one day, a 7-day week, a 29-day month or a 12-month
 * year of data. The view-model keeps one selected end date per period and uses mDateType to pick
 * which date and branch every switch works on. The screen moves pages with previousPage and
 * nextPage, reads labels and range text, and then calls queryData. Day data is read from local
 * storage first and falls back to an HTTP request whose result is stored locally. Week, month and
 * year responses are cached as soft references keyed by end date, rebuilt into ordered per-day or
 * per-month slots, and passed to OnDataQueryListener.
 */
package com.caldatro.haylou.ui.main.home.vm;

import android.text.TextUtils;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.StepStatisticsBean;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.home.ActivityStatisticsActivity;
import com.caldatro.haylou.ui.main.home.StatisticsDataUtil;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日、周、月、年 数据展示（V + VM）
 */
public class ActivityStatisticsVm extends BaseVm<ActivityStatisticsActivity> {

    /**
     * 暂存底部显示的时间点
     */
    private final List<String> mBottomLabels = new ArrayList<>();

    /**
     * 查询 周 数据的 Map
     */
    private final Map<String, SoftReference<StepStatisticsBean>> mWeekDataCacheMap;

    /**
     * 查询 月 数据的 Map
     */
    private final Map<String, SoftReference<StepStatisticsBean>> mMonthDataCacheMap;

    /**
     * 查询 年 数据的 Map
     */
    private final Map<String, SoftReference<StepStatisticsBean>> mYearDataCacheMap;

    /**
     * Public and mutable, and set when the view-model is constructed; previousPage and nextPage
     * move it by one day.
     */
    public Date mSelectedDate = DateUtils.getCurrentDate();    // 日数据查询类型选择的日期，默认今天

    /**
     * The week shown is the 7 days ending here, with the start 6 days before, so paging moves it
     * by 7 to keep windows from overlapping.
     */
    public Date mSelectedWeekDate = DateUtils.getCurrentDate();    // 周数据查询类型选择的结束日期

    /**
     * The month shown is a 29-day window whose start is 28 days before this date; paging moves it
     * by 29.
     */
    public Date mSelectedMonthDate = DateUtils.getCurrentDate();    // 月数据查询类型选择的结束日期

    /**
     * The year shown is the 12 months ending in this date's month; paging moves it by 12 months.
     */
    public Date mSelectedYearDate = DateUtils.getCurrentDate();    // 年数据查询类型选择的结束日期

    /**
     * Must be one of the four DATE_TYPE values; any other value falls to the default branch or
     * leaves every switch doing nothing.
     */
    public int mDateType = DATE_TYPE_DAY;

    /**
     * Supplies the date keys used for caching and lookups, and the device BLE address sent with
     * each request.
     */
    private final StatisticsDataUtil mDataUtil;

    /**
     * 日、周、月、年 展示条目的时间段
     */
    public static final int DATE_TYPE_DAY = 0;
    public static final int DATE_TYPE_WEEK = 1;
    public static final int DATE_TYPE_MONTH = 2;
    public static final int DATE_TYPE_YEAR = 3;

    /**
     * Can be null; every delivery checks it first, and onDestroy clears it.
     */
    private OnDataQueryListener mOnDataQueryListener;

    /**
     * The week, month and year callbacks receive a bean whose step list has been rebuilt
     * oldest-first, and any slot may be null. They receive null when the response lacks data; the
     * day callback always gets a non-null entity.
     */
    public interface OnDataQueryListener {
        void onQueryDayData(StepDataEntity stepData);

        void onQueryWeekData(StepStatisticsBean statisticsBean);

        void onQueryMonthData(StepStatisticsBean statisticsBean);

        void onQueryYearData(StepStatisticsBean statisticsBean);
    }

    public ActivityStatisticsVm(ActivityStatisticsActivity activity, OnDataQueryListener listener) {
        super(activity);
        mDataUtil = new StatisticsDataUtil(activity);
        mOnDataQueryListener = listener;
        mWeekDataCacheMap = new HashMap<>();
        mMonthDataCacheMap = new HashMap<>();
        mYearDataCacheMap = new HashMap<>();
    }

    /**
     * 获取日 底部标签
     */
    public List<String> getDayBottomLabel() {
        // Every label getter clears and refills this one shared list, so a list returned earlier
        // changes on the next getter call.
        mBottomLabels.clear();
        // Seven fixed marks four hours apart; the last one is 23:59 rather than a midnight label.
        mBottomLabels.add("00:00");
        mBottomLabels.add("04:00");
        mBottomLabels.add("08:00");
        mBottomLabels.add("12:00");
        mBottomLabels.add("16:00");
        mBottomLabels.add("20:00");
        mBottomLabels.add("23:59");
        return mBottomLabels;
    }

    /**
     * 获取周 底部标签
     */
    public List<String> getWeekBottomLabel() {
        // Each label is inserted at index 0, so the list runs oldest first: slot 0 is 6 days
        // before the end date and slot 6 is the end date.
        mBottomLabels.clear();
        for (int i = 0; i < 7; i++) {
            String startDate = DateUtils.formatDate(DateUtils.getDayBefore(mSelectedWeekDate, i), "M/d");
            mBottomLabels.add(0, startDate);
        }
        return mBottomLabels;
    }

    /**
     * 获取月 底部标签
     */
    public List<String> getMonthBottomLabel() {
        mBottomLabels.clear();
        // Only i = 0, 7, 14, 21 and 28 produce a label, giving five labels 28, 21, 14, 7 and 0
        // days before the end date, oldest first.
        for (int i = 0; i < 29; i++) {
            if (i % 7 == 0) {
                String date = DateUtils.formatDate(DateUtils.getDayBefore(mSelectedMonthDate, i), "M/d");
                mBottomLabels.add(0, date);
            }
        }
        return mBottomLabels;
    }

    /**
     * 获取年月 底部标签
     */
    public List<String> getYearBottomLabel() {
        mBottomLabels.clear();
        // This builds 12 slots with front insertion, so slot 11 is the selected month (i = 0,
        // labelled) and slot 0 is 11 months earlier (i = 11, blank). Every other slot is blank.
        for (int i = 0; i < 12; i++) {
            if (i % 2 != 0) {
                mBottomLabels.add(0, "");
            } else {
                mBottomLabels.add(0, DateUtils.formatDate(DateUtils.getMonthBefore(mSelectedYearDate, i), "yyyy/MM"));
            }
        }
        return mBottomLabels;
    }

    /**
     * 点击左箭头
     */
    public void previousPage() {
        // Only the date of the active type moves, by exactly one window length. The caller must
        // still refresh labels and call queryData.
        switch (mDateType) {
            case DATE_TYPE_DAY:
                mSelectedDate = DateUtils.getDayBefore(mSelectedDate, 1);
                break;

            case DATE_TYPE_WEEK:
                mSelectedWeekDate = DateUtils.getDayBefore(mSelectedWeekDate, 7);
                break;

            case DATE_TYPE_MONTH:
                mSelectedMonthDate = DateUtils.getDayBefore(mSelectedMonthDate, 29);
                break;

            case DATE_TYPE_YEAR:
                mSelectedYearDate = DateUtils.getMonthBefore(mSelectedYearDate, 12);
                break;
        }
    }

    /**
     * 点击右箭头
     */
    public void nextPage() {
        // Mirrors previousPage by passing the same helpers the negated counts.
        switch (mDateType) {
            case DATE_TYPE_DAY:
                mSelectedDate = DateUtils.getDayBefore(mSelectedDate, -1);
                break;

            case DATE_TYPE_WEEK:
                mSelectedWeekDate = DateUtils.getDayBefore(mSelectedWeekDate, -7);
                break;

            case DATE_TYPE_MONTH:
                mSelectedMonthDate = DateUtils.getDayBefore(mSelectedMonthDate, -29);
                break;

            case DATE_TYPE_YEAR:

                mSelectedYearDate = DateUtils.getMonthBefore(mSelectedYearDate, -12);
                break;
        }
    }

    /**
     * 获取当前对象显示的日期
     */
    public String getDateStr() {
        // Ranges are inclusive. The week starts 6 days before its end (7 days), the month 28 days
        // before (29 days), and the year 11 months before, shown as year/month only.
        switch (mDateType) {
            case DATE_TYPE_DAY:
                return DateUtils.formatDate(mSelectedDate, "yyyy/MM/dd");

            case DATE_TYPE_WEEK:
                String startDate = DateUtils.formatDate(DateUtils.getDayBefore(mSelectedWeekDate, 6), "yyyy/MM/dd");
                String endDate = DateUtils.formatDate(mSelectedWeekDate, "yyyy/MM/dd");
                return startDate.concat(" - ").concat(endDate);

            case DATE_TYPE_MONTH:
                String startDate02 = DateUtils.formatDate(DateUtils.getDayBefore(mSelectedMonthDate, 28), "yyyy/MM/dd");
                String endDate02 = DateUtils.formatDate(mSelectedMonthDate, "yyyy/MM/dd");
                return startDate02.concat(" - ").concat(endDate02);

            case DATE_TYPE_YEAR:

                String startDate03 = DateUtils.formatDate(DateUtils.getMonthBefore(mSelectedYearDate, 11), "yyyy/MM");
                String endDate03 = DateUtils.formatDate(mSelectedYearDate, "yyyy/MM");
                return startDate03.concat(" - ").concat(endDate03);

            default:
                return "";
        }
    }

    /**
     * 获取当前对象是的否显示下一页
     */
    public boolean showNextArrow() {
        // Returns true only when DateUtils.compareDate gives a negative result for the active end
        // date; an unknown type gives false.
        switch (mDateType) {
            case DATE_TYPE_DAY:
                return DateUtils.compareDate(mSelectedDate) < 0;

            case DATE_TYPE_WEEK:
                return DateUtils.compareDate(mSelectedWeekDate) < 0;

            case DATE_TYPE_MONTH:
                return DateUtils.compareDate(mSelectedMonthDate) < 0;

            case DATE_TYPE_YEAR:

                return DateUtils.compareDate(mSelectedYearDate) < 0;

            default:
                return false;
        }
    }

    /**
     * 获取周 （当前） 的开始时间
     */
    public Date getSelectedWeekStartDate() {
        // Uses the same offsets as getDateStr and the request ranges, so the start shown matches
        // the start queried.
        return DateUtils.getDayBefore(mSelectedWeekDate, 6);
    }

    /**
     * 获取月 （当前） 的开始时间
     */
    public Date getSelectedMonthStartDate() {
        return DateUtils.getDayBefore(mSelectedMonthDate, 28);
    }

    /**
     * 获取年 （当前） 的开始时间
     */
    public Date getSelectedYearStartDate() {
        return DateUtils.getMonthBefore(mSelectedYearDate, 11);
    }

    /**
     * 获取当前步数目标
     */
    public int getStepTarget() {
        // Falls back to 8000 in three cases: there is no user, the stored text does not parse (the
        // exception is printed), or the parsed value is zero or negative.
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        if (userInfo == null) {
            return 8000;
        }
        try {
            int target = Integer.parseInt(userInfo.getStepTarget());
            return target > 0 ? target : 8000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 8000;
    }

    /**
     * 获取当前卡路里目标
     */
    public int getCalorieTarget() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // Falls back to 300 only when there is no user; a stored value is returned as is, even
        // zero.
        return userInfo == null ? 300 : userInfo.getKcalTarget();
    }

    /**
     * 获取当前运动时间目标 单位 分钟
     */
    public int getSportTimeTarget() {
        UserInfo userInfo = HyApplication.mApp.getUserInfo();
        // The stored value is integer-divided by 60, so 1850 becomes 30; with no user the fallback
        // is 30.
        return userInfo == null ? 30 : userInfo.getSportTimeTarget() / 60;
    }

    /**
     * Sends each type to its query with the matching selected date. Local and cache hits reach the
     * listener before this returns, while network results arrive later in the HTTP callback.
     */
    public void queryData() {
        switch (mDateType) {
            case DATE_TYPE_DAY:
                queryStepDataByDate(mSelectedDate);
                break;

            case DATE_TYPE_WEEK:
                queryWeekStepData(mSelectedWeekDate);
                break;

            case DATE_TYPE_MONTH:
                queryMonthStepData(mSelectedMonthDate);
                break;

            case DATE_TYPE_YEAR:
                queryYearStepData(mSelectedYearDate);
                break;
        }
    }

    /**
     * 获取数据日期的数据，{@link #mSelectedDate}
     */
    private void queryStepDataByDate(Date date) {
        // A local entity for the day key is delivered at once and no request is made.
        String value = mDataUtil.getKeyByDate(date, "yyyy-MM-dd");
        StepDataEntity data = CommonUtil.getStepEntityByDate(value);
        if (data != null) {
            if (mOnDataQueryListener != null) {
                mOnDataQueryListener.onQueryDayData(data);
            }
            return;
        }

        // The same converted instant is used as both start and end, so the request covers the
        // single day of the key.
        String gmtTimeZone = DateUtils.getDateTimeZoneWithMill(DateUtils.parseDay2ChinaDate(value, true));
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("startDate", gmtTimeZone);
        parmMap.put("endDate", gmtTimeZone);
        parmMap.put("deviceId", mDataUtil.getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepDay(HttpRequest.getBody(parmMap)), new HttpCallback<WatchDataBean>() {
            @Override
            public void onNext(WatchDataBean watchDataBean) {
                // Starting from an empty entity means the listener gets a non-null result even
                // when the server has no records. Only the first converted entity is used and only
                // that one is stored.
                StepDataEntity result = new StepDataEntity();
                if (watchDataBean.getData() != null && watchDataBean.getData().getStepDataList() != null && watchDataBean.getData().getStepDataList().size() > 0) {
                    result = BeanConvertUtil.stepData2Entity(watchDataBean.getData().getStepDataList()).get(0);
                    CommonUtil.insertStepEntity2DB(result);
                }
                // The null check comes after the database insert, so a response that arrives after
                // onDestroy is still saved locally.
                if (mOnDataQueryListener == null) {
                    return;
                }
                mOnDataQueryListener.onQueryDayData(result);
            }
        });
    }

    /**
     * @param date 查询区间（7 天）的结束日期
     */
    private void queryWeekStepData(Date date) {
        // This list is captured by the HTTP callback and filled there on a miss.
        List<StepStatisticsBean.StepStatisticsInfo> listWeekDays = new ArrayList<>();
        String key = mDataUtil.getKeyByDate(date, "yyyy-MM-dd");
        // The key is the end date. A soft reference the collector has cleared returns null from
        // get(), which is handled as a cache miss.
        SoftReference<StepStatisticsBean> reference = mWeekDataCacheMap.get(key);
        StepStatisticsBean statisticsBean = null;
        if (reference != null) {
            statisticsBean = reference.get();
        }

        if (statisticsBean != null) {
            // A cache hit rebuilds the slots from the cached, already rebuilt list and mutates the
            // bean in place. Any day where compareDate gives zero is re-read from local storage,
            // and other slots are found again by record date.
            if (statisticsBean.getData() != null) {
                for (int i = 0; i < 7; i++) {
                    StepStatisticsBean.StepStatisticsInfo info = getDayStepData(DateUtils.getDateNoTime(DateUtils.getDayBefore(date, i)), statisticsBean.getData().getStepDataList());
                    listWeekDays.add(0, info);
                }
                statisticsBean.getData().setStepDataList(listWeekDays);
            }
            if (mOnDataQueryListener != null) {
                mOnDataQueryListener.onQueryWeekData(statisticsBean);
            }
            return;
        }

        Map<String, Object> reqParm = new HashMap<>();
        // The start is 6 days before the end, which asks for the same 7 days the slots cover.
        reqParm.put("startDate", DateUtils.getDateTimeZone(DateUtils.getDayBefore(date, 6)));
        reqParm.put("endDate", DateUtils.getDateTimeZone(date));
        reqParm.put("deviceId", mDataUtil.getBleAddress());

        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepWeek(HttpRequest.getBody(reqParm)), new HttpCallback<StepStatisticsBean>() {
            @Override
            public void onNext(StepStatisticsBean statisticsBean) {
                if (mOnDataQueryListener == null) {
                    return;
                }

                // Data missing at any level delivers null and caches nothing, so the next query
                // for this week requests again.
                if (statisticsBean == null || statisticsBean.getData() == null || statisticsBean.getData().getStepDataList() == null) {
                    mOnDataQueryListener.onQueryWeekData(null);
                    return;
                }

                // Slot 0 ends up as 6 days before the end date and slot 6 as the end date; days
                // without a record stay null.
                for (int i = 0; i < 7; i++) {
                    StepStatisticsBean.StepStatisticsInfo info = getDayStepData(DateUtils.getDateNoTime(DateUtils.getDayBefore(date, i)), statisticsBean.getData().getStepDataList());
                    listWeekDays.add(0, info);
                }
                statisticsBean.getData().setStepDataList(listWeekDays);
                // Only a rebuilt bean is cached, so cache hits always start from the slot layout.
                mWeekDataCacheMap.put(key, new SoftReference<>(statisticsBean));
                mOnDataQueryListener.onQueryWeekData(statisticsBean);
            }
        });
    }

    /**
     * 根据日期从总数据中找到对应的数据
     *
     * @param date 要截取的日期
     * @param list 当前条目中的数据
     * @return 对应日期的数据
     */
    private StepStatisticsBean.StepStatisticsInfo getDayStepData(Date date, List<StepStatisticsBean.StepStatisticsInfo> list) {
        // When compareDate gives zero, the list is ignored and a slot is built from the local
        // entity's steps, kcal and time totals, or null if no entity exists. Otherwise the first
        // entry whose record date starts with the yyyy-MM-dd key is returned, so a record date
        // with a time suffix still matches. Nulls and empty dates are skipped, and a duplicate day
        // keeps its first entry.
        String key = mDataUtil.getKeyByDate(date, "yyyy-MM-dd");
        if (DateUtils.compareDate(date) == 0) {
            StepDataEntity data = CommonUtil.getStepEntityByDate(key);
            if (data == null) {
                return null;
            }
            StepStatisticsBean.StepStatisticsInfo info = new StepStatisticsBean.StepStatisticsInfo(key);
            info.setTotalSteps(data.getTotalSteps());
            info.setTotalKcal(data.getTotalKcal());
            info.setTotalTime(data.getTotalTime());
            return info;
        }

        if (list == null || list.isEmpty()) {
            return null;
        }

        for (StepStatisticsBean.StepStatisticsInfo s : list) {
            if (s == null || TextUtils.isEmpty(s.getRecordDate()) ||
                    !s.getRecordDate().startsWith(key)) {
                continue;
            }
            return s;
        }
        return null;
    }

    /**
     * @param date 查询区间（29 天）的结束日期
     */
    private void queryMonthStepData(Date date) {
        List<StepStatisticsBean.StepStatisticsInfo> listMonthDays = new ArrayList<>();
        String key = mDataUtil.getKeyByDate(date, "yyyy-MM-dd");
        SoftReference<StepStatisticsBean> reference = mMonthDataCacheMap.get(key);
        StepStatisticsBean statisticsBean = null;
        if (reference != null) {
            statisticsBean = reference.get();
        }

        // Works the same way as the week hit path, but over 29 slots.
        if (statisticsBean != null) {
            if (statisticsBean.getData() != null) {
                for (int i = 0; i < 29; i++) {
                    StepStatisticsBean.StepStatisticsInfo info = getDayStepData(DateUtils.getDateNoTime(DateUtils.getDayBefore(date, i)), statisticsBean.getData().getStepDataList());
                    listMonthDays.add(0, info);
                }
                statisticsBean.getData().setStepDataList(listMonthDays);
            }
            if (mOnDataQueryListener != null) {
                mOnDataQueryListener.onQueryMonthData(statisticsBean);
            }
            return;
        }

        Map<String, Object> reqParm = new HashMap<>();
        // The start is 28 days before the end, matching the 29 slots built below.
        reqParm.put("startDate", DateUtils.getDateTimeZone(DateUtils.getDayBefore(date, 28)));
        reqParm.put("endDate", DateUtils.getDateTimeZone(date));
        reqParm.put("deviceId", mDataUtil.getBleAddress());

        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepMonth(HttpRequest.getBody(reqParm)), new HttpCallback<StepStatisticsBean>() {
            @Override
            public void onNext(StepStatisticsBean statisticsBean) {
                if (mOnDataQueryListener == null) {
                    return;
                }

                if (statisticsBean == null || statisticsBean.getData() == null || statisticsBean.getData().getStepDataList() == null) {
                    mOnDataQueryListener.onQueryMonthData(null);
                    return;
                }

                // Slot 0 is 28 days before the end date and slot 28 is the end date.
                for (int i = 0; i < 29; i++) {
                    StepStatisticsBean.StepStatisticsInfo info = getDayStepData(DateUtils.getDateNoTime(DateUtils.getDayBefore(date, i)), statisticsBean.getData().getStepDataList());
                    listMonthDays.add(0, info);
                }
                statisticsBean.getData().setStepDataList(listMonthDays);
                mMonthDataCacheMap.put(key, new SoftReference<>(statisticsBean));
                mOnDataQueryListener.onQueryMonthData(statisticsBean);
            }
        });
    }

    /**
     * @param date 查询区间（12 个月）的结束日期，按其所在月的第一天计算
     */
    private void queryYearStepData(Date date) {
        // The date is snapped to the first of its month, so any day in the same month shares one
        // cache key and one request range.
        Date lastDate = DateUtils.getFirstDayOfMonth(date);
        List<StepStatisticsBean.StepStatisticsInfo> listYearDays = new ArrayList<>();
        String key = mDataUtil.getKeyByDate(lastDate, "yyyy-MM-dd");
        SoftReference<StepStatisticsBean> reference = mYearDataCacheMap.get(key);
        StepStatisticsBean statisticsBean = null;
        if (reference != null) {
            statisticsBean = reference.get();
        }

        if (statisticsBean != null) {
            if (statisticsBean.getData() != null) {
                for (int i = 0; i < 12; i++) {
                    // Each slot is matched by a yyyy/MM string instead of a day key; slot 0 is 11
                    // months before the end month.
                    StepStatisticsBean.StepStatisticsInfo info = getMonthStepData(DateUtils.formatDate(DateUtils.getMonthBefore(lastDate, i), "yyyy/MM"), statisticsBean.getData().getStepDataList());
                    listYearDays.add(0, info);
                }
                statisticsBean.getData().setStepDataList(listYearDays);
            }
            if (mOnDataQueryListener != null) {
                mOnDataQueryListener.onQueryYearData(statisticsBean);
            }
            return;
        }

        // The range runs from the first of the month 11 months back to the first of the end month.
        String startDate = DateUtils.getDateTimeZone(DateUtils.getMonthBefore(lastDate, 11));
        String endDate = DateUtils.getDateTimeZone(lastDate);
        Map<String, Object> reqParm = new HashMap<>();
        reqParm.put("startDate", startDate);
        reqParm.put("endDate", endDate);
        reqParm.put("deviceId", mDataUtil.getBleAddress());

        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepYear(HttpRequest.getBody(reqParm)), new HttpCallback<StepStatisticsBean>() {
            @Override
            public void onNext(StepStatisticsBean statisticsBean) {
                if (mOnDataQueryListener == null) {
                    return;
                }

                if (statisticsBean == null || statisticsBean.getData() == null || statisticsBean.getData().getStepDataList() == null) {
                    mOnDataQueryListener.onQueryYearData(null);
                    return;
                }

                for (int i = 0; i < 12; i++) {
                    StepStatisticsBean.StepStatisticsInfo info = getMonthStepData(DateUtils.formatDate(DateUtils.getMonthBefore(lastDate, i), "yyyy/MM"), statisticsBean.getData().getStepDataList());
                    listYearDays.add(0, info);
                }
                statisticsBean.getData().setStepDataList(listYearDays);
                mYearDataCacheMap.put(key, new SoftReference<>(statisticsBean));
                mOnDataQueryListener.onQueryYearData(statisticsBean);
            }
        });
    }

    /**
     * Returns the first entry whose year-month exactly equals key (TextUtils.equals also accepts
     * nulls), or null when there is none or the list is empty.
     */
    private StepStatisticsBean.StepStatisticsInfo getMonthStepData(String key, List<StepStatisticsBean.StepStatisticsInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        for (StepStatisticsBean.StepStatisticsInfo s : list) {
            if (s == null || !TextUtils.equals(s.getRecordDateYm(), key)) {
                continue;
            }
            return s;
        }
        return null;
    }

    /**
     * 日时间段步数的格式化，将传入的 30 分钟优先相加以 1 小时展示
     */
    public float[] formatDayStepItem(int[] data) {
        // Always returns 24 values, and null input gives all zeros.
        float[] res = new float[24];
        if (data == null) {
            return res;
        }

        // Entries are summed in pairs, each even index with the next odd one. At each odd index
        // the pair total goes into res[i / 2] and the sum resets: data[6] = 100 and data[7] = 50
        // give res[3] = 150.
        if (data.length == 48) { // 处理 30 分钟的数据，将两个 30 分钟加在一起使用
            int hourSum = 0;
            for (int i = 0; i < data.length; i++) {
                hourSum += data[i];
                if (i % 2 == 0) {
                    continue;
                }
                res[i / 2] = (float) hourSum;
                hourSum = 0; // 置零
            }
            return res;

        } else {
            // Other lengths are copied one-to-one: shorter input leaves trailing zeros and longer
            // input is cut at 24.
            for (int i = 0; i < Math.min(data.length, 24); i++) {
                res[i] = data[i];
            }
            return res;
        }
    }

    /**
     * 日时间段运动时间的格式化
     */
    public float[] formatDaySportTimeItem(float[] data) {
        float[] res = new float[24];
        if (data == null) {
            return res;
        }

        // Same rule as formatDayStepItem's non-48 branch: 24 values, zero-filled past the input,
        // cut at 24.
        for (int i = 0; i < Math.min(data.length, 24); i++) {
            res[i] = data[i];
        }
        return res;
    }

    /**
     * 日时间段卡路里的格式化
     */
    public float[] formatKcalItem(float[] data) {
        float[] res = new float[24];
        if (data == null) {
            return res;
        }

        for (int i = 0; i < Math.min(data.length, 24); i++) {
            res[i] = data[i];
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Network callbacks still in flight check this field, so clearing it stops them calling a
        // destroyed screen; the day path still writes its result to the database.
        mOnDataQueryListener = null;
    }

}
