package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.caldatro.haylou.R;

/**
 * Binding for R.layout.activity_weight_history. CalendarView comes from the
 * com.haibin.calendarview library. The layout declares no variables, so only the six views with
 * ids are exposed.
 */
public abstract class ActivityWeightHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clCalendar;

  @NonNull
  public final AppCompatImageView ivCalendarNext;

  @NonNull
  public final AppCompatImageView ivCalendarPre;

  @NonNull
  public final RecyclerView rvWeightHistory;

  @NonNull
  public final AppCompatTextView tvCalendarDate;

  /**
   * _localFieldCount is 0 here because nothing observable is tracked. The view arguments arrive in
   * field order.
   */
  protected ActivityWeightHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, ConstraintLayout clCalendar,
      AppCompatImageView ivCalendarNext, AppCompatImageView ivCalendarPre,
      RecyclerView rvWeightHistory, AppCompatTextView tvCalendarDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.clCalendar = clCalendar;
    this.ivCalendarNext = ivCalendarNext;
    this.ivCalendarPre = ivCalendarPre;
    this.rvWeightHistory = rvWeightHistory;
    this.tvCalendarDate = tvCalendarDate;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate. root supplies the layout params, and
   * attachToRoot also adds the view to it.
   */
  @NonNull
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightHistoryBinding>inflateInternal(inflater, R.layout.activity_weight_history, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout params are set and nothing is attached.
   */
  @NonNull
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightHistoryBinding>inflateInternal(inflater, R.layout.activity_weight_history, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_weight_history layout.
   */
  public static ActivityWeightHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWeightHistoryBinding)bind(component, view, R.layout.activity_weight_history);
  }
}
