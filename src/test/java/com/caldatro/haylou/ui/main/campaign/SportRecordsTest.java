package com.caldatro.haylou.ui.main.campaign;

import static com.caldatro.haylou.ui.Login.AccountSupport.idleUntil;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.login;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.sport;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.upload;
import static com.caldatro.haylou.ui.main.campaign.SportTestSupport.yesterdayAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.bean.WatchDataBean;
import com.caldatro.haylou.ui.main.MainActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Browsing the sport records (the sport tab's distance row opens SportStatisticsPageActivity for
 * the tab's type): the totals and the records a day a group, and the filter screen's type choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRecordsTest {
    /**
     * One day in milliseconds, used to put the first run a day before yesterday's records.
     */
    private static final long DAY = 86400000L;

    @Before
    public void threeRecordsOnTwoDays() throws Exception {
        login();
        // Anchored at 9:00, so the ride an hour later still falls on yesterday.
        Date yesterday = yesterdayAt(9);
        Date before = new Date(yesterday.getTime() - DAY);
        // Running (type 1) totals 3.5 + 1.2 = 4.7 km over two records on two days; the ride (type
        // 2) is 12 km alone; all three sum to 16.7 km.
        upload(sport(1, 3.5f, 20, before), sport(1, 1.2f, 8, yesterday), sport(2, 12f, 40, new Date(yesterday.getTime() + 3600000L)));
    }

    private SportStatisticsPageActivity openFromSportTab() throws Exception {
        // The type must be stored before MainActivity is built, so the distance row opens the page
        // for running.
        SpUtil.put("sport_type", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 1 is the sport tab; idling lets its page lay out before its distance row is
        // clicked.
        main.mBinding.navigationBar.getmViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_km).performClick();
        return RecordWorkoutTest.next(main, SportStatisticsPageActivity.class);
    }

    /** The record types listed, a day header (no start time) as 0. */
    private static List<Integer> rows(SportStatisticsPageActivity page) {
        List<Integer> types = new ArrayList<>();
        // A day header row has no start time and maps to 0, a record to its sportType, so two runs
        // on two days read [0, 1, 0, 1].
        for (WatchDataBean.SportPageData row : page.datas) {
            types.add(row.startTime == null || row.startTime.isEmpty() ? 0 : row.sportType);
        }
        return types;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the filter screen's type row, hands its result back to the records page. */
    private static void filterBy(SportStatisticsPageActivity page, int row) {
        page.findViewById(R.id.head_iv_right).performClick();
        // Takes the intent the page started for a result, so the filter screen is built with the
        // same extras and request.
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        SportRecordFilterActivity filter = Robolectric.buildActivity(SportRecordFilterActivity.class, request).setup().get();
        RecyclerView types = filter.findViewById(R.id.listType);
        types.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(filter.isFinishing());
        // Hands the filter's result intent to the page under that same request, as the system
        // would when the filter finishes.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    @Test
    public void recordsAndTotalsOfTheTabsTypeThenOfTheFilteredType() throws Exception {
        SportStatisticsPageActivity page = openFromSportTab();
        // Waits for both the count and all four rows, so the asserts that follow don't read a page
        // that has only part of the answer.
        idleUntil("running totals", () -> "2".equals(text(page, R.id.tvRunTimes)) && page.datas.size() == 4);
        assertEquals("4.7", text(page, R.id.tvKilometres));
        assertEquals("2", text(page, R.id.tvDuration));
        assertEquals(Arrays.asList(0, 1, 0, 1), rows(page));

        // Row 2 of the type list is the ride: one record of 12.0 km under one day header.
        filterBy(page, 2);
        idleUntil("ride totals", () -> "1".equals(text(page, R.id.tvRunTimes)) && page.datas.size() == 2);
        assertEquals("12.0", text(page, R.id.tvKilometres));
        assertEquals(Arrays.asList(0, 2), rows(page));
    }

    /** The filter's first type (0) means every type: the page asks without a type. */
    @Test
    public void filteringByAllTypesListsEveryRecord() throws Exception {
        SportStatisticsPageActivity page = openFromSportTab();
        idleUntil("running records", () -> page.datas.size() == 4);
        // Row 0 drops the type, so all three records show under two day headers: 2 + 3 = 5 rows.
        filterBy(page, 0);
        idleUntil("all records", () -> "3".equals(text(page, R.id.tvRunTimes)) && page.datas.size() == 5);
        assertEquals("16.7", text(page, R.id.tvKilometres));
    }
}
