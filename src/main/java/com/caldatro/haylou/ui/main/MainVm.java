/*
 * View model behind MainActivity that runs its server requests on connection events, uploads watch
 * records stored in the local database and computes today's step, sport-time and calorie figures
 * for the home cards. After a watch passes BLE verification, a one-second delayed job fetches
 * weather and uploads bound-device info. Data upload is two-step: the first call only asks the
 * server for its last sync timestamp and stores it in a field, and later calls use it to pick
 * which days of sleep, step, heart-rate and SpO2 records to send. Unsent sport records are sent
 * each time and marked as sent after the server replies.
 */
package com.caldatro.haylou.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.AppVersionUpdateBean;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.NoDataBean;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.bean.WeatherBean;
import com.caldatro.haylou.db.DBManager;
import com.caldatro.haylou.db.build.HeartRateDataEntityDao;
import com.caldatro.haylou.db.build.SleepDataEntityDao;
import com.caldatro.haylou.db.build.SpO2EntityDao;
import com.caldatro.haylou.db.build.SportEntityDao;
import com.caldatro.haylou.db.build.StepDataEntityDao;
import com.caldatro.haylou.db.entity.BoundedDevice;
import com.caldatro.haylou.db.entity.HeartRateDataEntity;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.db.entity.SpO2Entity;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.event.UpdateHomeCardDataEvent;
import com.caldatro.haylou.event.WeatherInfoEvent;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.service.watch.WatchConstant;
import com.caldatro.haylou.utils.AppUtils;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.DeviceUtil;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;
import com.caldatro.haylou.utils.Utils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.dialog.VersionUpdateDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class MainVm extends BaseVm<MainActivity> {
    private static final String TAG = "MainVm";

    /**
     * Pending delayed job from handleBleVerifySucceed, kept so a newer call can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Pending delayed job from uploadWatchData, replaced the same way.
     */
    private Subscription mUploadSubscription;
    /**
     * Server's last sync timestamp; stays empty until requestLatestTimestamp gets a reply, and
     * while empty uploadData sends nothing.
     */
    private String timestamp = "";
    /**
     * elapsedRealtime of the last history sync request; 0 means none yet.
     */
    private long preSyncTime = 0;

    public MainVm(MainActivity activity) {
        super(activity);
    }

    /**
     * Debounces: each call cancels the pending job and schedules a new one a second later on the
     * io scheduler, so bursts of calls within a second end in one weather request and one device
     * upload. synchronized keeps two threads from swapping mSubscription at once.
     */
    public synchronized void handleBleVerifySucceed() {
        LogUtil.d(TAG, "handleBleVerifySucceed====");
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        (value) -> {
                            LogUtil.d(TAG, "request server====");
                            getWeatherInfo();
                            uploadDeviceInfo();
                        },
                        throwable -> LogUtil.e(TAG, "request update error:" + throwable.getMessage())
                );
        mActivity.addSubscription(mSubscription);
    }

    /**
     * 获取天气信息
     */
    public void getWeatherInfo() {
        // The saved location must parse into a map with non-zero lat and lng, read as Double; if
        // any check fails no request is made.
        String locationDetail = SpUtil.getLocationDetail();
        if (TextUtils.isEmpty(locationDetail)) {
            return;
        }
        final Map<String, Object> parameter = CommonUtil.getMap(locationDetail);
        if (parameter == null) {
            return;
        }

        if (!parameter.containsKey("lat") ||
                !parameter.containsKey("lng") ||
                ((Double) parameter.get("lat")).doubleValue() == 0.0 ||
                ((Double) parameter.get("lng")).doubleValue() == 0.0) {
            return;
        }
        Observable<WeatherBean> weatherObservable = mActivity.buildHttpService().getWeather(HttpRequest.getBody(parameter));
        mActivity.requestHttp(weatherObservable, new HttpCallback<WeatherBean>() {
            @Override
            public void onNext(WeatherBean bean) {
                WeatherBean.Data data = bean.getData();
                if (data == null) {
                    return;
                }

                LogUtil.d(TAG, "weatherBean: wea:" + bean.getData());

                // The timestamp and cache are written before the event is posted and before the
                // forecast is pushed to the watch.
                SpUtil.setLastWeatherTimestamp(new Date().getTime());
                //保存缓存数据
                SpUtil.saveCacheWeatherData(bean.getData());

                EventBus.getDefault().post(new WeatherInfoEvent(bean.getData()));

                String city = data.getCity();
                if (TextUtils.isEmpty(city)) {
                    city = "";
                }

                // The seven-day forecast goes to the watch only when it is present, a control
                // exists and the app reports the watch as connected; an empty city is sent as an
                // empty string.
                if (data.getWea7day() != null && mActivity.getIControl() != null && HyApplication.mApp.isWatchConnected()) {
                    mActivity.getControlHelper().setWeather(data.getWea7day(), city);
                }
            }
        });
    }

    /**
     * 手表版本信息与地区信息、手表类型信息上传
     */
    private void uploadDeviceInfo() {
        // Uploads each bound device once per address: a device is skipped when the address saved
        // for its type already equals its own, and that address is saved only after a successful
        // reply. Devices with a blank address or any blank type, model, country or software
        // version are skipped.
        if (HyApplication.mApp.getWatchBleComService() == null) {
            return;
        }
        List<BoundedDevice> list = DBManager.getInstance().getBoundedDeviceDao().loadAll();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (BoundedDevice device : list) {
            if (device == null) {
                continue;
            }
            if (TextUtils.isEmpty(device.getAddress())) {
                continue;
            }
            final String macAddress = device.getAddress();
            LogUtil.d(TAG, "database device address is " + macAddress);
            String localBindDeviceInfo = SpUtil.getBindDeviceInfo(device.getType());
            LogUtil.d(TAG, "localBindDeviceInfo is " + localBindDeviceInfo);
            if (!TextUtils.isEmpty(macAddress) && localBindDeviceInfo.equals(macAddress)) {
                continue;
            }
            String type = CommonUtil.getBindDeviceType(device.getType());
            String model = CommonUtil.getBindDeviceModel(type, device.getPid());
            String location = HyApplication.mApp.getCountry();
            String version = CommonUtil.getBindDeviceSoftVer();

            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(model) ||
                    TextUtils.isEmpty(location) ||
                    TextUtils.isEmpty(version)) {
                continue;
            }
            final Map<String, Object> parameter = new HashMap<>();
            parameter.put("type", type);
            parameter.put("model", model);
            parameter.put("location", location);
            parameter.put("mac", macAddress);
            parameter.put("otaVersion", version);
            Observable<NoDataBean> bindDeviceObservable = mActivity.buildHttpService().uploadBindDevice(HttpRequest.getBody(parameter));
            mActivity.requestHttp(bindDeviceObservable, new HttpCallback<NoDataBean>() {
                @Override
                public void onNext(NoDataBean bean) {
                    if (bean.isSuccess()) {
                        // device is the loop variable, captured by the callback so the reply
                        // records the right type.
                        SpUtil.setBindDeviceInfo(device.getType(), macAddress);
                        LogUtil.d(TAG, "device bind upload success");
                    }
                }
            });
        }

    }

    /**
     * Same one-second debounce as handleBleVerifySucceed; the job reads the timestamp field when
     * it runs, not when it is scheduled.
     */
    public synchronized void uploadWatchData() {
        LogUtil.d(TAG, "upload watch data====");
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            mUploadSubscription.unsubscribe();
        }
        mUploadSubscription = Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        (value) -> uploadData(timestamp),
                        throwable -> LogUtil.e(TAG, "request watch data error:" + throwable.getMessage())
                );
        mActivity.addSubscription(mUploadSubscription);
    }

    /**
     * 上传数据
     */
    private void uploadData(String timestamp) {
        LogUtil.d(TAG, "uploadData====timestamp: " + timestamp);
        if (TextUtils.isEmpty(timestamp)) {
            requestLatestTimestamp();
            return;
        }
        // Window for daily records: from the day boundary of the server timestamp's day
        // (inclusive) to today's day boundary (exclusive), so today's records are left for later.
        // If the server timestamp falls three days ago, the records of those three past days are
        // sent.
        Date queryDate = getQueryDate(timestamp);

        Date sportQueryDate = DateUtils.parseDay2ChinaDate(
                DateUtils.getStringDateShort(System.currentTimeMillis()), true);

        DateUtils.formatDate(queryDate, "yyyy-MM-dd");

        Date sportQueryDate1 = DateUtils.pareStr2Date(timestamp, "yyyy-MM-dd'T'HH:mm:ssZ");

        LogUtil.d(TAG, "queryDate:" + queryDate + ", sportQueryDate:" + sportQueryDate1);

        List<SleepDataEntity> sleepEntities =
                DBManager.getInstance().getSleepDataEntityDao()
                        .queryBuilder()
                        .where(SleepDataEntityDao.Properties.RecordDate.ge(queryDate))
                        .where(SleepDataEntityDao.Properties.RecordDate.lt(sportQueryDate))
                        .list();

        List<StepDataEntity> stepEntities =
                DBManager.getInstance().getStepDataEntityDao()
                        .queryBuilder()
                        .where(StepDataEntityDao.Properties.RecordDate.ge(queryDate))
                        .where(StepDataEntityDao.Properties.RecordDate.lt(sportQueryDate))
                        .list();

        List<HeartRateDataEntity> heartRateEntities =
                DBManager.getInstance().getHeartRateDataEntityDao()
                        .queryBuilder()
                        .where(HeartRateDataEntityDao.Properties.RecordDate.ge(queryDate))
                        .where(HeartRateDataEntityDao.Properties.RecordDate.lt(sportQueryDate))
                        .list();

        List<SpO2Entity> spO2EntityList =
                DBManager.getInstance().getDaoSession().getSpO2EntityDao()
                        .queryBuilder()
                        .where(SpO2EntityDao.Properties.RecordDate.ge(queryDate))
                        .where(SpO2EntityDao.Properties.RecordDate.lt(sportQueryDate))
                        .list();

        // 未上传的运动记录
        final List<SportEntity> sports =
                DBManager.getInstance().getSportEntityDao()
                        .queryBuilder()
                        .where(SportEntityDao.Properties.IsUpdate.eq(false))
                        .orderAsc(SportEntityDao.Properties.StartTime)
                        .list();

        LogUtil.d("GPSHistoryEvent", "运动数= " + sports.size());

        // With no records of any kind, no request is made.
        if (sleepEntities.size() + stepEntities.size() +
                heartRateEntities.size() + spO2EntityList.size() + sports.size() == 0) {
            return;
        }
        Map<String, Object> parameter = new HashMap<>();
        //手表mac
        parameter.put("deviceId", HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress());
        //上传时间
        parameter.put("uploadTime", DateUtils.getDateTimeZoneWithMill(new Date()));
        //睡眠
        parameter.put("sleep", BeanConvertUtil.list2Str(BeanConvertUtil.sleepEntity2Data(sleepEntities)));
        //心率
        parameter.put("hrm", BeanConvertUtil.list2Str(BeanConvertUtil.hrEntity2Data(heartRateEntities)));
        parameter.put("spo2", BeanConvertUtil.list2Str(BeanConvertUtil.spo2Entity2Data(spO2EntityList)));
        //步数
        if (stepEntities.size() > 0) {
            for (StepDataEntity entity : stepEntities) {
                entity.getTotalSteps();
                entity.getTotalKcal();
                entity.getTotalDistance();
            }
        }
        parameter.put("step", BeanConvertUtil.list2Str(BeanConvertUtil.stepEntity2Data(stepEntities)));
        //运动
        parameter.put("sport", BeanConvertUtil.list2Str(BeanConvertUtil.sportEntity2Data(sports)));

        Observable<SimpleBean> uploadObservable = mActivity.buildHttpService().uploadWatchData(HttpRequest.getBody(parameter));
        mActivity.requestHttp(uploadObservable, new HttpCallback<SimpleBean>() {
            @Override
            public void onNext(SimpleBean bean) {
                // Sent sport records are flagged so the next upload leaves them out; the event
                // then asks the home cards to reload.
                if (sports != null || !sports.isEmpty()) {
                    updateSportData(sports);
                }
                EventBus.getDefault().post(new UpdateHomeCardDataEvent());
            }
        });
    }

    /**
     * 获取查询用的日期
     */
    private Date getQueryDate(String timestamp) {
        // Cuts the timestamp to its day: parsed with its time zone, formatted as yyyy-MM-dd, then
        // turned back into a Date by parseDay2ChinaDate.
        Date date = DateUtils.pareTimeZone2Date(timestamp);
        String queryDay = DateUtils.formatDate(date, "yyyy-MM-dd");
        Log.d(TAG, "getQueryDate date:" + queryDay);
        return DateUtils.parseDay2ChinaDate(queryDay, true);
    }

    /**
     * 获取手表数据
     */
    public void syncWatchDatas() {
        // Needs a control whose connection state is CONNECTED_IDLE or higher. Requests run at most
        // once per two minutes (120000 ms) of elapsedRealtime, which wall-clock changes don't
        // affect; preSyncTime moves only when a request is made, so calls in between are dropped.
        if (mActivity.getIControl() != null &&
                mActivity.getIControl().getBleConnState() >= WatchConstant.WatchBleState.CONNECTED_IDLE) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - preSyncTime >= 2 * 60 * 1000) {
                LogUtil.d(TAG, "syncWatchDatas 2min ----");
                mActivity.getControlHelper().getHistorySportData(); //获取GPS表
                preSyncTime = currentTime;
            }
        }
    }

    /**
     * 更新运动状态为已更新
     */
    private void updateSportData(List<SportEntity> sports) {
        // All flags are set in memory first, then written in one transaction.
        if (sports == null || sports.isEmpty()) {
            return;
        }
        if (!sports.isEmpty()) {
            for (SportEntity sport : sports) {
                sport.setIsUpdate(true);
            }
        }
        DBManager.getInstance().getSportEntityDao().insertOrReplaceInTx(sports);
    }

    /**
     * 检查更新
     */
    public void checkAppVersion() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("appType", "3");
        parameter.put("appVersion", AppUtils.getAppVersionName(mActivity));

        // A reply without a version shows no dialog.
        Observable<AppVersionUpdateBean> observable = mActivity.buildHttpService().checkNewVersion(HttpRequest.getBody(parameter));
        mActivity.requestHttp(observable, new HttpCallback<AppVersionUpdateBean>() {
            @Override
            public void onNext(AppVersionUpdateBean bean) {
                final AppVersionUpdateBean.VersionData data = bean.getData();
                if (data == null || TextUtils.isEmpty(data.appVersion)) {
                    return;
                }

                new VersionUpdateDialog.Builder()
                        .setVersion(data.appVersion)
                        .setCancelText(data.isForceUpdate == 0 ? "" : Utils.getString(R.string.complete_right_button_text))
                        .setOnSubmitClickListener(new VersionUpdateDialog.OnSubmitClickListener() {

                            @Override
                            public void onCancel() {
                                // Only isForceUpdate 1 makes cancelling close the activity and
                                // exit the app.
                                if (data.isForceUpdate == 1) {
                                    mActivity.finish();
                                    DeviceUtil.exitApp(mActivity);
                                }
                            }

                            @Override
                            public void onSubmit(VersionUpdateDialog dialog) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(data.upUrl));
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                mActivity.startActivity(intent);
                                // The browser is opened on every submit, but the dialog is
                                // dismissed only for isForceUpdate 0, so in other cases it stays
                                // up.
                                if (data.isForceUpdate == 0) {
                                    dialog.dismiss();
                                }
                            }
                        })
                        .build()
                        .show(mActivity.getSupportFragmentManager());
            }
        });
    }

    /**
     * 请求最新的的同步时间
     */
    public void requestLatestTimestamp() {
        // Needs the BLE service and its bound device; otherwise the field stays unchanged. The
        // reply's timestamp replaces the field for the next uploadWatchData.
        if (HyApplication.mApp.getWatchBleComService() == null ||
                HyApplication.mApp.getWatchBleComService().getBoundedDevice() == null) {
            return;
        }
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("deviceId", HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress());
        Observable<SimpleBean> observable = mActivity.buildHttpService().getTimestamp(HttpRequest.getBody(parameter));
        mActivity.requestHttp(observable, new HttpCallback<SimpleBean>() {
            @Override
            public void onNext(SimpleBean bean) {
                timestamp = bean.getData().getTimestamp();
            }
        });
    }

    /**
     * 是否是ls11
     */
    public boolean isLS11() {
        return CommonUtil.isLS11();
    }

    /**
     * 获取今日步数
     */
    public int getTodaySteps() {
        // Today's steps come from the stored step entity (0 if none). The watch_sport_stpes count
        // is added only when its saved date is today and every bit of 0x44000 is set in the watch
        // connect state; for example 5000 stored plus 300 gives 5300.
        String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        StepDataEntity entity = CommonUtil.getStepEntityByDate(date);
        int steps = entity != null ? entity.getTotalSteps() : 0;
        if (TextUtils.equals(date, SpUtil.getString("watch_sport_stpes_date", "")) &&//判断日期是否一致，一致才显示增加的步数
                (HyApplication.mApp.getWatchConnectState() & 0x44000) == 0x44000) {
            return steps + SpUtil.getInt("watch_sport_stpes", 0);
        } else {
            return steps;
        }
    }

    /**
     * 当日运动时长
     */
    public int getTodaySportTime() {
        String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        StepDataEntity entity = CommonUtil.getStepEntityByDate(date);
        // Returns the stored total duration for today, or 0 when no entity exists.
        int duration = entity == null ? 0 : entity.getTotalDur();
        return duration;
    }

    /**
     * 获取今日卡路里
     */
    public int getTodayKcal() {
        String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        StepDataEntity entity = CommonUtil.getStepEntityByDate(date);
        float calorie = 0;
        // With no entity for today the result is 0 and watch_sport_kcal is not added either.
        // Otherwise, for example, 120.6 plus 40 is 160.6, which goes through getFloatByDcimal with
        // 2 and is then cast to int, dropping the fraction to 160.
        calorie = entity == null ? 0 : entity.getTotalKcal() + SpUtil.getInt("watch_sport_kcal", 0); //运动中增加的卡路里
        return (int) NumUtil.getFloatByDcimal(calorie, 2);
    }

    /**
     * 获取今日步数目标
     */
    public int getStepTarget() {
        if (HyApplication.mApp.getUserInfo() == null) { //获取用户目标信息
            return 8000;
        } else {
            // The target is stored as a String; Integer.parseInt throws NumberFormatException if
            // it isn't a plain integer.
            return Integer.parseInt(HyApplication.mApp.getUserInfo().getStepTarget());
        }
    }

    /**
     * 获取今日运动目标
     *
     * @return 单位分钟
     */
    public int getExerciseTarget() {
        if (HyApplication.mApp.getUserInfo() == null) { //获取用户目标信息
            return 30;
        } else {
            // The stored target is divided by 60 to give minutes; integer division drops the rest,
            // so 1800 gives 30 and 90 gives 1.
            return HyApplication.mApp.getUserInfo().getSportTimeTarget() / 60;
        }
    }

    /**
     * 获取卡路里目标
     */
    public int getCalorieTarget() {
        if (HyApplication.mApp.getUserInfo() == null) { //获取用户目标信息
            return 300;
        } else {
            return HyApplication.mApp.getUserInfo().getKcalTarget();
        }
    }
}
