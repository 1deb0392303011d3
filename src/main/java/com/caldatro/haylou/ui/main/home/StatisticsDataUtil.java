/*
 * Loads sleep, step and blood-oxygen (SpO2) data for the home charts, by day, week, month or year,
 * and turns it into chart points for a DataLoaderCompleteListener. Day views first try the local
 * database and fall back to an HTTP request through the activity. Week, month and year views first
 * try an in-memory soft-reference cache keyed by the start date, then ask the server and cache the
 * reply. Each range loop then asks a per-day or per-month helper for points. For dates that
 * compareDate reports as today, the per-day helpers read the local entity instead of the server
 * record. Every request sends startDate, endDate and the bound watch's BLE address as deviceId,
 * and results reach the caller only through onLoadComplete.
 */
package com.caldatro.haylou.ui.main.home;

import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.SleepStatisticsBean;
import com.caldatro.haylou.bean.SpO2StatisticsBean;
import com.caldatro.haylou.bean.StepStatisticsBean;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.common.RxHelper;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.DataLoaderCompleteListener;
import com.caldatro.haylou.view.curve.ICurveData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per activity; it holds nine result caches that last as long as the instance, so
 * reusing it lets repeated range views skip the network.
 */
public class StatisticsDataUtil {
    /**
     * Used for all three outside services here: background threads via RxHelper, the HTTP service
     * built by buildHttpService, and requestHttp, which delivers the callbacks.
     */
    private BaseActivity mActivity;
    /**
     * Each cache maps getKeyByDate(start, null) to a SoftReference, so the garbage collector may
     * clear an entry under memory pressure. A cleared entry reads as a miss and triggers a new
     * request. Entries are only added by successful network replies and are never removed here.
     * Because the key holds only the start date, two requests with the same start but different
     * end dates share one entry.
     */
    private Map<String, SoftReference<SleepStatisticsBean>> sleepWeekCache = new HashMap<>();
    private Map<String, SoftReference<SleepStatisticsBean>> sleepMonthCache = new HashMap<>();
    private Map<String, SoftReference<SleepStatisticsBean>> sleepYearCache = new HashMap<>();
    private Map<String, SoftReference<StepStatisticsBean>> stepWeekCache = new HashMap<>();
    private Map<String, SoftReference<StepStatisticsBean>> stepMonthCache = new HashMap<>();
    private Map<String, SoftReference<StepStatisticsBean>> stepYearCache = new HashMap<>();
    private Map<String, SoftReference<SpO2StatisticsBean>> spO2WeekCache = new HashMap<>();
    private Map<String, SoftReference<SpO2StatisticsBean>> spO2MonthCache = new HashMap<>();
    private Map<String, SoftReference<SpO2StatisticsBean>> spO2YearCache = new HashMap<>();


