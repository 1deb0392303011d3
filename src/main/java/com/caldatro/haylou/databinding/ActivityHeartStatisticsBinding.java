/*
 * Exposes the views of activity_heart_statistics as final fields: six ProgressBar fields, many
 * TextView fields named alongside them, a DataTabView, a NestedScrollView and two bindings of
 * included layouts. No bindable variable is declared, so the class holds references plus static
 * factories only. The inflate overloads without a component pass DataBindingUtil's default
 * component and then reach ViewDataBinding.inflateInternal with the same layout id; bind wraps a
 * view that already holds that layout.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.DataTabView;

/**
 * Every field is final and set once in the constructor; the subclass supplies each one by casting
 * a slot of its bindings array.
 */
public abstract class ActivityHeartStatisticsBinding extends ViewDataBinding {
  public final ProgressBar barAnerobic;

  public final ProgressBar barFatburning;

  public final ProgressBar barLimit;

  public final ProgressBar barLung;

  public final ProgressBar barPreesure;

  public final ProgressBar barRest;

  public final DataTabView dataTabView;

  public final TextView heartStatus;

  /**
   * layoutKnowledge and middle are bindings of included layouts rather than views, so their inner
   * views are reached through their own fields.
   */
  public final LayoutLittleKnowledgeBinding layoutKnowledge;

  public final IncludeHeartRateMiddleDetailBinding middle;

  /**
   * The subclass fills this from slot 0, the root of the layout.
   */
  public final NestedScrollView scrollview;

  public final TextView tvAnerobicRange;

  public final TextView tvFatburningRange;

  public final TextView tvHeartRange;

  public final TextView tvHeartrateStateAnerobic;

  public final TextView tvHeartrateStateFatburning;

  public final TextView tvHeartrateStateLimit;

  public final TextView tvHeartrateStatePreesure;

  public final TextView tvLimitRange;

  public final TextView tvPercentAnerobic;

  public final TextView tvPercentFatburning;

  public final TextView tvPercentLimit;

  public final TextView tvPercentLung;

  public final TextView tvPercentPreesure;

  public final TextView tvPercentRest;

  public final TextView tvPressureRange;

  public final TextView tvRest;

  public final TextView tvRestRange;

  /**
   * Parameters follow the field order, and the subclass passes them in that same order; it gives 2
   * as _localFieldCount because it observes the two nested bindings.
   */
  protected ActivityHeartStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar barAnerobic, ProgressBar barFatburning,
      ProgressBar barLimit, ProgressBar barLung, ProgressBar barPreesure, ProgressBar barRest,
      DataTabView dataTabView, TextView heartStatus, LayoutLittleKnowledgeBinding layoutKnowledge,
      IncludeHeartRateMiddleDetailBinding middle, NestedScrollView scrollview, TextView tvAnerobicRange,
      TextView tvFatburningRange, TextView tvHeartRange, TextView tvHeartrateStateAnerobic,
      TextView tvHeartrateStateFatburning, TextView tvHeartrateStateLimit,
      TextView tvHeartrateStatePreesure, TextView tvLimitRange, TextView tvPercentAnerobic,
      TextView tvPercentFatburning, TextView tvPercentLimit, TextView tvPercentLung,
      TextView tvPercentPreesure, TextView tvPercentRest, TextView tvPressureRange, TextView tvRest,
      TextView tvRestRange) {
    // The superclass must be set up before the fields are assigned, as Java requires the super
    // call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.barAnerobic = barAnerobic;
    this.barFatburning = barFatburning;
    this.barLimit = barLimit;
    this.barLung = barLung;
    this.barPreesure = barPreesure;
    this.barRest = barRest;
    this.dataTabView = dataTabView;
    this.heartStatus = heartStatus;
    this.layoutKnowledge = layoutKnowledge;
    this.middle = middle;
    this.scrollview = scrollview;
    this.tvAnerobicRange = tvAnerobicRange;
    this.tvFatburningRange = tvFatburningRange;
    this.tvHeartRange = tvHeartRange;
    this.tvHeartrateStateAnerobic = tvHeartrateStateAnerobic;
    this.tvHeartrateStateFatburning = tvHeartrateStateFatburning;
    this.tvHeartrateStateLimit = tvHeartrateStateLimit;
    this.tvHeartrateStatePreesure = tvHeartrateStatePreesure;
    this.tvLimitRange = tvLimitRange;
    this.tvPercentAnerobic = tvPercentAnerobic;
    this.tvPercentFatburning = tvPercentFatburning;
    this.tvPercentLimit = tvPercentLimit;
    this.tvPercentLung = tvPercentLung;
    this.tvPercentPreesure = tvPercentPreesure;
    this.tvPercentRest = tvPercentRest;
    this.tvPressureRange = tvPressureRange;
    this.tvRest = tvRest;
    this.tvRestRange = tvRestRange;
  }

  @NonNull
  public static ActivityHeartStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, so all inflation
    // runs through one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged; with attachToRoot false the view is only sized
    // against root.
    return ViewDataBinding.<ActivityHeartStatisticsBinding>inflateInternal(inflater, R.layout.activity_heart_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the component overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root is detached and must be added to a hierarchy
    // by the caller.
    return ViewDataBinding.<ActivityHeartStatisticsBinding>inflateInternal(inflater, R.layout.activity_heart_statistics, null, false, component);
  }

  public static ActivityHeartStatisticsBinding bind(@NonNull View view) {
    // Uses the default component and defers to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was bound from this layout, so the returned binding is
    // of this type.
    return (ActivityHeartStatisticsBinding)bind(component, view, R.layout.activity_heart_statistics);
  }
}
