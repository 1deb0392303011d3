/*
 * Gives typed access to the include_target_setting_layout layout through four inflate overloads
 * and two bind overloads. The short overloads pass DataBindingUtil's default component to the
 * longer ones, which hand R.layout.include_target_setting_layout to ViewDataBinding, so every path
 * ends in inflateInternal or the base bind. No views are exposed as fields, and the concrete
 * subclass supplies the rebind logic.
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

public abstract class IncludeTargetSettingLayoutBinding extends ViewDataBinding {
  /**
   * Protected so that only a subclass can create it; the subclass here passes the root view and a
   * local field count of zero.
   */
  protected IncludeTargetSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeTargetSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTargetSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout parameters, and when attachToRoot is true the view
    // is also added to root.
    return ViewDataBinding.<IncludeTargetSettingLayoutBinding>inflateInternal(inflater, R.layout.include_target_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTargetSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTargetSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // parameters; the caller must add the returned root to a container itself.
    return ViewDataBinding.<IncludeTargetSettingLayoutBinding>inflateInternal(inflater, R.layout.include_target_setting_layout, null, false, component);
  }

  public static IncludeTargetSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTargetSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build for the view, and the cast
    // narrows its result to this type.
    return (IncludeTargetSettingLayoutBinding)bind(component, view, R.layout.include_target_setting_layout);
  }
}