    /**
     * Keeps the activity so that later requests and thread hops run in its context.
     */
    public StatisticsDataUtil(BaseActivity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取本地或者上传服务器的睡眠数据
     * 本地没有获取到返回一个空的实例
     *
     * @param date
     */
    public void getSleepDayData(Date date, final DataLoaderCompleteListener onComplete) {
        // The database read runs in call() on a background thread, and onNext receives its result.
        // This keeps the DB lookup off the caller's thread, unlike the step and SpO2 day methods,
        // which read the DB directly.
        RxHelper.runInThread(mActivity, new RxHelper.ISimperRxListener<SleepDataEntity>() {
            @Override
            public SleepDataEntity call() {
                // The local lookup key is the date as "yyyy-MM-dd". The server query below instead
                // uses DateUtils.getDateTimeZone on the same date.
                return CommonUtil.getSleepEntityByDate(getKeyByDate(date, "yyyy-MM-dd"));
            }

            @Override
            public void onNext(SleepDataEntity sleepDataEntity) {
                // A stored entity counts as a hit only if it has at least one curve point. An
                // entity that exists but has no points still goes to the server.
                if (sleepDataEntity != null && sleepDataEntity.getCurveDatas().size() > 0) {
                    onComplete.onLoadComplete(sleepDataEntity.getCurveDatas(), sleepDataEntity);
                } else {
                    // A single-day query sends the same value as both startDate and endDate.
                    String searchDate = DateUtils.getDateTimeZone(date);
                    Map<String, String> map = new HashMap<>();
                    map.put("startDate", searchDate);
                    map.put("endDate", searchDate);
                    map.put("deviceId", getBleAddress());
                    // Fallback to the server. The reply comes back asynchronously in onNext, so
                    // onComplete is called later than in the local-hit branch.
                    mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSleepDay(HttpRequest.getBody(map)),
                            new HttpCallback<WatchDataBean>() {
                                @Override
                                public void onNext(WatchDataBean watchDataBean) {
                                    // Starts from an empty entity so the listener still gets a
                                    // (possibly empty) curve list and a non-null entity when the
                                    // server has no sleep record for the day.
                                    SleepDataEntity resultSleepEntity = new SleepDataEntity();
                                    if (watchDataBean.getData() != null && watchDataBean.getData().getSleepDataList() != null && watchDataBean.getData().getSleepDataList().size() > 0) {
                                        // Only the first converted entity is used and stored.
                                        // Saving it to the DB lets the next request for this day
                                        // take the local branch, provided the entity yields curve
                                        // points.
                                        resultSleepEntity = BeanConvertUtil.sleepData2Entity(watchDataBean.getData().getSleepDataList()).get(0);
                                        CommonUtil.insertSleepEntity2DB(resultSleepEntity);
                                    }
                                    onComplete.onLoadComplete(resultSleepEntity.getCurveDatas(), resultSleepEntity);
                                }
                            });
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

    /**
     * 获取一周的睡眠数据
     * 补全7天
     *
     * @param start
     * @param onComplete
     */
    public void getSleepWeekData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        // datas is created before the cache check and captured by the HTTP callback. A null reply
        // therefore passes this still-empty list to the listener.
        List<ICurveData> datas = new ArrayList<>();
        SleepStatisticsBean sleepStatisticsBean = null;
        // The cache key depends only on start, formatted by DateUtils.formatDate with a null
        // pattern.
        final String key = getKeyByDate(start, null);
        // Two steps are needed here: the map entry can be missing, or present but already cleared
        // by the GC, in which case get() returns null and the code falls through to the network.
        if (sleepWeekCache.get(key) != null) {
            sleepStatisticsBean = sleepWeekCache.get(key).get();
        }
        if (sleepStatisticsBean != null) {
            // Builds one day per iteration for i = 0..6, passing -i to getDayBefore and dropping
            // the time part. Each day adds three points (deep, light, awake), so a full week hands
            // 21 entries to the listener.
            for (int i = 0; i < SIZE_WEEK; i++) {
                Date date = DateUtils.getDayBefore(start, -i);
                date = DateUtils.getDateNoTime(date);
                datas.addAll(getSleepIcurveDatas(sleepStatisticsBean.getData().getSleepDataList(), date, true));
            }
            onComplete.onLoadComplete(datas, sleepStatisticsBean);
            return;
        }
        // Unlike the cache key, the server range uses both start and end, each formatted by
        // getDateTimeZone.
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSleepWeek(HttpRequest.getBody(map)),
                new HttpCallback<SleepStatisticsBean>() {
                    @Override
                    public void onNext(SleepStatisticsBean sleepStatisticsBean) {
                        // A null bean or a null sleep list ends with the empty datas and a null
                        // bean, and nothing is cached. An empty but non-null list is cached and
                        // yields all-default days.
                        if (sleepStatisticsBean == null || sleepStatisticsBean.getData().getSleepDataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        // Caches the raw reply before building points, so a later call with the
                        // same start rebuilds the same list without a request, except that today's
                        // points are re-read from the local DB each time.
                        sleepWeekCache.put(key, new SoftReference<>(sleepStatisticsBean));
                        for (int i = 0; i < SIZE_WEEK; i++) {
                            Date date = DateUtils.getDayBefore(start, -i);
                            date = DateUtils.getDateNoTime(date);
                            datas.addAll(getSleepIcurveDatas(sleepStatisticsBean.getData().getSleepDataList(), date, true));
                        }
                        onComplete.onLoadComplete(datas, sleepStatisticsBean);
                    }
                });
    }

    /**
     * Thin wrapper over DateUtils.formatDate. The pattern decides the use: "yyyy-MM-dd" for DB
     * lookups, "MM/dd" for matching server records, and null for cache keys.
     */
    public String getKeyByDate(Date date, String format) {
        return DateUtils.formatDate(date, format);
    }

    /**
     * 获取一月的睡眠数据
     * 补全29天
     *
     * @param start
     * @param onComplete
     */
    public void getSleepMonthData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        List<ICurveData> datas = new ArrayList<>();
        SleepStatisticsBean sleepStatisticsBean = null;
        // Same cache-then-network flow as the week view, but with SIZE_MONTH days and sparse axis
        // labels.
        final String key = getKeyByDate(start, null);
        if (sleepMonthCache.get(key) != null) {
            sleepStatisticsBean = sleepMonthCache.get(key).get();
        }
        if (sleepStatisticsBean != null) {
            for (int i = 0; i < SIZE_MONTH; i++) {
                Date date = DateUtils.getDayBefore(start, -i);
                date = DateUtils.getDateNoTime(date);
                // Only some days get an x-axis label. For i = 0..28 the test i % 7 == 0 is true at
                // 0, 7, 14, 21 and 28, and 28 is also SIZE_MONTH - 1, so five days out of 29 are
                // labelled. With three points per day the listener gets 87 entries.
                boolean isDisplayTxt = i % 7 == 0 || i == SIZE_MONTH - 1;
                datas.addAll(getSleepIcurveDatas(sleepStatisticsBean.getData().getSleepDataList(), date, isDisplayTxt));
            }
            onComplete.onLoadComplete(datas, sleepStatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSleepMonth(HttpRequest.getBody(map)),
                new HttpCallback<SleepStatisticsBean>() {
                    @Override
                    public void onNext(SleepStatisticsBean sleepStatisticsBean) {
                        // Same null handling as the week reply: the listener gets the empty list
                        // and a null bean, and the cache is left unchanged.
                        if (sleepStatisticsBean == null || sleepStatisticsBean.getData().getSleepDataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        // The month cache is separate from the week cache, so a week and a month
                        // that begin on the same day do not overwrite each other.
                        sleepMonthCache.put(key, new SoftReference<>(sleepStatisticsBean));
                        for (int i = 0; i < SIZE_MONTH; i++) {
                            Date date = DateUtils.getDayBefore(start, -i);
                            date = DateUtils.getDateNoTime(date);
                            boolean isDisplayTxt = i % 7 == 0 || i == SIZE_MONTH - 1;
                            datas.addAll(getSleepIcurveDatas(sleepStatisticsBean.getData().getSleepDataList(), date, isDisplayTxt));
                        }
                        onComplete.onLoadComplete(datas, sleepStatisticsBean);
                    }
                });
    }

    /**
     * 获取一年的睡眠数据
     *
     * @param start
     * @param end
     * @param onComplete
     */
    public void getSleepYearData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        List<ICurveData> datas = new ArrayList<>();
        SleepStatisticsBean sleepStatisticsBean = null;
        // The key uses start, but the loop below derives its months from end. Two calls with the
        // same start and different ends therefore share one cached reply.
        final String key = getKeyByDate(start, null);
        if (sleepYearCache.get(key) != null) {
            sleepStatisticsBean = sleepYearCache.get(key).get();
        }
        if (sleepStatisticsBean != null) {
            // Counts i down from 11 to 0 and asks getMonthBefore(end, i) for each month. The
            // result list follows that order, with i = 11 added first and i = 0 (end's month)
            // added last. Each month adds three points, 36 in all.
            for (int i = SIZE_YEAR - 1; i >= 0; i--) {
                Date date = DateUtils.getMonthBefore(end, i);
                date = DateUtils.getDateNoTime(date);
                // Labels go on i = 11 (the first month added) and on every even i. Tracing i =
                // 11..0 gives labels at 11, 10, 8, 6, 4, 2 and 0, which is seven of twelve months,
                // with the first two adjacent.
                boolean isDisplayTxt = i % 2 == 0 || i == SIZE_YEAR - 1;
                datas.addAll(getSleepIcurveDatasYear(sleepStatisticsBean.getData().getSleepDataList(), date, isDisplayTxt));
            }
            onComplete.onLoadComplete(datas, sleepStatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSleepYear(HttpRequest.getBody(map)),
                new HttpCallback<SleepStatisticsBean>() {
                    @Override
                    public void onNext(SleepStatisticsBean sleepStatisticsBean) {
                        if (sleepStatisticsBean == null || sleepStatisticsBean.getData().getSleepDataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        // Caches the reply before the twelve monthly points are built from it.
                        sleepYearCache.put(key, new SoftReference<>(sleepStatisticsBean));
                        for (int i = SIZE_YEAR - 1; i >= 0; i--) {
                            Date date = DateUtils.getMonthBefore(end, i);
                            date = DateUtils.getDateNoTime(date);
                            boolean isDisplayTxt = i % 2 == 0 || i == SIZE_YEAR - 1;
                            datas.addAll(getSleepIcurveDatasYear(sleepStatisticsBean.getData().getSleepDataList(), date, isDisplayTxt));
                        }
                        onComplete.onLoadComplete(datas, sleepStatisticsBean);
                    }
                });
    }

    /**
     * 获取一天的计步数据
     *
     * @param start
     */
    public void getStepDayData(Date start, final DataLoaderCompleteListener onComplete) {
        // The step DB lookup runs directly on the calling thread. Any non-null entity counts as a
        // hit, even one with no curve points, unlike the sleep day check.
        String searchStart = getKeyByDate(start, "yyyy-MM-dd");
        StepDataEntity stepDataEntity = CommonUtil.getStepEntityByDate(searchStart);
        if (stepDataEntity != null) {
            onComplete.onLoadComplete(stepDataEntity.getCurveDatas(), stepDataEntity);
            return;
        }
        // The server date is built by parsing the "yyyy-MM-dd" string back with parseDay2ChinaDate
        // and formatting it with getDateTimeZoneWithMill. This differs from the getDateTimeZone
        // value used for the sleep day query.
        String searchDate = DateUtils.getDateTimeZoneWithMill(DateUtils.parseDay2ChinaDate(searchStart, true));
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchDate);
        map.put("endDate", searchDate);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepDay(HttpRequest.getBody(map)),
                new HttpCallback<WatchDataBean>() {
                    @Override
                    public void onNext(WatchDataBean watchDataBean) {
                        // An empty entity is the default, so a reply without step data still
                        // reaches the listener with a non-null entity. Only the first converted
                        // entity is kept and written to the DB.
                        StepDataEntity resultStepEntity = new StepDataEntity();
                        if (watchDataBean.getData() != null && watchDataBean.getData().getStepDataList() != null && watchDataBean.getData().getStepDataList().size() > 0) {
                            resultStepEntity = BeanConvertUtil.stepData2Entity(watchDataBean.getData().getStepDataList()).get(0);
                            CommonUtil.insertStepEntity2DB(resultStepEntity);
                        }
                        onComplete.onLoadComplete(resultStepEntity.getCurveDatas(), resultStepEntity);
                    }
                });
    }

    /**
     * 获取一周的计步数据
     *
     * @param start
     * @param end
     * @param onComplete
     */
    public void getStepWeekData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        // Mirrors the sleep week flow with the step cache. Each day adds a single total-steps
        // point, so a week yields 7 entries.
        List<ICurveData> datas = new ArrayList<>();
        StepStatisticsBean stepStatisticsBean = null;
        final String key = getKeyByDate(start, null);
        if (stepWeekCache.get(key) != null) {
            stepStatisticsBean = stepWeekCache.get(key).get();
        }
        if (stepStatisticsBean != null) {
            for (int i = 0; i < SIZE_WEEK; i++) {
                Date date = DateUtils.getDayBefore(start, -i);
                date = DateUtils.getDateNoTime(date);
                datas.addAll(getStepIcurveDatas(stepStatisticsBean.getData().getStepDataList(), date, true));
            }
            onComplete.onLoadComplete(datas, stepStatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepWeek(HttpRequest.getBody(map)),
                new HttpCallback<StepStatisticsBean>() {
                    @Override
                    public void onNext(StepStatisticsBean stepStatisticsBean) {
                        // A null reply or null step list ends with the empty list and a null bean.
                        // Nothing is cached in that case.
                        if (stepStatisticsBean == null || stepStatisticsBean.getData().getStepDataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        stepWeekCache.put(key, new SoftReference<>(stepStatisticsBean));
                        for (int i = 0; i < SIZE_WEEK; i++) {
                            Date date = DateUtils.getDayBefore(start, -i);
                            date = DateUtils.getDateNoTime(date);
                            datas.addAll(getStepIcurveDatas(stepStatisticsBean.getData().getStepDataList(), date, true));
                        }
                        onComplete.onLoadComplete(datas, stepStatisticsBean);
                    }
                });
    }

    /**
     * 获取一月的计步数据
     *
     * @param start
     * @param end
     * @param onComplete
     */
    public void getStepMonthData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        // Step month view: same flow as the week, over SIZE_MONTH days and with sparse labels.
        List<ICurveData> datas = new ArrayList<>();
        StepStatisticsBean stepStatisticsBean = null;
        final String key = getKeyByDate(start, null);
        if (stepMonthCache.get(key) != null) {
            stepStatisticsBean = stepMonthCache.get(key).get();
        }
        if (stepStatisticsBean != null) {
            for (int i = 0; i < SIZE_MONTH; i++) {
                Date date = DateUtils.getDayBefore(start, -i);
                date = DateUtils.getDateNoTime(date);
                // Labels days 0, 7, 14, 21 and 28 of 29, giving one point per day and 29 entries
                // in total.
                boolean isDisplayTxt = i % 7 == 0 || i == SIZE_MONTH - 1;
                datas.addAll(getStepIcurveDatas(stepStatisticsBean.getData().getStepDataList(), date, isDisplayTxt));
            }
            onComplete.onLoadComplete(datas, stepStatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepMonth(HttpRequest.getBody(map)),
                new HttpCallback<StepStatisticsBean>() {
                    @Override
                    public void onNext(StepStatisticsBean stepStatisticsBean) {
                        if (stepStatisticsBean == null || stepStatisticsBean.getData().getStepDataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        stepMonthCache.put(key, new SoftReference<>(stepStatisticsBean));
                        for (int i = 0; i < SIZE_MONTH; i++) {
                            Date date = DateUtils.getDayBefore(start, -i);
                            date = DateUtils.getDateNoTime(date);
                            boolean isDisplayTxt = i % 7 == 0 || i == SIZE_MONTH - 1;
                            datas.addAll(getStepIcurveDatas(stepStatisticsBean.getData().getStepDataList(), date, isDisplayTxt));
                        }
                        onComplete.onLoadComplete(datas, stepStatisticsBean);
                    }
                });
    }

    /**
     * 获取一年的计步数据
     *
     * @param start
     * @param end
     * @param onComplete
     */
    public void getStepYearData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        // Step year view: caches under the start key but derives its twelve months from end, one
        // point per month.
        List<ICurveData> datas = new ArrayList<>();
        StepStatisticsBean stepStatisticsBean = null;
        final String key = getKeyByDate(start, null);
        if (stepYearCache.get(key) != null) {
            stepStatisticsBean = stepYearCache.get(key).get();
        }
        if (stepStatisticsBean != null) {
            for (int i = SIZE_YEAR - 1; i >= 0; i--) {
                Date date = DateUtils.getMonthBefore(end, i);
                date = DateUtils.getDateNoTime(date);
                // With i running 11..0, labels fall on i = 11, 10, 8, 6, 4, 2 and 0.
                boolean isDisplayTxt = i % 2 == 0 || i == SIZE_YEAR - 1;
                datas.addAll(getStepIcurveDatasYear(stepStatisticsBean.getData().getStepDataList(), date, isDisplayTxt));
            }
            onComplete.onLoadComplete(datas, stepStatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsStepYear(HttpRequest.getBody(map)),
                new HttpCallback<StepStatisticsBean>() {
                    @Override
                    public void onNext(StepStatisticsBean stepStatisticsBean) {
                        if (stepStatisticsBean == null || stepStatisticsBean.getData().getStepDataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        stepYearCache.put(key, new SoftReference<>(stepStatisticsBean));
                        for (int i = SIZE_YEAR - 1; i >= 0; i--) {
                            Date date = DateUtils.getMonthBefore(end, i);
                            date = DateUtils.getDateNoTime(date);
                            boolean isDisplayTxt = i % 2 == 0 || i == SIZE_YEAR - 1;
                            datas.addAll(getStepIcurveDatasYear(stepStatisticsBean.getData().getStepDataList(), date, isDisplayTxt));
                        }
                        onComplete.onLoadComplete(datas, stepStatisticsBean);
                    }
                });
    }

    /**
     * Builds the three sleep points for one day from a server list. If no record matches, a
     * default info built from the "MM/dd" string is used, and its minute values come from that
     * class.
     */
    public List<ICurveData> getSleepIcurveDatas(List<SleepStatisticsBean.SleepStatisticsInfo> resultList, Date date, boolean displayCoordinateX) {
        List<ICurveData> datas = new ArrayList<>();
        // Records are matched by substring. The first record whose getRecordDateMd() contains this
        // "MM/dd" text wins and the scan stops, so later duplicates for the same day are ignored.
        String searchDate = getKeyByDate(date, "MM/dd");
        SleepStatisticsBean.SleepStatisticsInfo info = new SleepStatisticsBean.SleepStatisticsInfo(searchDate);
        if (resultList != null && !resultList.isEmpty()) {
            for (SleepStatisticsBean.SleepStatisticsInfo sleepStatisticsInfo : resultList) {
                if (sleepStatisticsInfo.getRecordDateMd().contains(searchDate)) {
                    info = sleepStatisticsInfo;
                    break;
                }
            }
        }
        // Only the deep-sleep point can carry the axis label, and the label is the matched
        // record's own getRecordDateMd() text, not searchDate. The light and awake points always
        // have an empty label. The third constructor arguments are 1, 2 and 0 for deep, light and
        // awake.
        CurveData deepCurveData = new CurveData(info.getDeepSleepMinutes(), displayCoordinateX ? info.getRecordDateMd() : "", 1);
        CurveData lightCurveData = new CurveData(info.getLightSleepMinutes(), "", 2);
        CurveData awakeCurveData = new CurveData(info.getAwakeSleepMinutes(), "", 0);
        //如果是当天的数据，需要在本地获取
        if (DateUtils.compareDate(date) == 0) {
            // Today's values come from the local DB row for the current date, because
            // compareDate(date) == 0 selects this branch. A missing row becomes a new empty entity
            // instead of null, so the getters below can be called.
            SleepDataEntity sleepDataEntity = CommonUtil.getSleepEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            if (sleepDataEntity == null) {
                sleepDataEntity = new SleepDataEntity();
            }
            sleepDataEntity.getCurveDatas();
            searchDate = DateUtils.formatDate(date, "MM/dd");
            // These replacements use the two-argument CurveData constructor, without the 1, 2 and
            // 0 third arguments above. The label is the plain "MM/dd" of date.
            deepCurveData = new CurveData(sleepDataEntity.getDeepSleepMinutes(), displayCoordinateX ? searchDate : "");
            lightCurveData = new CurveData(sleepDataEntity.getLightSleepMinutes(), "");
            awakeCurveData = new CurveData(sleepDataEntity.getAwakeSleepMinutes(), "");
        }
        datas.add(deepCurveData);
        datas.add(lightCurveData);
        datas.add(awakeCurveData);
        return datas;
    }

    /**
     * Step counterpart of the per-day helper. It returns a list with a single point holding the
     * matched day's total steps, and uses the same first-substring-match rule on
     * getRecordDateMd().
     */
    public List<ICurveData> getStepIcurveDatas(List<StepStatisticsBean.StepStatisticsInfo> resultList, Date date, boolean displayCoordinateX) {
        List<ICurveData> datas = new ArrayList<>();
        String searchDate = getKeyByDate(date, "MM/dd");
        StepStatisticsBean.StepStatisticsInfo info = new StepStatisticsBean.StepStatisticsInfo(searchDate);
        if (resultList != null && !resultList.isEmpty()) {
            for (StepStatisticsBean.StepStatisticsInfo stepStatisticsInfo : resultList) {
                if (stepStatisticsInfo.getRecordDateMd().contains(searchDate)) {
                    info = stepStatisticsInfo;
                    break;
                }
            }
        }
        // The label, when shown, is the matched record's getRecordDateMd() text; otherwise it is
        // an empty string.
        CurveData curveData = new CurveData(info.getTotalSteps(), displayCoordinateX ? info.getRecordDateMd() : "");
        //如果是当天的数据，需要在本地获取
        if (DateUtils.compareDate(date) == 0) {
            // For today the total comes from the local step entity for the current date. An empty
            // StepDataEntity stands in when none is stored.
            StepDataEntity stepDataEntity = CommonUtil.getStepEntityByDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            if (stepDataEntity == null) {
                stepDataEntity = new StepDataEntity();
            }
            stepDataEntity.getCurveDatas();
            searchDate = DateUtils.formatDate(date, "MM/dd");
            // The label here is date formatted as "MM/dd".
            curveData = new CurveData(stepDataEntity.getTotalSteps(), displayCoordinateX ? searchDate : "");
        }
        datas.add(curveData);
        return datas;
    }

    /**
     * Monthly sleep points for the year view. Records are matched by checking whether
     * getRecordDateYm() contains "yyyy/MM", and the first match wins. Unlike the daily helper
     * there is no local override for the current period.
     */
    public List<ICurveData> getSleepIcurveDatasYear(List<SleepStatisticsBean.SleepStatisticsInfo> resultList, Date date, boolean displayCoordinateX) {
        List<ICurveData> datas = new ArrayList<>();
        String searchDate = DateUtils.formatDate(date, "yyyy/MM");
        SleepStatisticsBean.SleepStatisticsInfo info = new SleepStatisticsBean.SleepStatisticsInfo(searchDate);
        // The default info carries the year-month too, so an unmatched month still has that field
        // set.
        info.setYearMonth(searchDate);
        if (resultList != null && !resultList.isEmpty()) {
            for (SleepStatisticsBean.SleepStatisticsInfo sleepStatisticsInfo : resultList) {
                if (sleepStatisticsInfo.getRecordDateYm().contains(searchDate)) {
                    info = sleepStatisticsInfo;
                    break;
                }
            }
        }
        // The axis label is only the two-digit month, e.g. "03". It appears only on the deep-sleep
        // point and only when displayCoordinateX is true.
        searchDate = DateUtils.formatDate(date, "MM");
        CurveData deepCurveData = new CurveData(info.getDeepSleepMinutes(), displayCoordinateX ? searchDate : "", 1);
        CurveData lightCurveData = new CurveData(info.getLightSleepMinutes(), "", 2);
        CurveData awakeCurveData = new CurveData(info.getAwakeSleepMinutes(), "", 0);
        datas.add(deepCurveData);
        datas.add(lightCurveData);
        datas.add(awakeCurveData);
        return datas;
    }

    /**
     * Step counterpart of the monthly helper. It gives one point with the matched month's total
     * steps, or the default info's total when no record contains the "yyyy/MM" text.
     */
    public List<ICurveData> getStepIcurveDatasYear(List<StepStatisticsBean.StepStatisticsInfo> resultList, Date date, boolean displayCoordinateX) {
        List<ICurveData> datas = new ArrayList<>();
        String searchDate = DateUtils.formatDate(date, "yyyy/MM");
        StepStatisticsBean.StepStatisticsInfo info = new StepStatisticsBean.StepStatisticsInfo(searchDate);
        info.setYearMonth(searchDate);

        if (resultList != null && !resultList.isEmpty()) {
            for (StepStatisticsBean.StepStatisticsInfo stepStatisticsInfo : resultList) {
                if (stepStatisticsInfo.getRecordDateYm().contains(searchDate)) {
                    info = stepStatisticsInfo;
                    break;
                }
            }
        }
        searchDate = DateUtils.formatDate(date, "MM");
        // The label is the "MM" month text, or an empty string when this month is not labelled.
        CurveData curveData = new CurveData(info.getTotalSteps(), displayCoordinateX ? searchDate : "");
        datas.add(curveData);
        return datas;
    }

    /**
     * 血氧日
     *
     * @param start
     */
    public void getSpO2DayData(Date start, final DataLoaderCompleteListener onComplete) {
        // This string is used only for the server query. The DB lookup on the next line takes the
        // Date itself.
        String searchStart = getKeyByDate(start, "yyyy-MM-dd");
        SpO2Entity spO2Entity = CommonUtil.getSpO2EntityByDate(start);
        if (spO2Entity != null) {
            onComplete.onLoadComplete(spO2Entity.getCurveDatas(), spO2Entity);
            return;
        }
        // Builds the single-day server date the same way as the step day query: parse the
        // "yyyy-MM-dd" string, then format it with getDateTimeZoneWithMill.
        String searchDate = DateUtils.getDateTimeZoneWithMill(DateUtils.parseDay2ChinaDate(searchStart, true));
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchDate);
        map.put("endDate", searchDate);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSpO2Day(HttpRequest.getBody(map)),
                new HttpCallback<WatchDataBean>() {
                    @Override
                    public void onNext(WatchDataBean watchDataBean) {
                        // An empty SpO2Entity is the default, so the listener still gets a
                        // non-null entity. The server list already holds SpO2Entity objects, so
                        // the first one is stored without conversion.
                        SpO2Entity resultEntity = new SpO2Entity();
                        if (watchDataBean.getData() != null && watchDataBean.getData().getSpo2DataList() != null && watchDataBean.getData().getSpo2DataList().size() > 0) {
                            resultEntity = watchDataBean.getData().getSpo2DataList().get(0);
                            CommonUtil.insertSpo2Entity2DB(resultEntity);
                        }
                        onComplete.onLoadComplete(resultEntity.getCurveDatas(), resultEntity);
                    }
                });
    }

    /**
     * 血氧周
     *
     * @param start
     * @param end
     * @param onComplete
     */
    public void getSpo2WeekData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        // SpO2 week view. Each day adds one SpO2CurveData holding that day's min and max, so a
        // week yields 7 entries.
        List<ICurveData> datas = new ArrayList<>();
        SpO2StatisticsBean spO2StatisticsBean = null;
        final String key = getKeyByDate(start, null);
        if (spO2WeekCache.get(key) != null) {
            spO2StatisticsBean = spO2WeekCache.get(key).get();
        }
        if (spO2StatisticsBean != null) {
            for (int i = 0; i < SIZE_WEEK; i++) {
                Date date = DateUtils.getDayBefore(start, -i);
                date = DateUtils.getDateNoTime(date);
                // The helper returns a single point rather than a list, so add is used instead of
                // addAll.
                SpO2CurveData iCurveData = getSpo2IcurveDatas(spO2StatisticsBean.getData().getSpo2DataList(), date, true);
                datas.add(iCurveData);
            }
            onComplete.onLoadComplete(datas, spO2StatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSpO2Week(HttpRequest.getBody(map)),
                new HttpCallback<SpO2StatisticsBean>() {
                    @Override
                    public void onNext(SpO2StatisticsBean spO2StatisticsBean) {
                        // A null reply or null SpO2 list ends with the empty list and a null bean,
                        // and nothing is cached.
                        if (spO2StatisticsBean == null || spO2StatisticsBean.getData().getSpo2DataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        // calculateSpo2 changes the reply's Data in place and returns the same
                        // object. The bean later passed to onComplete therefore also carries the
                        // computed range-wide min and max, and the cached value is that same
                        // object.
                        spO2WeekCache.put(key, new SoftReference<>(calculateSpo2(spO2StatisticsBean)));
                        for (int i = 0; i < SIZE_WEEK; i++) {
                            Date date = DateUtils.getDayBefore(start, -i);
                            date = DateUtils.getDateNoTime(date);
                            SpO2CurveData iCurveData = getSpo2IcurveDatas(spO2StatisticsBean.getData().getSpo2DataList(), date, true);
                            datas.add(iCurveData);
                        }
                        onComplete.onLoadComplete(datas, spO2StatisticsBean);
                    }
                });
    }

    /**
     * 血氧月
     *
     * @param start
     * @param end
     * @param onComplete
     */
    public void getSpo2MonthData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        // SpO2 month view: same flow as the week, over SIZE_MONTH days. Labels fall on days 0, 7,
        // 14, 21 and 28.
        List<ICurveData> datas = new ArrayList<>();
        SpO2StatisticsBean spO2StatisticsBean = null;
        final String key = getKeyByDate(start, null);
        if (spO2MonthCache.get(key) != null) {
            spO2StatisticsBean = spO2MonthCache.get(key).get();
        }
        if (spO2StatisticsBean != null) {
            for (int i = 0; i < SIZE_MONTH; i++) {
                Date date = DateUtils.getDayBefore(start, -i);
                date = DateUtils.getDateNoTime(date);
                boolean isDisplayTxt = i % 7 == 0 || i == SIZE_MONTH - 1;
                SpO2CurveData iCurveData = getSpo2IcurveDatas(spO2StatisticsBean.getData().getSpo2DataList(), date, isDisplayTxt);
                datas.add(iCurveData);
            }
            onComplete.onLoadComplete(datas, spO2StatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSpO2Month(HttpRequest.getBody(map)),
                new HttpCallback<SpO2StatisticsBean>() {
                    @Override
                    public void onNext(SpO2StatisticsBean spO2StatisticsBean) {
                        if (spO2StatisticsBean == null || spO2StatisticsBean.getData().getSpo2DataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        // As in the week view, the min and max are computed in place on the reply
                        // before it is cached and before the listener sees it.
                        spO2MonthCache.put(key, new SoftReference<>(calculateSpo2(spO2StatisticsBean)));
                        for (int i = 0; i < SIZE_MONTH; i++) {
                            Date date = DateUtils.getDayBefore(start, -i);
                            date = DateUtils.getDateNoTime(date);
                            boolean isDisplayTxt = i % 7 == 0 || i == SIZE_MONTH - 1;
                            SpO2CurveData iCurveData = getSpo2IcurveDatas(spO2StatisticsBean.getData().getSpo2DataList(), date, isDisplayTxt);
                            datas.add(iCurveData);
                        }
                        onComplete.onLoadComplete(datas, spO2StatisticsBean);
                    }
                });
    }

    /**
     * SpO2 year view: twelve monthly points. It caches under the start key and walks months from i
     * = 11 down to 0 relative to end.
     */
    public void getSpo2YearData(Date start, Date end, final DataLoaderCompleteListener onComplete) {
        List<ICurveData> datas = new ArrayList<>();
        SpO2StatisticsBean spO2StatisticsBean = null;
        final String key = getKeyByDate(start, null);
        if (spO2YearCache.get(key) != null) {
            spO2StatisticsBean = spO2YearCache.get(key).get();
        }
        if (spO2StatisticsBean != null) {
            for (int i = SIZE_YEAR - 1; i >= 0; i--) {
                Date date = DateUtils.getMonthBefore(end, i);
                date = DateUtils.getDateNoTime(date);
                // Labels fall on i = 11, 10, 8, 6, 4, 2 and 0.
                boolean isDisplayTxt = i % 2 == 0 || i == SIZE_YEAR - 1;
                SpO2CurveData iCurveData = getSpo2IcurveDatasYear(spO2StatisticsBean.getData().getSpo2DataList(), date, isDisplayTxt);
                datas.add(iCurveData);
            }
            onComplete.onLoadComplete(datas, spO2StatisticsBean);
            return;
        }
        String searchStart = DateUtils.getDateTimeZone(start);
        String searchEnd = DateUtils.getDateTimeZone(end);
        Map<String, String> map = new HashMap<>();
        map.put("startDate", searchStart);
        map.put("endDate", searchEnd);
        map.put("deviceId", getBleAddress());
        mActivity.requestHttp(mActivity.buildHttpService().getStatisticsSpO2Year(HttpRequest.getBody(map)),
                new HttpCallback<SpO2StatisticsBean>() {
                    @Override
                    public void onNext(SpO2StatisticsBean spO2StatisticsBean) {
                        if (spO2StatisticsBean == null || spO2StatisticsBean.getData().getSpo2DataList() == null) {
                            onComplete.onLoadComplete(datas, null);
                            return;
                        }
                        // Caches the reply after computing its range min and max, which also
                        // updates the bean passed to the listener.
                        spO2YearCache.put(key, new SoftReference<>(calculateSpo2(spO2StatisticsBean)));
                        for (int i = SIZE_YEAR - 1; i >= 0; i--) {
                            Date date = DateUtils.getMonthBefore(end, i);
                            date = DateUtils.getDateNoTime(date);
                            boolean isDisplayTxt = i % 2 == 0 || i == SIZE_YEAR - 1;
                            SpO2CurveData iCurveData = getSpo2IcurveDatasYear(spO2StatisticsBean.getData().getSpo2DataList(), date, isDisplayTxt);
                            datas.add(iCurveData);
                        }
                        onComplete.onLoadComplete(datas, spO2StatisticsBean);
                    }
                });
    }

    /**
     * Computes the range-wide max and min SpO2 from the per-period list into the bean's Data. It
     * starts from whatever Data already holds and treats a min of 0 as "no value yet". For
     * example, with Data at 0/0 and entries (min 95, max 99), (min 0, max 0) and (min 92, max 98),
     * the result is max 99 and min 92. The callers run this only after checking that the list is
     * non-null.
     */
    private SpO2StatisticsBean calculateSpo2(SpO2StatisticsBean spO2StatisticsBean) {
        if (spO2StatisticsBean != null && spO2StatisticsBean.getData() != null) {
            SpO2StatisticsBean.Data data = spO2StatisticsBean.getData();
            for (SpO2StatisticsBean.SpO2StatisticsInfo spO2StatisticsInfo : data.getSpo2DataList()) {
                // Null list entries are skipped rather than compared.
                if (spO2StatisticsInfo == null) continue;
                data.setMaxSpo2(Math.max(data.getMaxSpo2(), spO2StatisticsInfo.getMaxSpo2()));
                // A per-entry min of 0 is ignored, so empty periods do not pull the range minimum
                // down to 0. The first non-zero min replaces a stored 0 instead of being compared
                // with it.
                if (spO2StatisticsInfo.getMinSpo2() != 0) {
                    data.setMinSpo2(data.getMinSpo2() == 0 ? spO2StatisticsInfo.getMinSpo2() : Math.min(data.getMinSpo2(), spO2StatisticsInfo.getMinSpo2()));
                }
            }
            // If no entry had a non-zero min, the min is set to the max so the pair stays
            // consistent. For example, if every entry is 0/0, the result is 0/0.
            if (data.getMinSpo2() == 0) {
                data.setMinSpo2(data.getMaxSpo2());
            }
            spO2StatisticsBean.setData(data);
        }
        return spO2StatisticsBean;
    }

    /**
     * Per-day SpO2 point for the week and month views. It uses the first record whose
     * getRecordDateMd() contains "MM/dd", or a default info built from that string. Display time
     * is set to "MM/dd" even when the axis label is blank.
     */
    public SpO2CurveData getSpo2IcurveDatas(List<SpO2StatisticsBean.SpO2StatisticsInfo> resultList, Date date, boolean displayCoordinateX) {
        String searchDate = getKeyByDate(date, "MM/dd");
        SpO2StatisticsBean.SpO2StatisticsInfo info = new SpO2StatisticsBean.SpO2StatisticsInfo(searchDate);
        if (resultList != null && !resultList.isEmpty()) {
            for (SpO2StatisticsBean.SpO2StatisticsInfo spO2StatisticsInfo : resultList) {
                if (spO2StatisticsInfo.getRecordDateMd().contains(searchDate)) {
                    info = spO2StatisticsInfo;
                    break;
                }
            }
        }
        // setDisplayTime returns the point itself, so it can be chained onto the constructor.
        SpO2CurveData curveData = new SpO2CurveData(info.getMinSpo2(), info.getMaxSpo2(), displayCoordinateX ? info.getRecordDateMd() : "").setDisplayTime(searchDate);
        //如果是当天的数据，需要在本地获取
        if (DateUtils.compareDate(date) == 0) {
            // For today the min and max come from the local SpO2 entity for the current moment. An
            // empty entity stands in when none is stored.
            SpO2Entity spO2Entity = CommonUtil.getSpO2EntityByDate(new Date());
            if (spO2Entity == null) {
                spO2Entity = new SpO2Entity();
            }
            spO2Entity.getCurveDatas();
            // The today label, when shown, is the same "MM/dd" text as searchDate, and the display
            // time is formatted again from date with that same pattern.
            curveData = new SpO2CurveData(spO2Entity.getMinSpo2(), spO2Entity.getMaxSpo2(), displayCoordinateX ? searchDate : "").setDisplayTime(DateUtils.formatDate(date, "MM/dd"));
        }
        return curveData;
    }

    /**
     * Monthly SpO2 point for the year view. It matches getRecordDateYm() against "yyyy/MM" using
     * the first-match rule. The axis label is just "MM", while the display time keeps the full
     * "yyyy/MM" text.
     */
    public SpO2CurveData getSpo2IcurveDatasYear(List<SpO2StatisticsBean.SpO2StatisticsInfo> resultList, Date date, boolean displayCoordinateX) {
        String searchDate = DateUtils.formatDate(date, "yyyy/MM");
        SpO2StatisticsBean.SpO2StatisticsInfo info = new SpO2StatisticsBean.SpO2StatisticsInfo(searchDate);
        info.setYearMonth(searchDate);
        if (resultList != null && !resultList.isEmpty()) {
            for (SpO2StatisticsBean.SpO2StatisticsInfo spO2StatisticsInfo : resultList) {
                if (spO2StatisticsInfo.getRecordDateYm().contains(searchDate)) {
                    info = spO2StatisticsInfo;
                    break;
                }
            }
        }
        String month = DateUtils.formatDate(date, "MM");
        SpO2CurveData curveData = new SpO2CurveData(info.getMinSpo2(), info.getMaxSpo2(), displayCoordinateX ? month : "").setDisplayTime(searchDate);
        return curveData;
    }

    /**
     * Supplies the deviceId value for every server query.
     */
    public String getBleAddress() {
        String bleAddress = "";
        // Returns an empty string when the BLE service or its bound device is null, so requests
        // still go out with an empty deviceId.
        if (HyApplication.mApp.getWatchBleComService() == null || HyApplication.mApp.getWatchBleComService().getBoundedDevice() == null) {
            return bleAddress;
        }
        bleAddress = HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress();
        return bleAddress;
    }

    /**
     * Number of days in the week view. Each loop runs i from 0 to 6.
     */
    public static final int SIZE_WEEK = 7;
    /**
     * The month view has 29 day slots (offsets 0 to 28), and its last slot, 28, is the final
     * labelled day.
     */
    public static final int SIZE_MONTH = 29;
    /**
     * Number of monthly points in the year view, counted back from end with i from 11 down to 0.
     */
    public static final int SIZE_YEAR = 12;
}
