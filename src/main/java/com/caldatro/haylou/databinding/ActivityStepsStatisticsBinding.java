/*
 * Holds typed references to the fifteen views of the activity_steps_statistics layout. These are a
 * date bar with previous and next buttons and the current date, a HistogramView, a target text
 * with an edit icon, and step, duration, distance, calorie and unit texts. A CalendarView sits
 * inside its own FrameLayout. Static factories inflate the layout or wrap an inflated view, and
 * each one reaches ViewDataBinding with R.layout.activity_steps_statistics. The default binding
 * component is used unless one is given. The abstract class only stores the views, and a subclass
 * looks them up and tracks rebind state.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.calendar.CalendarView;
import com.caldatro.haylou.view.curve.HistogramView;

public abstract class ActivityStepsStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btLast;

  @NonNull
  public final ImageView btNext;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final HistogramView histogramView;

  @NonNull
  public final ImageView ivTargetEdit;

  @NonNull
  public final FrameLayout layoutCalendarView;

  @NonNull
  public final FrameLayout layoutDate;

  @NonNull
  public final TextView tvColories;

  @NonNull
  public final TextView tvCurDate;

  @NonNull
  public final TextView tvDateStep;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStepsTotal;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvUnit;

  /**
   * Stores each view passed by the subclass in a final field, so the references stay fixed; the
   * parameter order here is the order the subclass must follow, and the local field count goes
   * straight to the superclass.
   */
  protected ActivityStepsStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btLast, ImageView btNext, CalendarView calendarView,
      HistogramView histogramView, ImageView ivTargetEdit, FrameLayout layoutCalendarView,
      FrameLayout layoutDate, TextView tvColories, TextView tvCurDate, TextView tvDateStep,
      TextView tvDistance, TextView tvDuration, TextView tvStepsTotal, TextView tvTarget,
      TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLast = btLast;
    this.btNext = btNext;
    this.calendarView = calendarView;
    this.histogramView = histogramView;
    this.ivTargetEdit = ivTargetEdit;
    this.layoutCalendarView = layoutCalendarView;
    this.layoutDate = layoutDate;
    this.tvColories = tvColories;
    this.tvCurDate = tvCurDate;
    this.tvDateStep = tvDateStep;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvStepsTotal = tvStepsTotal;
    this.tvTarget = tvTarget;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static ActivityStepsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityStepsStatisticsBinding>inflateInternal(inflater, R.layout.activity_steps_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and defers to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the inflated root detached for the caller to place.
    return ViewDataBinding.<ActivityStepsStatisticsBinding>inflateInternal(inflater, R.layout.activity_steps_statistics, null, false, component);
  }

  public static ActivityStepsStatisticsBinding bind(@NonNull View view) {
    // Adds the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepsStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass finds the binding for this view and layout id; the cast is valid only for a
    // view inflated from activity_steps_statistics.
    return (ActivityStepsStatisticsBinding)bind(component, view, R.layout.activity_steps_statistics);
  }
}
