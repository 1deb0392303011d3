/*
 * Typed handle for the item_device_watch_item layout. It holds an ImageView, a CheckBox and three
 * TextViews as final fields, plus a bindable WatchItemEnum item type. Instances come from inflate
 * with R.layout.item_device_watch_item or from bind on an existing view, and the overloads without
 * a component use DataBindingUtil's default. The type is read through getItemType here and written
 * through the abstract setItemType, which the subclass implements.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ItemDeviceWatchItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.CheckBox switcher;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvValue;

  @NonNull
  public final android.widget.TextView tvValue1;

  @Bindable
  protected com.caldatro.haylou.ui.device.watch.WatchItemEnum mItemType;

  /**
   * The order is ivIcon, switcher, tvName, tvValue, tvValue1, and the subclass passes slots 1, 5,
   * 2, 4 and 3 to line them up.
   */
  protected ItemDeviceWatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.CheckBox switcher,
      android.widget.TextView tvName,
      android.widget.TextView tvValue,
      android.widget.TextView tvValue1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.switcher = switcher;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.tvValue1 = tvValue1;
  }

  /**
   * Implemented by the subclass, which assigns mItemType.
   */
  public abstract void setItemType(@Nullable com.caldatro.haylou.ui.device.watch.WatchItemEnum itemType);

  @Nullable
  public com.caldatro.haylou.ui.device.watch.WatchItemEnum getItemType() {
    // Null until a type is set through setItemType or through setVariable.
    return mItemType;
  }

  @NonNull
  public static ItemDeviceWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceWatchItemBinding>inflateInternal(inflater, R.layout.item_device_watch_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceWatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceWatchItemBinding>inflateInternal(inflater, R.layout.item_device_watch_item, null, false, component);
  }

  public static ItemDeviceWatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceWatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDeviceWatchItemBinding)bind(component, view, R.layout.item_device_watch_item);
  }
}
