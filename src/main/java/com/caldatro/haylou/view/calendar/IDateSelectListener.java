package com.caldatro.haylou.view.calendar;

import java.util.Date;

/**
 * Told by CalendarView when the user picks a day and when a swipe settles on another month.
 */
public interface IDateSelectListener {
    void onSelectDate(Date date);

    void onScroll2Month(Date date);
}
