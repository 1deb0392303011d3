/*
 * Holds typed references to the fourteen id-tagged checkboxes, rows, arrows and labels of the
 * activity_warn_heartrate layout, plus one nullable Integer variable, mSelectIndex. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_warn_heartrate. The object they return is a subclass that implements
 * setSelectIndex and passes the looked-up views to the protected constructor. Callers read the
 * public view fields directly after inflating.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityWarnHeartrateBinding extends ViewDataBinding {
  /**
   * Each public view field is set once in the constructor from the array slot the subclass maps to
   * that view's id, and it is never reassigned.
   */
  @NonNull
  public final AppCompatCheckBox cbBloodOxygenMonitoring;

  @NonNull
  public final AppCompatCheckBox cbSpo2;

  @NonNull
  public final FrameLayout flHeartrateAutoCheck;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final LinearLayout layoutNightTimeBloodOxygenMonitoring;

  @NonNull
  public final RelativeLayout rlHrHigh;

  @NonNull
  public final RelativeLayout rlHrLow;

  @NonNull
  public final RelativeLayout rlSpo2High;

  @NonNull
  public final TextView tvBloodHigherTip;

  @NonNull
  public final TextView tvBloodLowerTip;

  @NonNull
  public final TextView tvHighWarn;

  @NonNull
  public final TextView tvHrAutoCheck;

  @NonNull
  public final TextView tvLowWarn;

  @Bindable
  protected Integer mSelectIndex;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields, and the
   * subclass passes 0. The views are stored exactly as given, so the order of the arguments must
   * match the subclass's casts from its bindings array.
   */
  protected ActivityWarnHeartrateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbBloodOxygenMonitoring, AppCompatCheckBox cbSpo2,
      FrameLayout flHeartrateAutoCheck, ImageView ivArrow1, ImageView ivArrow2,
      LinearLayout layoutNightTimeBloodOxygenMonitoring, RelativeLayout rlHrHigh,
      RelativeLayout rlHrLow, RelativeLayout rlSpo2High, TextView tvBloodHigherTip,
      TextView tvBloodLowerTip, TextView tvHighWarn, TextView tvHrAutoCheck, TextView tvLowWarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBloodOxygenMonitoring = cbBloodOxygenMonitoring;
    this.cbSpo2 = cbSpo2;
    this.flHeartrateAutoCheck = flHeartrateAutoCheck;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.layoutNightTimeBloodOxygenMonitoring = layoutNightTimeBloodOxygenMonitoring;
    this.rlHrHigh = rlHrHigh;
    this.rlHrLow = rlHrLow;
    this.rlSpo2High = rlSpo2High;
    this.tvBloodHigherTip = tvBloodHigherTip;
    this.tvBloodLowerTip = tvBloodLowerTip;
    this.tvHighWarn = tvHighWarn;
    this.tvHrAutoCheck = tvHrAutoCheck;
    this.tvLowWarn = tvLowWarn;
  }

  /**
   * Returns null until setSelectIndex has stored a value, whether it was called directly or
   * through setVariable.
   */
  public Integer getSelectIndex() {
    return mSelectIndex;
  }

  /**
   * The subclass decides what storing the value does. setVariable routes its accepted variable id
   * here.
   */
  public abstract void setSelectIndex(@Nullable Integer selectIndex);

  /**
   * Passes the app-wide default component from DataBindingUtil, which is null unless the app has
   * set one.
   */
  @NonNull
  public static ActivityWarnHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters for the new root view.
   */
  @NonNull
  @Deprecated
  public static ActivityWarnHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWarnHeartrateBinding>inflateInternal(inflater, R.layout.activity_warn_heartrate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivityWarnHeartrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWarnHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWarnHeartrateBinding>inflateInternal(inflater, R.layout.activity_warn_heartrate, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_warn_heartrate tree, because the overload
   * below casts the result of bind to this type.
   */
  public static ActivityWarnHeartrateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWarnHeartrateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWarnHeartrateBinding)bind(component, view, R.layout.activity_warn_heartrate);
  }
}
