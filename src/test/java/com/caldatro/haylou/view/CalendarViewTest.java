/*
 * Shows a CalendarView in a bare themed activity and reads its month pages through their
 * RecyclerViews. Each page's adapter data is a list of maps whose "date" entry is the day of that
 * cell. The tests scroll a page onto the screen and run the main looper before reading it, because
 * only pages that have been laid out can be read. They check that each month fills whole weeks
 * starting on Sunday, that the title shows the current month, and that only a day that is not in
 * the future can be picked.
 */
package com.caldatro.haylou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.calendar.CalendarView;
import com.caldatro.haylou.view.calendar.IDateSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class CalendarViewTest {

    /**
     * The theme is set before the view is built, so the view's layouts resolve AppTheme
     * attributes; init runs before the view is attached.
     */
    private static CalendarView open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CalendarView calendarView = new CalendarView(activity);
        calendarView.init(activity);
        activity.setContentView(calendarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return calendarView;
    }

    /** The days of the month page at this adapter position, which must be on screen. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cells(RecyclerView months, int position) {
        RecyclerView page = months.getLayoutManager().findViewByPosition(position).findViewById(R.id.appoint_calendarview_item_rv);
        return ((BaseQuickAdapter<Map<String, Object>, ?>) page.getAdapter()).getData();
    }

    private static Calendar day(List<Map<String, Object>> cells, int index) {
        Calendar day = Calendar.getInstance();
        day.setTime((Date) cells.get(index).get("date"));
        return day;
    }

    @Test
    public void eachMonthPageHoldsAllItsDaysInWholeWeeks() {
        RecyclerView months = open().findViewById(R.id.calendar_rv);
        for (int position = 0; position < 12; position++) {
            months.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            List<Map<String, Object>> cells = cells(months, position);
            // Cell 15 is always inside the month: the 1st sits at index 0 to 6, so cell 15 is
            // between the 10th and the 16th.
            int month = day(cells, 15).get(Calendar.MONTH);
            int daysOfMonth = 0;
            for (int i = 0; i < cells.size(); i++) {
                daysOfMonth += day(cells, i).get(Calendar.MONTH) == month ? 1 : 0;
            }
            assertEquals("page " + position, day(cells, 15).getActualMaximum(Calendar.DAY_OF_MONTH), daysOfMonth);
            // five weeks, six only when the month runs into the sixth
            if (cells.size() != 35) {
                assertEquals(42, cells.size());
                assertEquals(month, day(cells, 35).get(Calendar.MONTH));
            }
        }
    }

    @Test
    public void monthPageStartsOnTheSundayBeforeTheFirstAndOnlyPastDaysCanBePicked() {
        CalendarView calendarView = open();
        List<Date> picked = new ArrayList<>();
        // Only picks are recorded; scroll callbacks are ignored.
        calendarView.setDateSelectListener(new IDateSelectListener() {
            @Override
            public void onSelectDate(Date date) {
                picked.add(date);
            }

            @Override
            public void onScroll2Month(Date date) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Calendar now = Calendar.getInstance();
        RecyclerView months = calendarView.findViewById(R.id.calendar_rv);
        // Twelve pages, the last of which is the current month.
        assertEquals(12, months.getAdapter().getItemCount());
        TextView title = calendarView.findViewById(R.id.calendar_title);
        // The title uses the 1-based month: March shows as year/3.
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1), title.getText().toString());

        // the page shown is the current month: days in a row from the Sunday on or before the 1st
        RecyclerView page = months.getLayoutManager().findViewByPosition(11).findViewById(R.id.appoint_calendarview_item_rv);
        List<Map<String, Object>> cells = cells(months, 11);
        Calendar first = Calendar.getInstance();
        first.setTime((Date) cells.get(0).get("date"));
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        Calendar firstOfMonth = (Calendar) now.clone();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar numbers Sunday as 1, so a month starting on Wednesday (4) has its 1st at index
        // 3.
        int firstIndex = firstOfMonth.get(Calendar.DAY_OF_WEEK) - 1;
        Calendar atIndex = Calendar.getInstance();
        atIndex.setTime((Date) cells.get(firstIndex).get("date"));
        assertEquals(1, atIndex.get(Calendar.DAY_OF_MONTH));
        assertEquals(now.get(Calendar.MONTH), atIndex.get(Calendar.MONTH));
        for (int i = 1; i < cells.size(); i++) {
            long gap = ((Date) cells.get(i).get("date")).getTime() - ((Date) cells.get(i - 1).get("date")).getTime();
            // Cells must be one day apart, within an hour, so the 23-hour and 25-hour days of a
            // clock change still pass.
            assertTrue("day " + i, Math.abs(gap - 86_400_000L) <= 3_600_000L);
        }

        // tapping the first of the month picks it; tomorrow lies after today and is ignored
        page.getLayoutManager().findViewByPosition(firstIndex).performClick();
        // The 1st is at firstIndex, so today is at firstIndex + day − 1 and tomorrow one cell
        // later; for example, on the 10th with the 1st at index 3, tomorrow is index 13.
        int tomorrow = firstIndex + now.get(Calendar.DAY_OF_MONTH);
        // Skipped when today fills the last cell of the page and no tomorrow cell exists.
        if (tomorrow < cells.size()) {
            page.getLayoutManager().findViewByPosition(tomorrow).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one pick shows that the tap on tomorrow was ignored.
        assertEquals(1, picked.size());
        assertEquals(cells.get(firstIndex).get("date"), picked.get(0));
    }
}
