/*
 * Shows a horizontally paged month calendar covering the current month and the eleven before it.
 * An outer RecyclerView holds one page per month, and each page holds a seven-column grid of day
 * cells. After construction, init must be called to inflate the layout and render the pages.
 * renderCalendar and refreshCalendarView walk the shared curDate back one month per page and store
 * pages oldest first, so the current month sits at the last adapter position. Day cells read
 * selectDay, the record lists and the colour settings when they are bound. With a listener set,
 * picking a day not after today moves the selection and redraws nearby pages, and a settled scroll
 * updates the title and next arrow and reports the month.
 */
package com.caldatro.haylou.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldatro.haylou.R;
import com.caldatro.haylou.db.entity.CalendarHistroyRecordEndity;
import com.caldatro.haylou.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 这是一个支持左右滑动的日历
public class CalendarView extends LinearLayout {

    /**
     * Values for hasDataType, choosing which date list of the record entity decides whether a day
     * shows a data point.
     */
    public static final int STEPS = 0;
    public static final int HEART_RATE = 1;
    public static final int SLEEP = 2;
    public static final int SPO2 = 3;

    private ImageView bt_last, bt_next;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    /**
     * Month cursor that the page builders step back one month per page, so initTime must reset it
     * to now before each rebuild; otherwise the twelve months would start from where the previous
     * rebuild ended.
     */
    private Calendar curDate;// 当前日期

    /**
     * Pages ordered oldest first, so index 11 is the current month; this same list is handed to
     * the main adapter, so its index is the adapter position.
     */
    private List<CalendarCell> months = new ArrayList<>();
    /**
     * Page titles in year/month form without zero padding, parallel to months by index; only
     * renderCalendar fills it.
     */
    private List<String> titles = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;
    // 通过findLastVisibleItemPosition()确定滚动停止后显示的月份
    private LinearLayoutManager linearLayoutManager;

    /**
     * Day-grid adapters keyed by the page position they were bound at; binding the same position
     * again replaces its entry.
     */
    private HashMap<Integer, SubRvAdapter> allAdapters = new HashMap<>();

    /**
     * Both are held with the time cleared, so cell dates can be matched by getTime equality.
     */
    private Date selectDay, today;

    private MainRvAdapter mainAdapter;
    /**
     * Page position that most recently drew the selected day; neighbouring pages also draw leading
     * and trailing days, so this can be a page next to the selected day's own month.
     */
    private int selectPosition;

    /**
     * These cell colours are read each time a day cell is bound, so changing them affects only
     * pages bound afterwards.
     */
    private int defaultTextColorResId = R.color.white;
    private int selectTextColorResId = R.color.white;
    private int unselectTextColorResId = R.color.color_6c9aff;
    private int selectTextBackgroundResId = R.drawable.shape_cicle1;
    private int hasDataPointBackgroundResId = R.drawable.shape_cicle1;
    private int hasDataType = STEPS;
    /**
     * This and mTitleColorRes are read only in bindView, so their setters matter only before init.
     */
    private int mTopArrowColorRes = R.color.white;
    private int mTitleColorRes = R.color.white;


    IDateSelectListener dateSelectListener;
    CalendarHistroyRecordEndity recordEndity;
    /**
     * When set, today's point follows this flag instead of the record entity's lists.
     */
    boolean isTodayHasData = false;


    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    /**
     * Only sets dates; no child views exist until init is called, so every method touching the
     * views must wait for it.
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initTime(context, "");

    }

    /**
     * date is not read; resets the month cursor to now, and both today and the selection to today
     * with the time cleared.
     */
    private void initTime(Context context, String date) {


        curDate = Calendar.getInstance();
        today = DateUtils.getDateNoTime(new Date());
        selectDay = today;
    }


    /**
     * Must run once before any view method, since the views are created here and renderCalendar
     * needs tvTitle and the RecyclerView.
     */
    public void init(Context context) {
        bindView(context);
        bindEvent();

    }

