// Stand-in for CalendarView (com.haibin.calendarview): a week-day header over one month page. The page
// is the class named by the layout's app:month_view (a MonthView with a Context constructor), or a plain
// one when none is named or the named one is not in the build. It opens on this month with today
// selected; scrollToPre/scrollToNext turn the month and select its 1st (today in this month), a tap
// selects a day; the listener hears each selection. Days in the scheme map (keyed by
// Calendar.toString()) are drawn marked.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private final MonthView monthView;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;
    private int shownYear;
    private int shownMonth;
    Calendar selected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            week.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        monthView = createMonthView(context, attrs);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        selected = today();
        show(selected.getYear(), selected.getMonth());
    }

    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                try {
                    return (MonthView) Class.forName(attrs.getAttributeValue(i)).getConstructor(Context.class).newInstance(context);
                } catch (ClassNotFoundException e) {
                    Log.w("CalendarView", "month_view not in this build, plain month page used: " + attrs.getAttributeValue(i));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("month_view " + attrs.getAttributeValue(i), e);
                }
            }
        }
        return new MonthView(context) {
            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 2, mSelectedPaint);
                return true;
            }

            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
                canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 12f, mCurDayTextPaint);
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, isSelected ? mSelectTextPaint
                        : calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        };
    }

    private static Calendar today() {
        return Calendar.of(java.util.Calendar.getInstance());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        show(shownYear, shownMonth);
    }

    public void clearSchemeDate() {
        schemes.clear();
        show(shownYear, shownMonth);
    }

    public void scrollToPre() {
        turn(-1);
    }

    public void scrollToNext() {
        turn(1);
    }

    /**
     * Only the year is checked, against the fixed 1900 to 2099 span, whereas the library's range
     * can be narrowed to a day with setRange.
     */
    boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    boolean hasScheme(Calendar day) {
        return schemes.containsKey(day.toString());
    }

    private void turn(int months) {
        int index = shownYear * 12 + shownMonth - 1 + months;
        if (index / 12 < MIN_YEAR || index / 12 > MAX_YEAR) {
            return;
        }
        Calendar today = today();
        Calendar first = new Calendar();
        first.setYear(index / 12);
        first.setMonth(index % 12 + 1);
        first.setDay(1);
        selected = first.getYear() == today.getYear() && first.getMonth() == today.getMonth() ? today : first;
        show(first.getYear(), first.getMonth());
        if (listener != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        show(day.getYear(), day.getMonth());
        if (listener != null) {
            listener.onCalendarSelect(day, true);
        }
    }

    private void show(int year, int month) {
        shownYear = year;
        shownMonth = month;
        Calendar today = today();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.days.clear();
        for (int i = 0; i < MonthView.ROWS * 7; i++) {
            Calendar day = Calendar.of(cursor);
            day.currentMonth = day.getMonth() == month;
            day.currentDay = day.equals(today);
            Calendar scheme = schemes.get(day.toString());
            day.schemeColor = scheme != null ? scheme.getSchemeColor() : 0;
            monthView.days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.invalidate();
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
