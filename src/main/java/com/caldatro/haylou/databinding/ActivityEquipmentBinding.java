/*
 * Exposes a TextView named addDevice and a RecyclerView from R.layout.activity_equipment as public
 * final fields. The protected constructor sets them once from views a subclass has already found.
 * The inflate overloads create the tree from the layout and the bind overloads wrap an inflated
 * view; those without a component argument use the default one and delegate.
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

public abstract class ActivityEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addDevice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerV;

  /**
   * The TextView comes before the RecyclerView; a subclass must pass them in this order.
   */
  protected ActivityEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addDevice,
      androidx.recyclerview.widget.RecyclerView recyclerV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.recyclerV = recyclerV;
  }

  @NonNull
  public static ActivityEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root before being returned.
    return ViewDataBinding.<ActivityEquipmentBinding>inflateInternal(inflater, R.layout.activity_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivityEquipmentBinding>inflateInternal(inflater, R.layout.activity_equipment, null, false, component);
  }

  public static ActivityEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEquipmentBinding)bind(component, view, R.layout.activity_equipment);
  }
}
