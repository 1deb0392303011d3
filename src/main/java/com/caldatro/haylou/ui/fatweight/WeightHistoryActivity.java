/*
 * Shows one user's weigh-in history as a calendar that marks days with records, plus a list of the
 * records for the selected day. initData reads the user from the intent and hands it to the view
 * model, then asks for the days with records in the 60 days up to now and for today's records. Two
 * observers turn those results into calendar marks and list rows. Selecting a day reloads the list
 * and, once the day is more than 60 days from latestDate, requests another window of marked days.
 * Tapping a qualifying row opens that record's report.
 */
package com.caldatro.haylou.ui.fatweight;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVmActivity;
import com.caldatro.haylou.databinding.ActivityWeightHistoryBinding;
import com.caldatro.haylou.ui.fatweight.adapter.WeightHistoryAdapter;
import com.caldatro.haylou.ui.fatweight.data.WeightHistoryEntity;
import com.caldatro.haylou.ui.fatweight.data.WeightUserInfoEntity;
import com.caldatro.haylou.ui.fatweight.vm.WeightHistoryVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标题：历史页面
 */
public class WeightHistoryActivity extends BaseVmActivity<ActivityWeightHistoryBinding, WeightHistoryVm>
        implements CalendarView.OnCalendarSelectListener {
    /**
     * Tag for the debug logs written by the calendar callbacks.
     */
    private static final String TAG = "WeightHistoryActivity";
    // 当前用户信息
    private WeightUserInfoEntity mCurrentUserInfo;
    // 记录列表适配器
    private WeightHistoryAdapter mHistoryAdapter;
    // 当前选择的最晚时间
    private Date latestDate;

    @Override
    public int initLayout() {
        return R.layout.activity_weight_history;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getStr(R.string.my_fat_weight_history_title));
        if (getIntent() != null) {
            mCurrentUserInfo = getIntent().getParcelableExtra("weightUserInfo");
            // This runs before getWeightRecordCalendar, so the view model already has the user
            // when the first requests go out; without an intent the user stays null.
            mViewModel.setCurrentWeightInfo(mCurrentUserInfo);
        }

        // The calendar and adapter are set up before any data request, so both exist when the
        // results arrive.
        initCalendar();
        initAdapter();
        getWeightRecordCalendar();
    }

    /**
     * 初始化日历控件
     */
    private void initCalendar() {
        String time = DateUtils.getTimeByFormat(new Date().getTime(), "yyyy/MM");
        mBinding.tvCalendarDate.setText(time);
        mBinding.calendarView.setOnCalendarSelectListener(this);
    }

    /**
     * 初始化历史记录列表适配器
     */
    private void initAdapter() {
        mHistoryAdapter = new WeightHistoryAdapter();
        mBinding.rvWeightHistory.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvWeightHistory.setAdapter(mHistoryAdapter);
        // Only rows of type 1 with a non-empty record id, and only when a user is known, open a
        // report; other taps do nothing.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 类型为1且有记录ID时才打开详细报告
            WeightHistoryEntity entity = mHistoryAdapter.getItem(position);
            if (mCurrentUserInfo != null && entity != null && TextUtils.isEmpty(entity.getWeightId()) == false && entity.getType() == 1) {
                WeightReportActivity.startBy(this, mCurrentUserInfo, entity.getWeightId());
            }
        });
        // Inflated with no parent because the adapter attaches it as the list's empty view; it
        // shows the history hint when the day has no records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_view, null);
        TextView tvEmptyTips = emptyView.findViewById(R.id.tv_empty);
        tvEmptyTips.setText(R.string.my_fat_weight_history_tips);
        mHistoryAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initObserver() {
        mViewModel.getWeightDateListLiveDate().observe(this, list -> {
            // A null result removes every mark, while an empty list goes through
            // setCalendarSchemeDate and sets an empty map.
            if (list == null) {
                mBinding.calendarView.clearSchemeDate();
            } else {
                setCalendarSchemeDate(list);
            }
        });

        // Each result replaces the whole list, and an empty list shows the empty view.
        mViewModel.getWeightRecordLiveData().observe(this, list -> mHistoryAdapter.setList(list));
    }

    /**
     * 根据当前时间获取有记录的日期，默认60天内的
     */
    private void getWeightRecordCalendar() {
        Date endDate = new Date();
        // The window runs from 60 days before now up to now, and the list starts on today's
        // records.
        Date startDate = DateUtils.getDateBefore(endDate, 60);
        mViewModel.getWeightRecordDates(startDate, endDate);
        mViewModel.getWeightRecordListByDate(endDate);
        // Stored after the requests so a later selection compares against the end of this first
        // window.
        latestDate = endDate;
    }

    /**
     * 给日历控件添加有记录的日期标识
     */
    private void setCalendarSchemeDate(List<String> list) {
        // The map is keyed by each Calendar's own string form, so duplicate dates in the list
        // collapse into one mark.
        Map<String, Calendar> schemeDate = new HashMap<>();
        for (String date : list) {
            Calendar calendar = getSchemeCalendar(date);
            schemeDate.put(calendar.toString(), calendar);
        }
        mBinding.calendarView.setSchemeDate(schemeDate);
    }

    /**
     * Splits a date string on '-' into year, month and day. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private Calendar getSchemeCalendar(String date) {
        String[] dateArray = date.split("-");
        int year = Integer.parseInt(dateArray[0]);
        int month = Integer.parseInt(dateArray[1]);
        int day = Integer.parseInt(dateArray[2]);
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public void onClickView(View v) {
        // The previous and next arrows page the calendar one view at a time.
        switch (v.getId()) {
            case R.id.iv_calendar_pre:
                mBinding.calendarView.scrollToPre();
                break;
            case R.id.iv_calendar_next:
                mBinding.calendarView.scrollToNext();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        LogUtil.d(TAG, "onCalendarOutOfRange: " + calendar.getTimeInMillis());
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        LogUtil.d(TAG, "onCalendarSelect: " + calendar.getTimeInMillis());
        // The header shows the month of the selected day and stays in sync as the user moves
        // between months.
        String time = DateUtils.getTimeByFormat(calendar.getTimeInMillis(), "yyyy/MM");
        mBinding.tvCalendarDate.setText(time);
        Date endDate = new Date(calendar.getTimeInMillis());
        // The list always reloads for the selected day, whether or not its dates are marked.
        mViewModel.getWeightRecordListByDate(endDate);

        // When the gap exceeds 60 days, the new window runs from 60 days before the selected day
        // up to the old latestDate, covering the unmarked span. The selected day then becomes
        // latestDate, so the next check measures from it.
        if (DateUtils.daysBetween(endDate, latestDate) > 60) {
            Date startDate = DateUtils.getDateBefore(endDate, 60);
            mViewModel.getWeightRecordDates(startDate, latestDate);
            latestDate = endDate;
        }
    }

    /**
     * 跳转至历史页面
     */
    public static void startBy(BaseFunActivity context, WeightUserInfoEntity userInfo) {
        // The user travels as a parcelable extra under the key initData reads.
        Intent intent = new Intent(context, WeightHistoryActivity.class);
        intent.putExtra("weightUserInfo", userInfo);
        context.startActivity(intent);
    }
}
