/*
 * Gives typed access to the ivBlue image and the tvBlueName, tvMac and tvTypeName text views of
 * the item_select_device layout, and creates instances by inflating that layout or by binding to
 * an already inflated tree. The short overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding with R.layout.item_select_device.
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

public abstract class ItemSelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBlue;

  @NonNull
  public final android.widget.TextView tvBlueName;

  @NonNull
  public final android.widget.TextView tvMac;

  @NonNull
  public final android.widget.TextView tvTypeName;

  /**
   * A subclass passes the views it found in the inflated tree in this order; the count tells the
   * base class how many observable fields it watches.
   */
  protected ItemSelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBlue,
      android.widget.TextView tvBlueName,
      android.widget.TextView tvMac,
      android.widget.TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBlue = ivBlue;
    this.tvBlueName = tvBlueName;
    this.tvMac = tvMac;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding so the returned object is the binding class registered for
    // this layout id; attachToRoot only matters with a non-null root.
    return ViewDataBinding.<ItemSelectDeviceBinding>inflateInternal(inflater, R.layout.item_select_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root element are not applied and the view
    // comes back unattached.
    return ViewDataBinding.<ItemSelectDeviceBinding>inflateInternal(inflater, R.layout.item_select_device, null, false, component);
  }

  public static ItemSelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectDeviceBinding)bind(component, view, R.layout.item_select_device);
  }
}
