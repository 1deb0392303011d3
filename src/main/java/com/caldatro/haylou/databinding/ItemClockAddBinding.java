/*
 * Gives typed access to the weekday text view of the clock-add item layout and holds one bindable
 * EquipmentItemVm. Instances come from the static inflate and bind methods, which either inflate
 * R.layout.item_clock_add or wrap an existing view of it. The non-deprecated overloads pass the
 * default binding component to the deprecated ones, and ItemClockAddBindingImpl provides the
 * constructor arguments and setVm.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.equipment.EquipmentItemVm;

public abstract class ItemClockAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWeekday;

  /**
   * Set through setVm in the subclass and returned as stored by getVm, null included.
   */
  @Bindable
  protected EquipmentItemVm mVm;

  protected ItemClockAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWeekday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeekday = tvWeekday;
  }

  public abstract void setVm(@Nullable EquipmentItemVm vm);

  @Nullable
  public EquipmentItemVm getVm() {
    return mVm;
  }

  @NonNull
  public static ItemClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClockAddBinding>inflateInternal(inflater, R.layout.item_clock_add, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the new root view has no layout parameters from
    // a parent.
    return ViewDataBinding.<ItemClockAddBinding>inflateInternal(inflater, R.layout.item_clock_add, null, false, component);
  }

  @NonNull
  public static ItemClockAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClockAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_clock_add.
    return (ItemClockAddBinding)bind(component, view, R.layout.item_clock_add);
  }
}
