/*
 * Gives typed access to the item_ble_eq layout and exposes its one id-bearing view, the tvEq
 * TextView, as a final field. Two of the inflate overloads and one bind overload fill in
 * DataBindingUtil's default component and delegate to their deprecated twins. Those pass
 * R.layout.item_ble_eq to ViewDataBinding. The subclass constructor supplies tvEq after mapping
 * the view tree.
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

public abstract class ItemBleEqBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvEq;

  protected ItemBleEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvEq) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned, so callers can keep the reference for the binding's
    // whole lifetime.
    this.tvEq = tvEq;
  }

  @NonNull
  public static ItemBleEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBleEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBleEqBinding>inflateInternal(inflater, R.layout.item_ble_eq, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBleEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBleEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemBleEqBinding>inflateInternal(inflater, R.layout.item_ble_eq, null, false, component);
  }

  public static ItemBleEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBleEqBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBleEqBinding)bind(component, view, R.layout.item_ble_eq);
  }
}
