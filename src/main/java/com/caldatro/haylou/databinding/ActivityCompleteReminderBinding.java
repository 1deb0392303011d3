/*
 * Exposes the two named views of the complete-reminder layout, a CheckBox and a TextView, and
 * offers static factories that inflate or bind that layout. The overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal or the superclass bind with R.layout.activity_complete_reminder. A concrete
 * subclass supplies the views through the protected constructor.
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

public abstract class ActivityCompleteReminderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSwitch;

  @NonNull
  public final android.widget.TextView tvSteps;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks and goes straight to
   * ViewDataBinding.
   */
  protected ActivityCompleteReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSwitch,
      android.widget.TextView tvSteps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitch = cbSwitch;
    // Both fields are final, so this constructor is the only place they can be set.
    this.tvSteps = tvSteps;
  }

  @NonNull
  public static ActivityCompleteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteReminderBinding>inflateInternal(inflater, R.layout.activity_complete_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompleteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached and without any parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteReminderBinding>inflateInternal(inflater, R.layout.activity_complete_reminder, null, false, component);
  }

  public static ActivityCompleteReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_complete_reminder layout.
    return (ActivityCompleteReminderBinding)bind(component, view, R.layout.activity_complete_reminder);
  }
}
