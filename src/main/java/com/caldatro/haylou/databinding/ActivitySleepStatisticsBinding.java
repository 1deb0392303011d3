/*
 * Holds typed references to twelve views of the activity_sleep_statistics layout, plus static
 * factories that inflate that layout or bind to a view already inflated from it. Overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated forms. Those
 * forms give the layout id to the data-binding runtime, which creates the concrete subclass whose
 * constructor fills each final field once.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivitySleepStatisticsBinding extends ViewDataBinding {
  /**
   * btLast is a Button while btNext is an ImageView, so the two fields share only the View API.
   */
  @NonNull
  public final android.widget.Button btLast;

  @NonNull
  public final android.widget.ImageView btNext;

  @NonNull
  public final com.caldatro.haylou.view.calendar.CalendarView calendarView;

  @NonNull
  public final android.widget.LinearLayout layoutCalendarView;

  @NonNull
  public final android.widget.LinearLayout llSleepEmptyView;

  @NonNull
  public final com.caldatro.haylou.view.curve.SleepHistogramView sleepHistogramView;

  @NonNull
  public final android.widget.TextView tvCurDate;

  @NonNull
  public final android.widget.TextView tvDeadSleep;

  @NonNull
  public final android.widget.TextView tvHour;

  @NonNull
  public final android.widget.TextView tvLightly;

  @NonNull
  public final android.widget.TextView tvMin;

  @NonNull
  public final android.widget.TextView tvWake;

  /**
   * Parameters arrive in field order, and the subclass maps each one from its slot. Reordering
   * them here requires the same change in the subclass's super call.
   */
  protected ActivitySleepStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btLast,
      android.widget.ImageView btNext,
      com.caldatro.haylou.view.calendar.CalendarView calendarView,
      android.widget.LinearLayout layoutCalendarView,
      android.widget.LinearLayout llSleepEmptyView,
      com.caldatro.haylou.view.curve.SleepHistogramView sleepHistogramView,
      android.widget.TextView tvCurDate,
      android.widget.TextView tvDeadSleep,
      android.widget.TextView tvHour,
      android.widget.TextView tvLightly,
      android.widget.TextView tvMin,
      android.widget.TextView tvWake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLast = btLast;
    this.btNext = btNext;
    this.calendarView = calendarView;
    this.layoutCalendarView = layoutCalendarView;
    this.llSleepEmptyView = llSleepEmptyView;
    this.sleepHistogramView = sleepHistogramView;
    this.tvCurDate = tvCurDate;
    this.tvDeadSleep = tvDeadSleep;
    this.tvHour = tvHour;
    this.tvLightly = tvLightly;
    this.tvMin = tvMin;
    this.tvWake = tvWake;
  }

  @NonNull
  public static ActivitySleepStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form supplies the default component. attachToRoot decides whether the inflated root is
    // added to root, or root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySleepStatisticsBinding>inflateInternal(inflater, R.layout.activity_sleep_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySleepStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes of the returned root get no container to
    // resolve against, and the caller must attach the root itself.
    return ViewDataBinding.<ActivitySleepStatisticsBinding>inflateInternal(inflater, R.layout.activity_sleep_statistics, null, false, component);
  }

  public static ActivitySleepStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySleepStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime choosing the binding class from the layout id given here.
    return (ActivitySleepStatisticsBinding)bind(component, view, R.layout.activity_sleep_statistics);
  }
}
