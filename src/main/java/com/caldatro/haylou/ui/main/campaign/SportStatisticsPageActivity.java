/*
 * Shows a sport record screen with a header of totals from loadStatisticsData and a day-grouped
 * list of records that loadPagesData fetches page by page. initData starts both requests with the
 * sport type read from the launching intent, and onActivityResult starts them again after the
 * filter screen returns a new type. The list is one shared datas list of day header entries (no
 * startTime), each followed by that day's sports; the adapter reads it both to bind a row and to
 * look at the next row. Paging state lives in curPage and totalPage, which the scroll listener
 * checks before it asks for more.
 */
package com.caldatro.haylou.ui.main.campaign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.bean.BeanConvertUtil;
import com.caldatro.haylou.bean.SimpleBean;
import com.caldatro.haylou.bean.SportStatisticsBean;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivitySportStatisticsPagerBinding;
import com.caldatro.haylou.databinding.ItemStepDetailBinding;
import com.caldatro.haylou.db.entity.SportEntity;
import com.caldatro.haylou.net.HttpCallback;
import com.caldatro.haylou.net.HttpRequest;
import com.caldatro.haylou.ui.main.content.SportConstants;
import com.caldatro.haylou.utils.CommonUtil;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.NumUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No view model is used (getViewModel returns null), so all screen state is kept in the fields of
 * the activity.
 */
public class SportStatisticsPageActivity extends BaseActivity<ActivitySportStatisticsPagerBinding, BaseVm> {