    /**
     * 绑定view，初始化必须的控件
     */
    private void bindView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.calendar_calendarview, this, false);
        tvTitle = rootView.findViewById(R.id.calendar_title);
        bt_last = rootView.findViewById(R.id.bt_last);
        bt_next = rootView.findViewById(R.id.bt_next);
        LinearLayout calendar_week = rootView.findViewById(R.id.calendar_week_header);
        recyclerView = rootView.findViewById(R.id.calendar_rv);
        linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvTitle.setTextColor(getContext().getResources().getColor(mTitleColorRes));
        bt_last.setColorFilter(getContext().getResources().getColor(mTopArrowColorRes));
        bt_next.setColorFilter(getContext().getResources().getColor(mTopArrowColorRes));

        // Colours every child of the week header, which the cast requires to be TextViews.
        for (int i = 0; i < calendar_week.getChildCount(); i++) {
            ((TextView) calendar_week.getChildAt(i)).setTextColor(getContext().getResources().getColor(mTitleColorRes));
        }
        bt_last.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                lastMonth();
            }
        });
        bt_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                nextMonth();
            }
        });
        // 按页吸附滚动
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(rootView);
    }


    /**
     * 绑定事件
     */
    private void bindEvent() {
        renderCalendar("");
    }

    /**
     * One page. position counts back from the current month (0 = current), which is the reverse of
     * its adapter position. maps holds 35 entries (42 when the month reaches a sixth week), each
     * with the day under the key "date".
     */
    private class CalendarCell {
        private int position;// 位置
        ArrayList<Date> cells;// 数据模型
        ArrayList<Map<String, Object>> maps;

        public CalendarCell(int position, ArrayList<Date> cells) {
            this.position = position;
            this.cells = cells;
        }

        public CalendarCell() {
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ArrayList<Date> getCells() {
            return cells;
        }

        public void setCells(ArrayList<Date> cells) {
            this.cells = cells;
        }

        public ArrayList<Map<String, Object>> getMaps() {
            return maps;
        }

        public void setMaps(ArrayList<Map<String, Object>> maps) {
            this.maps = maps;
        }
    }


    /**
     * Rebuilds all twelve pages from now, their titles, a new main adapter and the scroll
     * listener, then jumps to the current month.
     */
    public void renderCalendar(String date) {
        // 这里显示日期之前，清空原来的数据，以便加载最新的月日历
        months.clear();
        titles.clear();
        initTime(context, date);
        int count = 12;
        for (int positionIndex = 0; positionIndex < count; positionIndex++) {
            // 每月显示的内容
            ArrayList<Date> list = new ArrayList<>();
            ArrayList<Map<String, Object>> dates = new ArrayList<>();
            // Page 0 keeps the current month; each later page moves the shared cursor back one
            // more month, so page n shows the month n months ago.
            if (positionIndex != 0) {
                curDate.add(Calendar.MONTH, -1);
            } else {
                curDate.add(Calendar.MONTH, 0);
            }

            //复制一份日历为了避免日历在使用的过程中因为修改而导致显示问题
            ///让日期设置成每个月的第一天
            Calendar current = (Calendar) curDate.clone();
            current.set(Calendar.DAY_OF_MONTH, 1);
            // 显示5周，月末落在第6周时显示6周
            int days = Math.max(35, (current.get(Calendar.DAY_OF_WEEK) + current.getActualMaximum(Calendar.DAY_OF_MONTH) + 5) / 7 * 7);
            // Steps back DAY_OF_WEEK days to a Saturday; the loop advances one day before filling
            // each map, so the first map holds the Sunday of the week containing the 1st. For a
            // month starting on a Wednesday (4), it moves back four days and the grid opens on the
            // Sunday three days before the 1st.
            current.add(Calendar.DATE, -current.get(Calendar.DAY_OF_WEEK));
            // list only counts iterations here; it receives each day before the advance and is not
            // stored in the page.
            while (list.size() < days) {
                list.add(DateUtils.getDateNoTime(current.getTime()));
                current.add(Calendar.DATE, +1);
                Map<String, Object> m = new HashMap<>();
                m.put("date", DateUtils.getDateNoTime(current.getTime()));
                dates.add(m);
            }
            CalendarCell cell = new CalendarCell();
            cell.setPosition(positionIndex);
            cell.setMaps(dates);
            ///从后往前添加
            months.add(0, cell);
        }
        ///初始化Titles
        for (int i = 0; i < months.size(); i++) {
            // Cell 20 always lies in the page's own month: the 1st sits in cells 0 to 6, so cell
            // 20 is day 15 to 21. Date.getYear counts from 1900 and getMonth from 0, and neither
            // is zero padded.
            String formatYearMonth = ((Date) months.get(i).getMaps().get(20).get("date")).getYear() + 1900 + "/" + (((Date) months.get(i).getMaps().get(20).get("date")).getMonth() + 1);
            this.titles.add(formatYearMonth);
        }
        ///展示第一个
        tvTitle.setText(titles.get(titles.size() - 1));
        // The current month is the last page, so there is no later month to move to.
        bt_next.setVisibility(INVISIBLE);
        // 赋值 月
        mainAdapter = new MainRvAdapter(R.layout.calendar_calendarview_item, months);
        recyclerView.setAdapter(mainAdapter);
        // 对滚动的屏幕进行判断
        if (scrollListener != null) {
            // Removing the previous listener keeps repeated renders from stacking listeners that
            // would each report the month.
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // 滚动停止
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // With PagerSnapHelper a single page fills the view once scrolling is
                        // idle, so the last visible position is the settled page.
                        tvTitle.setText(titles.get(linearLayoutManager.findLastVisibleItemPosition()));
                        ///判断是否是显示的是真正的最后一个
                        bt_next.setVisibility(linearLayoutManager.findLastVisibleItemPosition() < titles.size() - 1 ? VISIBLE : INVISIBLE);
                        if (dateSelectListener != null) {
                            // Cell 15 is day 10 to 16 of the page's month, so the reported date
                            // always lies inside that month.
                            dateSelectListener.onScroll2Month((Date) months.get(linearLayoutManager.findLastVisibleItemPosition()).getMaps().get(15).get("date"));
                        }
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        };
        recyclerView.addOnScrollListener(scrollListener);
        ///初始化显示最后一个
        recyclerView.scrollToPosition(months.size() - 1);///由于是横向滚动，第一个位置其实在最后面

    }

    /**
     * Jumps without animation; selectPosition is only current after the selected day's cell has
     * been bound.
     */
    public void scroll2Selectday() {
        recyclerView.scrollToPosition(selectPosition);
    }


    /**
     * Page width, cached once positive; before layout it computes to 0 and is recomputed on the
     * next click.
     */
    private int scrollWidht;

    // 点击下一个月
    public void nextMonth() {
        if (scrollWidht <= 0) {
            scrollWidht = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        }
        // Moves one full page to the right, and the snap helper then settles on the later month;
        // lastMonth does the same to the left.
        recyclerView.smoothScrollBy(scrollWidht, 0);

    }


    // 点击上一个月
    public void lastMonth() {
        if (scrollWidht <= 0) {
            scrollWidht = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        }
        recyclerView.smoothScrollBy(-scrollWidht, 0);
    }


    /**
     * 通知当前position的月使用的Adapter刷新选项
     *
     * @param position 引用各subRv的mainRvAdapterPosition
     */
    private void notifyAdapter(int position) {
        // Positions outside the bound pages have no entry, so offsets of one or two past either
        // end are skipped.
        if (allAdapters.get(position) != null) {
            allAdapters.get(position).notifyDataSetChanged();
        }
    }


    /**
     * Requires init. Rebuilds the page data from now, redraws every page and scrolls to the page
     * whose month holds the new day; titles are not rebuilt here, and for a day outside the twelve
     * months the day is stored but nothing scrolls.
     */
    public void setSelectDay(Date selectDay) {
        initTime(context, "");///用于重新显示最新的日历
        // Must come after initTime, which resets selectDay to today.
        this.selectDay = DateUtils.getDateNoTime(selectDay);
        ///先刷新所有的
        refreshCalendarView();
        mainAdapter.notifyDataSetChanged();
        // Compares year and month against cell 15, which always lies inside each page's own month.
        for (int i = 0; i < months.size(); i++) {
            String year_month = DateUtils.formatDate(selectDay, "yyyy/MM");
            String compare_year_month = DateUtils.formatDate((Date) months.get(i).getMaps().get(15).get("date"), "yyyy/MM");
            if (year_month.equals(compare_year_month)) {
                recyclerView.smoothScrollToPosition(i);
                recyclerView.getAdapter().notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Same page building as renderCalendar, but it refills months in place without touching titles
     * or the adapter; callers reset curDate first and notify the adapter after.
     */
    private void refreshCalendarView() {
        months.clear();

        int count = 12;

        for (int positionIndex = 0; positionIndex < count; positionIndex++) {
            // 每月日历本身的数组
            ArrayList<Date> list = new ArrayList<>();
            ArrayList<Map<String, Object>> dates = new ArrayList<>();
            if (positionIndex != 0) {
                curDate.add(Calendar.MONTH, -1);
            } else {
                curDate.add(Calendar.MONTH, 0);
            }

            //复制一份日历为了避免日历在使用的过程中因为修改而导致显示问题
            ///让日期设置成每个月的第一天
            Calendar current = (Calendar) curDate.clone();
            current.set(Calendar.DAY_OF_MONTH, 1);
            // 显示5周，月末落在第6周时显示6周
            int days = Math.max(35, (current.get(Calendar.DAY_OF_WEEK) + current.getActualMaximum(Calendar.DAY_OF_MONTH) + 5) / 7 * 7);
            current.add(Calendar.DATE, -current.get(Calendar.DAY_OF_WEEK));

            while (list.size() < days) {
                list.add(DateUtils.getDateNoTime(current.getTime()));
                current.add(Calendar.DATE, +1);
                Map<String, Object> m = new HashMap<>();
                m.put("date", DateUtils.getDateNoTime(current.getTime()));
                dates.add(m);
            }
            CalendarCell cell = new CalendarCell();
            cell.setPosition(positionIndex);
            cell.setMaps(dates);
            months.add(0, cell);
        }

    }


    /**
     * 刷新项目
     * 整体的adapter
     */
    private class MainRvAdapter extends BaseQuickAdapter<CalendarCell, BaseViewHolder> {

        public MainRvAdapter(int layoutResId, List<CalendarCell> data) {
            super(layoutResId, data);
        }

        /**
         * Each bind makes a new day adapter and records it under this page's position, so
         * notifyAdapter reaches the grid currently showing that page. A recycled RecyclerView
         * keeps its seven-column layout manager, which is set only on first use.
         */
        @Override
        protected void convert(BaseViewHolder helper, CalendarCell item) {
            RecyclerView recyclerView = helper.getView(R.id.appoint_calendarview_item_rv);
            if (recyclerView.getLayoutManager() == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
                gridLayoutManager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            SubRvAdapter subRvAdapter = new SubRvAdapter(R.layout.calendar_text_day, item.getMaps(), helper.getPosition());//传入当前的位置
            allAdapters.put(helper.getPosition(), subRvAdapter);
            recyclerView.setAdapter(subRvAdapter);
            subRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Date pickedDay = (Date) item.getMaps().get(position).get("date");
                    ///只能能选中今天之前的数据
                    if (dateSelectListener != null && pickedDay.getTime() <= today.getTime()) {
                        dateSelectListener.onSelectDate(pickedDay);
                        selectDay = pickedDay;
                        // Pages up to two away are redrawn because the old selection may be drawn
                        // there, including among their leading or trailing days; pages farther
                        // away pick up the new selectDay only when next bound.
                        notifyAdapter(helper.getAdapterPosition() - 1);
                        notifyAdapter(helper.getAdapterPosition() - 2);
                        notifyAdapter(helper.getAdapterPosition() + 1);
                        notifyAdapter(helper.getAdapterPosition() + 2);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 子项目的adapter
     */
    private class SubRvAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        /**
         * Page position stored into selectPosition when this grid draws the selected day.
         */
        int mainRvAdapterPosition;

        public SubRvAdapter(int layoutResId, List<Map<String, Object>> data, int mainRvAdapterPosition) {
            super(layoutResId, data);
            this.mainRvAdapterPosition = mainRvAdapterPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            TextView textView = helper.getView(R.id.textView);
            ImageView ivPoint = helper.getView(R.id.iv_point);
            // Keeps these holders out of the recycled pool.
            helper.setIsRecyclable(false);
            boolean isPointShow = false;
            Date date = (Date) item.get("date");
            // Dates are matched as format2ZeroTimeZone strings against the list chosen by
            // hasDataType; any other type value shows no point.
            if (recordEndity != null) {
                String dateStr = DateUtils.format2ZeroTimeZone(date);
                switch (hasDataType) {
                    case STEPS:
                        if (recordEndity.getStepDateList().contains(dateStr)) {
                            isPointShow = true;
                        }
                        break;
                    case HEART_RATE:
                        if (recordEndity.getHrmDateList().contains(dateStr)) {
                            isPointShow = true;
                        }
                        break;
                    case SLEEP:
                        if (recordEndity.getSleepDateList().contains(dateStr)) {
                            isPointShow = true;
                        }
                        break;
                    case SPO2:
                        if (recordEndity.getSpo2DateList().contains(dateStr)) {
                            isPointShow = true;
                        }
                        break;
                }
            }
            // When compareDate gives 0, the point follows isTodayHasData instead, even with no
            // record entity set.
            if (DateUtils.compareDate(date) == 0) {
                isPointShow = isTodayHasData;
            }
            textView.setText(String.valueOf(date.getDate()));
            // Cell 15 lies in this page's own month, so only that month's days passing the
            // compareDate check get the default colour; every other cell, including neighbouring
            // months' days, gets the unselected colour.
            String year_month = DateUtils.formatDate((Date) getItem(15).get("date"), "yyyy-MM");
            String compare_year_month = DateUtils.formatDate(date, "yyyy-MM");
            if (year_month.equals(compare_year_month) && DateUtils.compareDate(date) <= 0) {
                textView.setTextColor(getResources().getColor(defaultTextColorResId));
            } else {
                textView.setTextColor(getResources().getColor(unselectTextColorResId));
            }
            textView.setBackgroundColor(Color.TRANSPARENT);
            if (isPointShow) {//有数据显示小圆点
                ivPoint.setImageResource(hasDataPointBackgroundResId);
                ivPoint.setVisibility(VISIBLE);
            } else {
                ivPoint.setVisibility(GONE);
            }

            // Checked last so the selection colour and background override those set above.
            if (date.getTime() == selectDay.getTime()) {
                textView.setTextColor(getResources().getColor(selectTextColorResId));
                textView.setBackgroundResource(selectTextBackgroundResId);
                selectPosition = mainRvAdapterPosition;
            }

        }
    }

    public void setDateSelectListener(IDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * When disabled, the whole month grid is hidden, leaving only the header.
     */
    public void setScrollEnable(boolean isEnable) {
        this.setEnabled(isEnable);
        this.recyclerView.setVisibility(isEnable ? VISIBLE : GONE);
        this.recyclerView.setEnabled(isEnable);
    }

    public void setCalendarDefaultTextColor(int defaultTextColorResId) {
        this.defaultTextColorResId = defaultTextColorResId;
    }

    public void setSelectTextColorResId(int selectTextColorResId) {
        this.selectTextColorResId = selectTextColorResId;
    }

    public void setUnselectTextColorResId(int unselectTextColorResId) {
        this.unselectTextColorResId = unselectTextColorResId;
    }

    public void setSelectTextBackgroundResId(int selectTextBackgroundResId) {
        this.selectTextBackgroundResId = selectTextBackgroundResId;
    }

    public void setHasDataPointBackgroundResId(int hasDataPointBackgroundResId) {
        this.hasDataPointBackgroundResId = hasDataPointBackgroundResId;
    }

    public void setTopArrowColor(int mTopArrowColorRes) {
        this.mTopArrowColorRes = mTopArrowColorRes;
    }
    public void setTitleColorRes(int mTitleColorRes) {
        this.mTitleColorRes = mTitleColorRes;
    }

    /**
     * Takes STEPS, HEART_RATE, SLEEP or SPO2; any other value shows no record points.
     */
    public void setHasDataType(int type) {
        this.hasDataType = type;
    }

    /**
     * Stores the data without notifying any adapter, so pages keep their old points until they are
     * rebound.
     */
    public void setRecordEndity(CalendarHistroyRecordEndity recordEndity, boolean isTodayHasData) {
        this.recordEndity = recordEndity;
        this.isTodayHasData = isTodayHasData;
    }

    public CalendarHistroyRecordEndity getRecordEndity(){
        return this.recordEndity;
    }
}
