/*
 * Holds the two arrow ImageViews and the date TextView of the include_date_switch layout as final
 * fields, and provides static inflate and bind factories for it. Factories without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those
 * overloads pass the layout id to the library's inflateInternal or bind.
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

public abstract class IncludeDateSwitchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivNext;

  @NonNull
  public final android.widget.ImageView ivPrevious;

  @NonNull
  public final android.widget.TextView tvDate;

  /**
   * Parameters are in alphabetical field order (ivNext, ivPrevious, tvDate) and are assigned by
   * position. A subclass must pass views in this order, not in layout order.
   */
  protected IncludeDateSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivNext,
      android.widget.ImageView ivPrevious,
      android.widget.TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tvDate = tvDate;
  }

  @NonNull
  public static IncludeDateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeDateSwitchBinding>inflateInternal(inflater, R.layout.include_date_switch, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDateSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDateSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false are passed, so the returned root is detached and must be added to a view
    // hierarchy by the caller.
    return ViewDataBinding.<IncludeDateSwitchBinding>inflateInternal(inflater, R.layout.include_date_switch, null, false, component);
  }

  public static IncludeDateSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDateSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from include_date_switch.
    return (IncludeDateSwitchBinding)bind(component, view, R.layout.include_date_switch);
  }
}