    /**
     * Flat list behind the adapter, mixing header and sport entries; a first-page answer clears
     * and refills it, and a load-more answer appends to it.
     */
    List<WatchDataBean.SportPageData> datas = new ArrayList<>();
    /**
     * Produces the yyyy-MM-dd end-date strings passed to loadPagesData.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * True when the screen was opened for one specific type; it is passed on to the filter screen.
     */
    private boolean isFromSport = false;
    CommonAdapter adapter = new CommonAdapter<WatchDataBean.SportPageData, ItemStepDetailBinding>(this, datas, R.layout.item_step_detail) {
        @Override
        public void contentConvert(ItemStepDetailBinding dataBinding, WatchDataBean.SportPageData data, int pos) {
            // Every row first resets its background, spacers and line, since a recycled view keeps
            // the settings of the row it showed before.
            dataBinding.llContent.setBackgroundResource(R.color.white);
            dataBinding.view.setVisibility(View.GONE);
            dataBinding.viewBottom.setVisibility(View.GONE);
            dataBinding.line.setVisibility(View.VISIBLE);
            // An entry without startTime is a day header built in loadPagesData; it shows the date
            // and the summed duration of that day and gets the rounded-top background.
            if (TextUtils.isEmpty(data.startTime)) {//date
                dataBinding.layoutDayTitle.setVisibility(View.VISIBLE);
                dataBinding.layoutSportItem.setVisibility(View.GONE);
                String format = DateUtils.formatDate(DateUtils.pareTimeZone2Date(data.recordDate), "yyyy/MM/dd");
                dataBinding.tvDate.setText(format);
                dataBinding.tvDayDur.setText(getStr(R.string.total_dur) + NumUtil.getFormatHMS(data.duration));
                // total dur
                dataBinding.llContent.setBackgroundResource(R.drawable.shape_solid_white_15_top);
                dataBinding.view.setVisibility(View.VISIBLE);
            } else {
                // Example: datas = [H1, S1, S2, H2, S3]; S2 at pos 2 is followed by header H2, so
                // it gets the rounded bottom and no line; S3 at pos 4 is last, so it also shows
                // the bottom spacer.
                if (pos == datas.size() - 1) {
                    dataBinding.llContent.setBackgroundResource(R.drawable.shape_solid_white_15_bottom);
                    dataBinding.line.setVisibility(View.INVISIBLE);
                    dataBinding.viewBottom.setVisibility(View.VISIBLE);
                } else if (pos < datas.size() - 1) {
                    if (TextUtils.isEmpty(datas.get(pos + 1).startTime)) {
                        dataBinding.llContent.setBackgroundResource(R.drawable.shape_solid_white_15_bottom);
                        dataBinding.line.setVisibility(View.INVISIBLE);
                    }
                }
                dataBinding.layoutDayTitle.setVisibility(View.GONE);
                dataBinding.layoutSportItem.setVisibility(View.VISIBLE);
                // An unmapped type leaves an empty title and no icon rather than the recycled
                // row's values.
                String sportName = SportConstants.getSportMap().get(data.sportType);
                Integer sportIconRes = SportConstants.getSportIconResMap().get(data.sportType);
                if (!TextUtils.isEmpty(sportName)) {
                    dataBinding.tvSportTitle.setText(sportName);
                } else {
                    dataBinding.tvSportTitle.setText("");
                }
                if (sportIconRes != null) {
                    dataBinding.ivIcon.setImageResource(sportIconRes);
                } else {
                    dataBinding.ivIcon.setImageDrawable(null);
                }
                Date date = DateUtils.pareTimeZone2Date(data.startTime);
                dataBinding.tvTime.setText(DateUtils.formatDate(date, "HH:mm"));
                dataBinding.tvKcal.setText(String.valueOf(data.totalKcal));
                // Distance is rounded to two decimals before the optional km-to-mile conversion
                // below.
                float distance = NumUtil.getFloatByDcimal(data.totalDistance, 2);
                // Types other than running, indoor running, ride and walk show the duration in the
                // distance slot and hide the separate duration field.
                if (!isShowSportDistance(data.sportType)) {//ignore distance
                    dataBinding.tvSportDur.setVisibility(View.INVISIBLE);
                    dataBinding.tvSportDurUnit.setVisibility(View.INVISIBLE);
                    dataBinding.tvDistance.setText(NumUtil.getFormatHMS(data.duration));
                    dataBinding.tvDistanceUnit.setText(R.string.duration);
                } else {
                    dataBinding.tvSportDur.setVisibility(View.VISIBLE);
                    dataBinding.tvSportDurUnit.setVisibility(View.VISIBLE);
                    dataBinding.tvSportDur.setText(NumUtil.getFormatHMS(data.duration));
                    if (CommonUtil.isPublicMetric()) {
                        dataBinding.tvDistance.setText(String.valueOf(distance));
                        dataBinding.tvDistanceUnit.setText(R.string.kilometre);
                    } else {
                        float mi = NumUtil.km2Mi(distance);
                        dataBinding.tvDistance.setText(String.valueOf(mi));
                        dataBinding.tvDistanceUnit.setText(R.string.mi);
                    }
                }
            }
        }

        @Override
        protected void onItemClick(ItemStepDetailBinding dataBinding, WatchDataBean.SportPageData data, int position) {
            super.onItemClick(dataBinding, data, position);
            // Converts the clicked entry into a SportEntity for the detail screen.
            SportDetailActivity.startBy(SportStatisticsPageActivity.this, BeanConvertUtil.sportData2Entity(data), false);
        }
    };

    /**
     * Starts the screen without a type extra, so initData reads the default 0 for sportType.
     */
    public static void startBy(BaseFunActivity activity) {
        activity.startActivity(new Intent(activity, SportStatisticsPageActivity.class));
    }

    /**
     * Stores the type under the "sportType" extra, which initData reads back.
     */
    public static void startBy(BaseFunActivity activity, int sportType) {
        Intent startIntent = new Intent(activity, SportStatisticsPageActivity.class);
        startIntent.putExtra("sportType", sportType);
        activity.startActivity(startIntent);
    }

    String startDate;
    /**
     * Page count from the last list answer; load-more stops once curPage exceeds it.
     */
    int totalPage;
    int sportType = 0;

