/*
 * Declares the typed handle for the target-settings layout, which exposes its three CommItemView
 * rows, and static factories that inflate that layout or bind an existing view. Each overload that
 * lacks a component argument fetches DataBindingUtil's default component and delegates to the
 * matching deprecated overload. Those overloads call ViewDataBinding with
 * R.layout.activity_target_setting. The Impl subclass resolves the rows and passes them into the
 * protected constructor.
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

public abstract class ActivityTargetSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.caldatro.haylou.view.CommItemView itemCalorieTarget;

  @NonNull
  public final com.caldatro.haylou.view.CommItemView itemExerciseTarget;

  @NonNull
  public final com.caldatro.haylou.view.CommItemView itemStepTarget;

  /**
   * Rows arrive in field-name order: calorie, exercise, step. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityTargetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.CommItemView itemCalorieTarget,
      com.caldatro.haylou.view.CommItemView itemExerciseTarget,
      com.caldatro.haylou.view.CommItemView itemStepTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalorieTarget = itemCalorieTarget;
    this.itemExerciseTarget = itemExerciseTarget;
    this.itemStepTarget = itemStepTarget;
  }

  @NonNull
  public static ActivityTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable; attachToRoot decides whether the new tree is added to it.
    return ViewDataBinding.<ActivityTargetSettingBinding>inflateInternal(inflater, R.layout.activity_target_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTargetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityTargetSettingBinding>inflateInternal(inflater, R.layout.activity_target_setting, null, false, component);
  }

  public static ActivityTargetSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTargetSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so view should come from activity_target_setting.
    return (ActivityTargetSettingBinding)bind(component, view, R.layout.activity_target_setting);
  }
}
