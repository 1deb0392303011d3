/*
 * Gives a day-by-day date header with previous and next stepping and a slide-down calendar panel.
 * Subclasses supply the title view, the next control, the calendar layout and the CalendarView.
 * initCalendar wires the calendar's pick and scroll callbacks and sets the first date. The
 * selected date is kept in the title view's tag. setDate and setNextVisible read that tag together
 * with isCalendarShowing to choose month or day text and to hide the next control at the current
 * day or month. showCalendar and hideCalendar flip the flag, play cached animations and re-render
 * the title, and a back press closes an open panel first.
 */
package com.caldatro.haylou.ui.main.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.view.calendar.CalendarView;
import com.caldatro.haylou.view.calendar.IDateSelectListener;

import java.util.Date;

abstract public class BaseCalendarActivity<T extends ViewDataBinding, V extends BaseVm> extends BaseActivity<T, V> {
    /**
     * Called after the selected day changes, either by a calendar pick that differs from the
     * current tag or by next or last stepping.
     */
    abstract void onDateChange(Date dt);

    abstract TextView getDateTitle();

    abstract View getNextView();

    abstract View getCalendarViewLayout();

    abstract CalendarView getCalendarView();

    /**
     * Switches next and last between stepping months in the calendar and stepping days, and
     * switches the title between month text and day text.
     */
    boolean isCalendarShowing = false;

    /**
     * Set only in initCalendar and compared against in setNextVisible, so they hold the day and
     * month from that call until it runs again.
     */
    String today;
    String thisMonth;

    protected void initCalendar() {
        initCalendar(new Date());
    }

    protected void initCalendar(Date date) {
        today = DateUtils.formatDate(new Date(), "");
        thisMonth = DateUtils.formatDate(new Date(), "yyyy.MM");
        getCalendarView().setDateSelectListener(new IDateSelectListener() {
            @Override
            public void onSelectDate(Date dt) {
                // Both dates are formatted with the same pattern and the strings are compared, so
                // picking the already selected day only closes the panel and does not call
                // onDateChange.
                if (!DateUtils.formatDate(dt, "").equals(DateUtils.formatDate((Date) getDateTitle().getTag(), ""))) {
                    setDate(dt);
                    onDateChange(dt);
                }

                hideCalendar();
            }

            @Override
            public void onScroll2Month(Date dt) {
                // Scrolling only changes the visible month text and the next control; the tag
                // keeps the selected day.
                getDateTitle().setText(DateUtils.formatDate(dt, "yyyy.MM"));
                setNextVisible(dt);
            }
        });

        // This runs after today and thisMonth are set, because setNextVisible compares against
        // them.
        setDate(date);

        ((View) getCalendarView().getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCalendar();
            }
        });
    }

    private void setDate(Date date) {
        // A null date re-renders the date already in the tag; showCalendar and hideCalendar rely
        // on this to switch the title format after they flip isCalendarShowing.
        if (date == null)
            date = (Date) getDateTitle().getTag();

        getDateTitle().setText(DateUtils.formatDate(date, isCalendarShowing ? "yyyy.MM" : ""));
        getDateTitle().setTag(date);

        setNextVisible(date);
    }

    private void setNextVisible(Date dt) {
        // Next is hidden when the date is today, or when the panel is open and the date is in the
        // current month. INVISIBLE keeps its layout space, and getNextView may return null for
        // screens without the control.
        if (DateUtils.formatDate(dt, "").equals(today) ||
                ((isCalendarShowing && DateUtils.formatDate(dt, "yyyy.MM").equals(thisMonth)))) {
            if (getNextView() != null)
                getNextView().setVisibility(View.INVISIBLE);
        } else {
            if (getNextView() != null)
                getNextView().setVisibility(View.VISIBLE);
        }
    }

    protected void next() {
        if (isCalendarShowing) {
            getCalendarView().nextMonth();
        } else {
            Date curDate = (Date) getDateTitle().getTag();
            Date today = DateUtils.getDateNoTime(new Date());

            // Stepping forward stops at today: a tag date at or after getDateNoTime of now returns
            // with no change.
            if (curDate.getTime() >= today.getTime())
                return;

            // setDate stores the new day in the tag first, so onDateChange receives that day read
            // back from the tag.
            setDate(DateUtils.getNextDay((Date) getDateTitle().getTag()));
            onDateChange((Date) getDateTitle().getTag());
        }
    }

    protected void last() {
        if (isCalendarShowing) {
            getCalendarView().lastMonth();
        } else {
            // Stepping back has no lower bound here.
            setDate(DateUtils.getLastDay((Date) getDateTitle().getTag()));
            onDateChange((Date) getDateTitle().getTag());
        }
    }

    protected void showCalendar() {
        getCalendarView().setScrollEnable(true);
        getCalendarViewLayout().setEnabled(true);
        getCalendarViewLayout().setVisibility(View.VISIBLE);
        anim(0);
        // The flag is set before setDate(null) so the title switches to month text.
        isCalendarShowing = true;

        setDate(null);
    }

    protected void hideCalendar() {
        anim(1);
        // The flag is cleared at once, but the scroll lock and the disabling of the layout wait
        // for the hide animation's end listener.
        isCalendarShowing = false;

        setDate(null);
    }

    /**
     * Each animation is loaded on first use and then reused.
     */
    Animation animBgShow, animBgHide, animShow, animHide;

    protected void anim(int style) {
        Animation calendarAnim = null, backgroundAnim = null;

        // Style 0 shows the panel and any other value hides it.
        if (style == 0) {
            if (animShow == null)
                animShow = AnimationUtils.loadAnimation(this, R.anim.anim_translate_down);

            if (animBgShow == null)
                animBgShow = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_show);

            calendarAnim = animShow;
            backgroundAnim = animBgShow;
        } else {
            if (animHide == null)
                animHide = AnimationUtils.loadAnimation(this, R.anim.anim_translate_up);

            if (animBgHide == null)
                animBgHide = AnimationUtils.loadAnimation(this, R.anim.anim_alpha_hide);

            calendarAnim = animHide;
            backgroundAnim = animBgHide;

            // Only the hide animation gets this listener: when it ends, the calendar scrolls back
            // to the selected day and stops scrolling. showCalendar turns both back on before its
            // animation starts.
            animHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getCalendarView().scroll2Selectday();
                    getCalendarView().setScrollEnable(false);
                    getCalendarViewLayout().setEnabled(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // The calendar slides while its surrounding layout fades.
        getCalendarView().startAnimation(calendarAnim);
        getCalendarViewLayout().startAnimation(backgroundAnim);
    }

    @Override
    public void onBackPressed() {
        // While the panel is open, back only closes it and the activity stays.
        if (isCalendarShowing) {
            hideCalendar();
            return;
        }

        super.onBackPressed();
    }
}
