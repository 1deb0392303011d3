package com.caldatro.haylou.view.calendar;

/**
 * The listener CalendarPopWindow needs: date picks and month swipes, and the window's dismissal.
 */
public interface CalendarDateSlectListener extends IDateSelectListener {
    void onDismiss();
}
