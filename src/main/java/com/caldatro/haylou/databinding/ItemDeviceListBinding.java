/*
 * Exposes the views of the device list item as typed fields and holds one bindable
 * EquipmentItemVm. The views are four BatteryView widgets, two image views and five text views.
 * The static inflate and bind overloads create an instance either by inflating
 * R.layout.item_device_list or by wrapping a view already inflated from it. Overloads without a
 * component pass the default binding component to their deprecated counterparts, and a subclass
 * provides the views and implements setVm.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.equipment.EquipmentItemVm;
import com.caldatro.haylou.view.BatteryView;

public abstract class ItemDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView barBox;

  @NonNull
  public final BatteryView barLeft;

  @NonNull
  public final BatteryView barRight;

  @NonNull
  public final BatteryView bvWatch;

  @NonNull
  public final ImageView iBSelect;

  @NonNull
  public final ImageView ivHandler;

  @NonNull
  public final TextView tvBlueName;

  @NonNull
  public final TextView tvBoxShow;

  @NonNull
  public final TextView tvLectricRight;

  @NonNull
  public final TextView tvWatchBattery;

  @NonNull
  public final TextView tveLectricleft;

  /**
   * Written by setVm in a subclass and returned as stored by getVm, null included.
   */
  @Bindable
  protected EquipmentItemVm mVm;

  /**
   * Each view argument is stored in the field of the same name. The parent constructor receives
   * the binding component, the root view and the count of observed local fields.
   */
  protected ItemDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryView barBox, BatteryView barLeft, BatteryView barRight, BatteryView bvWatch,
      ImageView iBSelect, ImageView ivHandler, TextView tvBlueName, TextView tvBoxShow,
      TextView tvLectricRight, TextView tvWatchBattery, TextView tveLectricleft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barBox = barBox;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.bvWatch = bvWatch;
    this.iBSelect = iBSelect;
    this.ivHandler = ivHandler;
    this.tvBlueName = tvBlueName;
    this.tvBoxShow = tvBoxShow;
    this.tvLectricRight = tvLectricRight;
    this.tvWatchBattery = tvWatchBattery;
    this.tveLectricleft = tveLectricleft;
  }

  public abstract void setVm(@Nullable EquipmentItemVm vm);

  @Nullable
  public EquipmentItemVm getVm() {
    return mVm;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, null, false, component);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_device_list.
    return (ItemDeviceListBinding)bind(component, view, R.layout.item_device_list);
  }
}
