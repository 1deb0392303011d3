/*
 * Typed handle for the item_device_watch layout, with no view fields. Inflating and binding both
 * resolve to ViewDataBinding with R.layout.item_device_watch, and the shorter overloads fill in
 * DataBindingUtil's default component. The subclass in the same package provides the constructor
 * arguments.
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

public abstract class ItemDeviceWatchBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observable fields the binding watches; the subclass
   * passes zero.
   */
  protected ItemDeviceWatchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDeviceWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ItemDeviceWatchBinding>inflateInternal(inflater, R.layout.item_device_watch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceWatchBinding>inflateInternal(inflater, R.layout.item_device_watch, null, false, component);
  }

  public static ItemDeviceWatchBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_device_watch instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceWatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceWatchBinding)bind(component, view, R.layout.item_device_watch);
  }
}
