/*
 * Exposes the single TextView of the include_home_top_layout layout as a final field. It provides
 * static factories that inflate the layout or bind an existing view of it. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * take one. Those overloads pass the layout id to inflateInternal or ViewDataBinding.bind.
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

public abstract class IncludeHomeTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDeviceState;

  /**
   * Only the one view is handed in. _localFieldCount is how many observable fields the binding
   * watches, and the subclass passes 0.
   */
  protected IncludeHomeTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDeviceState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceState = tvDeviceState;
  }

  @NonNull
  public static IncludeHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeHomeTopLayoutBinding>inflateInternal(inflater, R.layout.include_home_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent and not attached, so the caller must add the root to
    // a hierarchy.
    return ViewDataBinding.<IncludeHomeTopLayoutBinding>inflateInternal(inflater, R.layout.include_home_top_layout, null, false, component);
  }

  public static IncludeHomeTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHomeTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from this layout.
    return (IncludeHomeTopLayoutBinding)bind(component, view, R.layout.include_home_top_layout);
  }
}
