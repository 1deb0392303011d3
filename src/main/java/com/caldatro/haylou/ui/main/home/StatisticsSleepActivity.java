/*
 * Shows one day's sleep summary for a date picked through the calendar base class. initData loads
 * today, and each later date change goes through onDateChange to loadDatas. loadDatas first looks
 * for a stored record for that yyyy-MM-dd day. If there is none and the watch service reports a
 * connection, it asks the server for that single day, then shows and stores the first converted
 * record. Every path ends in updateUi, which treats null as an empty record and switches between
 * the histogram and the empty view.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.databinding.ActivitySleepStatisticsBinding;
import com.caldatro.haylou.db.entity.SleepDataEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.calendar.CalendarView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @说明: 睡眠统计
 */
@Deprecated
public class StatisticsSleepActivity extends BaseCalendarActivity<ActivitySleepStatisticsBinding, BaseVm> {


    public static void startBy(BaseFunActivity activity) {
        Intent a = new Intent(activity, StatisticsSleepActivity.class);
        activity.startActivity(a);
    }

    @Override
    protected ActivitySleepStatisticsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_sleep_statistics,null,false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.sleep);
        initCalendar(new Date());
        loadDatas(new Date());
    }

    /**
     * The local lookup uses a yyyy-MM-dd key, while the server query uses the string from
     * DateUtils.getDateTimeZone, so the same day is addressed by two different date strings. The
     * service null check comes first in the condition so isWatchConnected is never called on a
     * missing service.
     */
    private void loadDatas(Date date) {
        //从数据库获取判断自己的连接状态。从服务器获取数据
        SleepDataEntity sleepEntity = CommonUtil.getSleepEntityByDate(DateUtils.formatDate(date,"yyyy-MM-dd"));
        if(sleepEntity!=null)
            updateUi(sleepEntity);
        else {
            String dateStr = DateUtils.getDateTimeZone(date);
            //未连接,不请求网络 直接返回空
            if(HyApplication.mApp.getWatchBleComService() == null||!HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
                updateUi(null);
            }else {
                // deviceId is the bound device's address, and begin and end are the same string,
                // so the request covers exactly one day.
                String macAddress = HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress();
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", macAddress);
                map.put("queryType", "sleep");
                map.put("dateBegin", dateStr);
                map.put("dateEnd", dateStr);
                requestHttp(buildHttpService().getWatchData(HttpRequest.getBody(map)), new HttpCallback<WatchDataBean>() {
                    @Override
                    public void onNext(WatchDataBean watchDataBean) {
                        // An absent data block, a missing sleep list or an empty list all fall
                        // through to updateUi(null). Only the first converted entity is shown and
                        // saved, so a later visit to this date is served from the database.
                        if (watchDataBean.getData() != null && watchDataBean.getData().getSleep() != null && watchDataBean.getData().getSleep().size() > 0) {
                            //需要转换成本地保存的格式
                            SleepDataEntity sleepDataEntity = BeanConvertUtil.sleepData2Entity(watchDataBean.getData().getSleep()).get(0);
                            updateUi(sleepDataEntity);
                            //保存到数据库
                            CommonUtil.insertSleepEntity2DB(sleepDataEntity);
                        }else{
                            updateUi(null);
                        }
                    }
                });
            }
        }

    }

    private void updateUi(SleepDataEntity sleepDatas) {
        if(sleepDatas == null){
            sleepDatas = new SleepDataEntity();
        }
        // An empty curve list, which includes the null case that was replaced by a new entity,
        // hides the histogram and shows the empty view.
        if (sleepDatas.getCurveDatas().size() >0) {
            mBinding.sleepHistogramView.setVisibility(View.VISIBLE);
            mBinding.llSleepEmptyView.setVisibility(View.GONE);
            // sleepDatas is reassigned above, so it is not effectively final; this copy lets the
            // anonymous Runnable capture it.
            final SleepDataEntity finalSleepDatas = sleepDatas;
            // The curve is handed to the histogram 100 ms later through the view's message queue
            // rather than immediately.
            mBinding.sleepHistogramView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.sleepHistogramView.setDatas(finalSleepDatas.getCurveDatas());
                }
            },100);
        }else {
            mBinding.sleepHistogramView.setVisibility(View.GONE);
            mBinding.llSleepEmptyView.setVisibility(View.VISIBLE);
            mBinding.tvHour.setText("--");
            mBinding.tvMin.setText("--");
            mBinding.tvWake.setText("--");
            mBinding.tvLightly.setText("--");
            mBinding.tvDeadSleep.setText("--");
        }

        // DateUtils.getHour is called twice on the same total. Index 0 fills the hour field and
        // index 1 fills the minute field. These lines run on both branches above.
        mBinding.tvHour.setText(String.valueOf(DateUtils.getHour(sleepDatas.getTotalMinutes())[0]));
        mBinding.tvMin.setText(String.valueOf(DateUtils.getHour(sleepDatas.getTotalMinutes())[1]));

        mBinding.tvWake.setText(DateUtils.minToHour(sleepDatas.getAwakeSleepMinutes()));
        mBinding.tvLightly.setText(DateUtils.minToHour(sleepDatas.getLightSleepMinutes()));
        mBinding.tvDeadSleep.setText(DateUtils.minToHour(sleepDatas.getDeepSleepMinutes()));
    }

    @Override
    public void onClickView(View v) {
        // bt_last and bt_next step the shown date through the base class, and tv_cur_date opens
        // the calendar. Other ids are ignored.
        switch (v.getId()){
            case R.id.bt_last:
                last();
                break;
            case R.id.bt_next:
                next();
                break;
            case R.id.tv_cur_date:
                showCalendar();
                break;
        }
    }

    @Override
    View getNextView() {
        return mBinding.btNext;
    }

    @Override
    CalendarView getCalendarView() {
        return mBinding.calendarView;
    }

    @Override
    View getCalendarViewLayout() {
        return mBinding.layoutCalendarView;
    }

    @Override
    TextView getDateTitle() {
        return mBinding.tvCurDate;
    }

    @Override
    void onDateChange(Date newDate) {
        loadDatas(newDate);
    }

    /**
     * This screen uses no view model, so null is returned.
     */
    @Override
    protected BaseVm getViewModel() {
        return null;
    }
}
