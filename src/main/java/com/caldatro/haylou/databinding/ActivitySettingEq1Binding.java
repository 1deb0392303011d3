/*
 * Offers inflate and bind entry points for the activity_setting_eq1 layout, with no view fields
 * and no variables. Every overload passes this layout id to ViewDataBinding. The object returned
 * is only useful for reaching its root view and the base binding methods.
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

public abstract class ActivitySettingEq1Binding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, because there are no view fields to store.
   */
  protected ActivitySettingEq1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; with attachToRoot true the inflated tree is added to root.
   */
  @NonNull
  public static ActivitySettingEq1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes activity_setting_eq1 to ViewDataBinding, which inflates it and returns the binding for
   * it.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingEq1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingEq1Binding>inflateInternal(inflater, R.layout.activity_setting_eq1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view.
   */
  @NonNull
  public static ActivitySettingEq1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingEq1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingEq1Binding>inflateInternal(inflater, R.layout.activity_setting_eq1, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_setting_eq1, using the default component.
   */
  public static ActivitySettingEq1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind finds the binding for this layout id; the result is cast to this class.
   */
  @Deprecated
  public static ActivitySettingEq1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingEq1Binding)bind(component, view, R.layout.activity_setting_eq1);
  }
}
