/*
 * Exposes each view of the activity_single_movement_record layout as a final, non-null field,
 * covering every id in the layout's id table plus the root ScrollView, so callers reach views
 * without lookups. The static inflate and bind factories hand the layout resource to
 * ViewDataBinding. The subclass ActivitySingleMovementRecordBindingImpl then resolves each view
 * and passes it to the protected constructor, which stores it. The four-argument inflate, the
 * two-argument inflate and the two-argument bind do the work; the shorter overloads add
 * DataBindingUtil's default component and forward to them. Beyond these view references, which
 * never change once set, the class keeps no state.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.MapRelativeLayout;
import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.CommonBezierView;

public abstract class ActivitySingleMovementRecordBinding extends ViewDataBinding {
  /**
   * Six bars, barRest, barPreesure, barFatburning, barLung, barAnerobic and barLimit, take slots
   * 30, 34, 38, 42, 46 and 50 in the Impl class's id table. Each sits one slot after the tvPercent
   * view of the same name, for example tv_percent_rest at 29 and bar_rest at 30.
   */
  @NonNull
  public final ProgressBar barAnerobic;

  @NonNull
  public final ProgressBar barFatburning;

  @NonNull
  public final ProgressBar barLimit;

  @NonNull
  public final ProgressBar barLung;

  @NonNull
  public final ProgressBar barPreesure;

  @NonNull
  public final ProgressBar barRest;

  /**
   * Typed as CommonBezierView rather than View, so callers reach its own methods without a cast;
   * the Impl class fills it from slot 26.
   */
  @NonNull
  public final CommonBezierView commonBezierView;

  @NonNull
  public final TextView heartStatus;

  @NonNull
  public final ImageView ivMapScreenshot;

  @NonNull
  public final ImageView ivSwimIcon;

  @NonNull
  public final View lineMap;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llType1;

  @NonNull
  public final LinearLayout llType2;

  /**
   * Typed as MapRelativeLayout and filled from slot 52, between line_map at 51 and
   * iv_map_screenshot at 53.
   */
  @NonNull
  public final MapRelativeLayout rlMapView;

  /**
   * The layout's root: the Impl class fills it from bindings[0], the slot mapBindings reserves for
   * the root view, not from an entry in the id table.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sprotType;

  @NonNull
  public final TextView tvAnerobicRange;

  @NonNull
  public final TextView tvAvrHeartRateUnit;

  @NonNull
  public final TextView tvAvrHeartrate;

  @NonNull
  public final TextView tvAvrHeartrate1;

  /**
   * tvCalorie, tvDuration, tvGoalKm and tvSpeedAllocation are MyTextView, while the other text
   * fields are TextView. If the layout changes either class, this field type and the Impl class's
   * cast must change with it, or construction throws ClassCastException.
   */
  @NonNull
  public final MyTextView tvCalorie;

  @NonNull
  public final TextView tvCalorie1;

  @NonNull
  public final TextView tvCalorieUnit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final MyTextView tvDuration;

  @NonNull
  public final TextView tvDuration1;

  @NonNull
  public final TextView tvDurationUnit;

  @NonNull
  public final TextView tvFatburningRange;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final MyTextView tvGoalKm;

  @NonNull
  public final TextView tvHeartRange;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartrateStateAnerobic;

  @NonNull
  public final TextView tvHeartrateStateFatburning;

  @NonNull
  public final TextView tvHeartrateStateLimit;

  @NonNull
  public final TextView tvHeartrateStatePreesure;

  @NonNull
  public final TextView tvHeartrateStateRest;

  @NonNull
  public final TextView tvLimitRange;

  @NonNull
  public final TextView tvMaxHeartRate1;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvPercentAnerobic;

  @NonNull
  public final TextView tvPercentFatburning;

  @NonNull
  public final TextView tvPercentLimit;

  @NonNull
  public final TextView tvPercentLung;

  @NonNull
  public final TextView tvPercentPreesure;

  @NonNull
  public final TextView tvPercentRest;

  @NonNull
  public final TextView tvPressureRange;

  @NonNull
  public final TextView tvRestRange;

  @NonNull
  public final MyTextView tvSpeedAllocation;

  @NonNull
  public final TextView tvSpeedUnit;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final TextView tvSwimStyle;

  @NonNull
  public final TextView tvSwolfTip;

  @NonNull
  public final TextView tvUnit;

  /**
   * Stores each argument unchanged in the field of the same name. Many parameters share the
   * TextView type, so the argument order in the Impl class is all that ties a view to its field; a
   * swapped pair still compiles but shows data in the wrong view.
   */
  protected ActivitySingleMovementRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar barAnerobic, ProgressBar barFatburning,
      ProgressBar barLimit, ProgressBar barLung, ProgressBar barPreesure, ProgressBar barRest,
      CommonBezierView commonBezierView, TextView heartStatus, ImageView ivMapScreenshot,
      ImageView ivSwimIcon, View lineMap, LinearLayout llHeartRate, LinearLayout llType1,
      LinearLayout llType2, MapRelativeLayout rlMapView, ScrollView scrollView, TextView sprotType,
      TextView tvAnerobicRange, TextView tvAvrHeartRateUnit, TextView tvAvrHeartrate,
      TextView tvAvrHeartrate1, MyTextView tvCalorie, TextView tvCalorie1, TextView tvCalorieUnit,
      TextView tvDate, MyTextView tvDuration, TextView tvDuration1, TextView tvDurationUnit,
      TextView tvFatburningRange, TextView tvGoal, MyTextView tvGoalKm, TextView tvHeartRange,
      TextView tvHeartRate, TextView tvHeartrateStateAnerobic, TextView tvHeartrateStateFatburning,
      TextView tvHeartrateStateLimit, TextView tvHeartrateStatePreesure,
      TextView tvHeartrateStateRest, TextView tvLimitRange, TextView tvMaxHeartRate1,
      TextView tvMileage, TextView tvPercentAnerobic, TextView tvPercentFatburning,
      TextView tvPercentLimit, TextView tvPercentLung, TextView tvPercentPreesure,
      TextView tvPercentRest, TextView tvPressureRange, TextView tvRestRange,
      MyTextView tvSpeedAllocation, TextView tvSpeedUnit, TextView tvStep, TextView tvStepNumber,
      TextView tvSwimStyle, TextView tvSwolfTip, TextView tvUnit) {
    // _localFieldCount is the number of observable fields the base class will watch; the Impl
    // class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.barAnerobic = barAnerobic;
    this.barFatburning = barFatburning;
    this.barLimit = barLimit;
    this.barLung = barLung;
    this.barPreesure = barPreesure;
    this.barRest = barRest;
    this.commonBezierView = commonBezierView;
    this.heartStatus = heartStatus;
    this.ivMapScreenshot = ivMapScreenshot;
    this.ivSwimIcon = ivSwimIcon;
    this.lineMap = lineMap;
    this.llHeartRate = llHeartRate;
    this.llType1 = llType1;
    this.llType2 = llType2;
    this.rlMapView = rlMapView;
    this.scrollView = scrollView;
    this.sprotType = sprotType;
    this.tvAnerobicRange = tvAnerobicRange;
    this.tvAvrHeartRateUnit = tvAvrHeartRateUnit;
    this.tvAvrHeartrate = tvAvrHeartrate;
    this.tvAvrHeartrate1 = tvAvrHeartrate1;
    this.tvCalorie = tvCalorie;
    this.tvCalorie1 = tvCalorie1;
    this.tvCalorieUnit = tvCalorieUnit;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvDuration1 = tvDuration1;
    this.tvDurationUnit = tvDurationUnit;
    this.tvFatburningRange = tvFatburningRange;
    this.tvGoal = tvGoal;
    this.tvGoalKm = tvGoalKm;
    this.tvHeartRange = tvHeartRange;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartrateStateAnerobic = tvHeartrateStateAnerobic;
    this.tvHeartrateStateFatburning = tvHeartrateStateFatburning;
    this.tvHeartrateStateLimit = tvHeartrateStateLimit;
    this.tvHeartrateStatePreesure = tvHeartrateStatePreesure;
    this.tvHeartrateStateRest = tvHeartrateStateRest;
    this.tvLimitRange = tvLimitRange;
    this.tvMaxHeartRate1 = tvMaxHeartRate1;
    this.tvMileage = tvMileage;
    this.tvPercentAnerobic = tvPercentAnerobic;
    this.tvPercentFatburning = tvPercentFatburning;
    this.tvPercentLimit = tvPercentLimit;
    this.tvPercentLung = tvPercentLung;
    this.tvPercentPreesure = tvPercentPreesure;
    this.tvPercentRest = tvPercentRest;
    this.tvPressureRange = tvPressureRange;
    this.tvRestRange = tvRestRange;
    this.tvSpeedAllocation = tvSpeedAllocation;
    this.tvSpeedUnit = tvSpeedUnit;
    this.tvStep = tvStep;
    this.tvStepNumber = tvStepNumber;
    this.tvSwimStyle = tvSwimStyle;
    this.tvSwolfTip = tvSwolfTip;
    this.tvUnit = tvUnit;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, by forwarding to the
   * four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivitySingleMovementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleMovementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; the explicit type
    // argument fixes the return type, so no cast is written.
    return ViewDataBinding.<ActivitySingleMovementRecordBinding>inflateInternal(inflater, R.layout.activity_single_movement_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument form passes a null root and false, so the returned
   * view is not attached anywhere.
   */
  @NonNull
  public static ActivitySingleMovementRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleMovementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleMovementRecordBinding>inflateInternal(inflater, R.layout.activity_single_movement_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, forwarding with the default component.
   */
  public static ActivitySingleMovementRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleMovementRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the base class build the binding for this layout; bind returns
    // the base type, hence the cast.
    return (ActivitySingleMovementRecordBinding)bind(component, view, R.layout.activity_single_movement_record);
  }
}
