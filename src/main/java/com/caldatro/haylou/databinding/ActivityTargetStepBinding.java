/*
 * Declares the typed handle for the step-target layout, which exposes a StringScrollPicker and
 * three TextViews. It provides static factories that inflate that layout or bind an existing view.
 * The convenience overloads add DataBindingUtil's default component and delegate to the deprecated
 * ones. Those in turn call ViewDataBinding with R.layout.activity_target_step. The Impl subclass
 * locates the four views and supplies them through the protected constructor.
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

public abstract class ActivityTargetStepBinding extends ViewDataBinding {
  @NonNull
  public final com.caldatro.haylou.view.scrollpick.StringScrollPicker picker;

  @NonNull
  public final android.widget.TextView tvKcal;

  @NonNull
  public final android.widget.TextView tvOptionsUnit;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Views come in field-name order: picker, tvKcal, tvOptionsUnit, tvTip.
   */
  protected ActivityTargetStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.scrollpick.StringScrollPicker picker,
      android.widget.TextView tvKcal,
      android.widget.TextView tvOptionsUnit,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
    this.tvKcal = tvKcal;
    this.tvOptionsUnit = tvOptionsUnit;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityTargetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree joins it.
    return ViewDataBinding.<ActivityTargetStepBinding>inflateInternal(inflater, R.layout.activity_target_step, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTargetStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned view.
    return ViewDataBinding.<ActivityTargetStepBinding>inflateInternal(inflater, R.layout.activity_target_step, null, false, component);
  }

  public static ActivityTargetStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTargetStepBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type; view should be the root of an activity_target_step layout.
    return (ActivityTargetStepBinding)bind(component, view, R.layout.activity_target_step);
  }
}
