/*
 * Shows one day's steps, distance, calories and duration for a date chosen through the calendar
 * base class. loadDatas reads a stored record for the day. Otherwise, when the watch is connected,
 * it queries the server and saves the first converted result. updateUi renders whatever it
 * receives, treating null as an empty record. A content observer registered in initData and
 * unregistered in onDestroy reloads data on database changes while today is shown. onResume
 * rereads the step target so an edit made in StepTargetActivity appears on return.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.UserInfo;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.databinding.ActivityStepsStatisticsBinding;
import com.caldatro.haylou.db.entity.StepDataEntity;
import com.caldatro.haylou.db.observer.MyContentObserver;
import com.caldatro.haylou.db.observer.MyContentProvider;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.personal.StepTargetActivity;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.sp.SpUtil;
import com.caldatro.haylou.view.calendar.CalendarView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @说明: 计步统计
 */

public class StatisticsStepActivity extends BaseCalendarActivity<ActivityStepsStatisticsBinding,BaseVm> {
    /**
     * Read once in initData. onResume falls back to SpUtil.getTargetSteps when it is null.
     */
    UserInfo userInfo;

    private MyContentObserver myContentObserver;

    public static void startBy(BaseFunActivity activity) {
        Intent a = new Intent(activity, StatisticsStepActivity.class);
        activity.startActivity(a);
    }

    @Override
    protected ActivityStepsStatisticsBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_steps_statistics,null,false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setTitle(R.string.steps);
        initCalendar();

        userInfo = HyApplication.mApp.getUserInfo();

        loadDatas(new Date());
        //设置单位
        mBinding.tvUnit.setText(CommonUtil.getDistanceUnit());
        //数据库变化且当前显示今天时刷新
        myContentObserver = new MyContentObserver(new Handler(), new MyContentObserver.OnDbChangeListener() {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                // The title's tag holds the displayed Date. Comparing yyyy-MM-dd strings ignores
                // time of day, so a change only reloads when the shown day is today, and the
                // reload uses a fresh new Date().
                if(DateUtils.formatDate(new Date(),"yyyy-MM-dd").equals(DateUtils.formatDate((Date)getDateTitle().getTag(),"yyyy-MM-dd")))
                    loadDatas(new Date());
            }
        });
        // The second argument true also delivers changes for URIs beneath CONTENT_URI. Callbacks
        // arrive on the Handler created above with the current thread's looper.
        getContentResolver().registerContentObserver(MyContentProvider.CONTENT_URI,true,myContentObserver);
    }

    private void loadDatas(Date date) {
        // This string serves both as the database key and as input for the server date: it is
        // parsed back to a day with parseDay2ChinaDate and reformatted with milliseconds for
        // dateBegin and dateEnd.
        String dateStr = DateUtils.formatDate(date,"yyyy-MM-dd");
        StepDataEntity stepEntity = CommonUtil.getStepEntityByDate(dateStr);
        if(stepEntity!=null)
            updateUi(stepEntity);
        else {
            //查数据库，没有再请求网络
            String curStr = DateUtils.getDateTimeZoneWithMill(DateUtils.parseDay2ChinaDate(dateStr,true));
            //未连接,不请求网络
            if(HyApplication.mApp.getWatchBleComService() == null||!HyApplication.mApp.getWatchBleComService().isWatchConnected()) {
                updateUi(null);
            }else {
                String macAddress = HyApplication.mApp.getWatchBleComService().getBoundedDevice().getAddress();
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", macAddress);
                map.put("queryType", "step");
                map.put("dateBegin", curStr);
                map.put("dateEnd", curStr);
                requestHttp(buildHttpService().getWatchData(HttpRequest.getBody(map)), new HttpCallback<WatchDataBean>() {
                    @Override
                    public void onNext(WatchDataBean watchDataBean) {
                        // An absent data block, a missing step list or an empty list all clear the
                        // screen via updateUi(null). Only the first converted entity is shown and
                        // stored.
                        if (watchDataBean.getData() != null && watchDataBean.getData().getStep() != null && watchDataBean.getData().getStep().size() > 0) {
                            //需要转换成本地保存的格式
                            StepDataEntity stepDataEntity = BeanConvertUtil.stepData2Entity(watchDataBean.getData().getStep()).get(0);
                            updateUi(stepDataEntity);
                            //保存到数据库
                            CommonUtil.insertStepEntity2DB(stepDataEntity);
                        }else {
                            updateUi(null);
                        }
                    }
                });
            }
        }

    }


    private void updateUi(StepDataEntity stepDatas) {
        if(stepDatas == null){
            stepDatas = new StepDataEntity();
        }
        // Captured as a final local for the Runnable. Unlike the sleep screen, the histogram is
        // always given this list, even when it is empty.
        final List datas = stepDatas.getCurveDatas();
        //延迟设置柱状图数据
        mBinding.histogramView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.histogramView.setDatas(datas);
            }
        },100);

        // Concatenating with "" turns the numeric totals into text.
        mBinding.tvStepsTotal.setText(""+stepDatas.getTotalSteps());
        // The label uses the date stored in the title's tag, not a date taken from the record.
        mBinding.tvDateStep.setText(getStr(R.string.day_steps, DateUtils.formatDate((Date)getDateTitle().getTag(), "")));
        mBinding.tvDistance.setText(""+stepDatas.getTotalDistance());
        mBinding.tvColories.setText(""+stepDatas.getTotalKcal());
        // Duration is shown only when getDataSource() returns 1. Every other value, including a
        // fresh empty entity, shows "--".
        if(stepDatas.getDataSource() == 1)
            mBinding.tvDuration.setText(String.valueOf(stepDatas.getTotalDur()));
        else
            mBinding.tvDuration.setText("--");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a target changed in StepTargetActivity appears after returning.
        mBinding.tvTarget.setText(getStr(R.string.step_target,userInfo!=null?Integer.valueOf(userInfo.getStepTarget()):SpUtil.getTargetSteps()));
    }

    @Override
    protected void onDestroy() {
        // The null check plus reset makes unregistering happen at most once, and it is done before
        // super.onDestroy.
        if (myContentObserver != null) {
            getContentResolver().unregisterContentObserver(myContentObserver);
            myContentObserver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickView(View v) {
        // iv_target_edit and tv_target both open the target editor. Unknown ids are ignored.
        switch (v.getId()){
            case R.id.bt_last:
                last();
                break;
            case R.id.bt_next:
                next();
                break;
            case R.id.iv_target_edit:
            case R.id.tv_target:
                StepTargetActivity.startBy(this);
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