    @Override
    protected void initData() {
        setTitle(R.string.sport_record);
        setHeadRight("", R.mipmap.icon_filter_slice);
        String filterTypeName = getStr(R.string.sport_record_filter0);
        String filterTypeId = getStr(R.string.sport_type_id0);
        // intent from sport out
        sportType = getIntent().getIntExtra("sportType", 0);
        isFromSport = sportType != SportConstants.SPORTTYE_ALL;
        // The title becomes the name mapped to this type, replacing the one set above.
        String typeName = SportConstants.getSportMap().get(sportType);
        setTitle(typeName);
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerview.setAdapter(adapter);
        // The adapter is attached before refreshRecords, which clears datas and notifies it.
        refreshRecords(filterTypeName, filterTypeId);
        loadStatisticsData();
        mBinding.tvUnit.setText(CommonUtil.getDistanceUnit());

        // Today's date, fixed once here, is the end date of every load-more request made from this
        // listener.
        String finalEndDate = format.format(new Date(System.currentTimeMillis()));
        mBinding.recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // check arrive bottom
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 15 items, loading more needs position 14 fully visible and the
                    // last scroll step moving downwards.
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    // at the bottom while sliding towards the end: request the next page
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        LogUtil.d("recyclerview--  没到最下面了 curPage = " + curPage + ",totalPage = " + totalPage);
                        // curPage already points at the next page to ask for; with totalPage 3,
                        // the answer to page 3 makes curPage 4, and no further request is made.
                        if (curPage <= totalPage) loadPagesData(startDate, finalEndDate, sportType, true);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the direction of the latest scroll step is kept, so a final step upwards
                // blocks loading more.
                if (dy > 0) {
                    //下滑
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                    //上滑
                }
            }
        });
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
        // The filter date stored as a tag by refreshRecords is handed to the filter screen
        // together with the current type.
        String filterDate = (String) mBinding.tvFilterDate.getTag();
        SportRecordFilterActivity.startBy(this, filterDate, sportType, isFromSport);
    }

    private boolean ignoreDistance(SportEntity entity) {
        int type = entity.getType();
        switch (type) {
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 18:
            case 19:
            case 22:
            case 25:
                return true;
        }
        return false;
    }

    /**
     * Stores both filter values as view tags, empties the list and requests page one afresh. The
     * date value must begin with an integer before any '-', or Integer.valueOf throws
     * NumberFormatException.
     */
    private void refreshRecords(String filterDateTypeName, String filterTypeName) {
        mBinding.tvFilterDate.setTag(filterDateTypeName);
        int startYear = Integer.valueOf(filterDateTypeName.split("-")[0]);
        mBinding.tvFilterType.setTag(filterTypeName);
        datas.clear();
        adapter.notifyDataSetChanged();
        Calendar instance = Calendar.getInstance();
        Date date = new Date();
        instance.setTime(date);
        // A non-load-more call resets curPage to 1 and starts from an empty start date and today's
        // end date.
        loadPagesData("", format.format(new Date(System.currentTimeMillis())), sportType, false);
    }

    private void loadStatisticsData() {
        // The dialog is closed when the answer reaches onNext.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // Without a sportType parameter the totals cover all types.
        if (sportType != SportConstants.SPORTTYE_ALL) {
            params.put("sportType", sportType + "");
        }
        // Captures the type this request was made for, to compare with the field when the answer
        // arrives.
        int type = sportType;
        requestHttp(
                buildHttpService().getSportStatisticsData(HttpRequest.getBody(params)),
                new HttpCallback<SimpleBean>() {
                    @Override
                    public void onNext(SimpleBean o) {
                        dismissLoadingDialog();
                        // the totals of a type the filter has left since, answered late, are not shown
                        if (type != sportType) return;
                        mBinding.tvDuration.setText(String.valueOf(o.getData().getTotalDays()));
                        float distance;
                        // Metric shows the total in km, rounded to two decimals; otherwise the raw
                        // total is converted to miles.
                        if (CommonUtil.isPublicMetric()) {
                            distance = NumUtil.getFloatByDcimal(o.getData().getTotalDistance(), 2);
                        } else {
                            distance = NumUtil.km2Mi(o.getData().getTotalDistance());
                        }
                        mBinding.tvKilometres.setText(String.valueOf(distance));
                        mBinding.tvRunTimes.setText(String.valueOf(o.getData().getTotalTimes()));
                        mBinding.tvKcal.setText(String.valueOf(o.getData().getTotalKcal()));
                        // Zero records replaces all four totals with dashes and shows the empty
                        // text.
                        if (o.getData().getTotalTimes() == 0) {
                            showEmptyView();
                        } else {
                            mBinding.tvEmpty.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Next page number to request, starting at 1; only an accepted answer advances it.
     */
    int curPage = 1;
    /**
     * pageSize sent with every list request.
     */
    final int PAGE_SIZE = 7;

    private void loadPagesData(String startDate, String endDate, int sportType, boolean isLoadMore) {
        if (!isLoadMore) curPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", curPage + "");
        params.put("pageSize", PAGE_SIZE + "");
        if (sportType != SportConstants.SPORTTYE_ALL) {
            params.put("sportType", sportType + "");
        }
        // The field is updated before the request, so a later call for another type makes this
        // request's answer stale.
        this.sportType = sportType;
        // Remembers which page this request asked for.
        int page = curPage;
        requestHttp(
                buildHttpService().getStatisticsSportList(HttpRequest.getBody(params)),
                new HttpCallback<SportStatisticsBean>() {
                    @Override
                    public void onNext(SportStatisticsBean o) {
                        // the records of a type the filter has left since, answered late, are not shown
                        if (sportType != SportStatisticsPageActivity.this.sportType) return;
                        // a page that has already been answered is not appended again
                        if (page != curPage) return;
                        // Because curPage advances only here, two load-more calls fired before an
                        // answer both ask for the same page, and the check above drops the second
                        // answer.
                        curPage++;
                        totalPage = o.getData().totalPage;
                        // A first-page answer replaces the list; a load-more answer appends to it.
                        if (!isLoadMore) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        for (SportStatisticsBean.SportDayItem dayItem : o.getData().list) {
                            // Example: a day with sports of 1800 and 1200 seconds gets a header
                            // entry with 3000.
                            int sumDuration = 0;
                            for (WatchDataBean.SportPageData sport : dayItem.sportList) {
                                sumDuration += sport.duration;
                            }
                            // day header entry holding the day's total duration
                            datas.add(new WatchDataBean.SportPageData(dayItem.recordDate, sumDuration));
                            datas.addAll(dayItem.sportList);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected BaseVm getViewModel() {
        return null;
    }

    @Override
    public void onClickView(View v) {
        // Opens the filter screen just as the header's right button does.
        if (v.getId() == R.id.iv_filter) {
            String filterDate = (String) mBinding.tvFilterDate.getTag();
            SportRecordFilterActivity.startBy(this, filterDate, sportType, isFromSport);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen, or one that returns no data, leaves the list and totals as
        // they are.
        if (resultCode == RESULT_OK && data != null) {
            String filterDate = data.getStringExtra("filterDate");
            String filterType = data.getStringExtra("filterType");
            // A missing id gives 0; it becomes the current type for the title and both reloads.
            int filterTypeId = data.getIntExtra("filterTypeId", 0);
            sportType = filterTypeId;
            String typeName = SportConstants.getSportMap().get(sportType);
            setTitle(typeName);
            // Empty filter values fall back to the default date and type strings from resources
            // before the list reloads.
            refreshRecords(TextUtils.isEmpty(filterDate) ? getStr(R.string.sport_record_filter0) : filterDate, TextUtils.isEmpty(filterType) ? getStr(R.string.sport_type_id0) : filterType);
            loadStatisticsData();
        }
    }

    /**
     * Replaces every total with dashes and shows the empty text.
     */
    private void showEmptyView() {
        mBinding.tvDuration.setText("--");
        mBinding.tvKilometres.setText("--");
        mBinding.tvRunTimes.setText("--");
        mBinding.tvKcal.setText("--");
        mBinding.tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected ActivitySportStatisticsPagerBinding getmBinding() {
        // Assigns mBinding before returning it, so the field is set as soon as this is called.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_sport_statistics_pager, null, false);
        return mBinding;
    }

    /**
     * Only these four types have a distance shown in the list rows.
     */
    private boolean isShowSportDistance(int sportType) {
        return sportType == SportConstants.SPORTTYE_RUNNING || sportType == SportConstants.SPORTTYPE_RUNNING_INDOOR || sportType == SportConstants.SPORTTYE_RIDE || sportType == SportConstants.SPORTTYE_WALK;
    }
}
