/*
 * Gives typed access to the five views of activity_heartrate_check and holds a bindable
 * EquipmentItemVm whose setter a subclass implements. The static inflate overloads route through
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that
 * already holds it. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.equipment.EquipmentItemVm;

/**
 * View fields are final and assigned once in the constructor, in the order the subclass passes
 * them.
 */
public abstract class ActivityHeartrateCheckBinding extends ViewDataBinding {
  public final FrameLayout layoutAuto;

  public final FrameLayout layoutManual;

  public final RadioButton rbAuto;

  public final RadioButton rbManual;

  public final TextView tvDateDurtion;

  /**
   * Read back unchanged by getVm, so it is null until setVm stores a value.
   */
  @Bindable
  protected EquipmentItemVm mVm;

  protected ActivityHeartrateCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutAuto, FrameLayout layoutManual, RadioButton rbAuto,
      RadioButton rbManual, TextView tvDateDurtion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAuto = layoutAuto;
    this.layoutManual = layoutManual;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.tvDateDurtion = tvDateDurtion;
  }

  /**
   * Abstract, so the subclass decides what storing the vm does; this class only reads it.
   */
  public abstract void setVm(@Nullable EquipmentItemVm vm);

  @Nullable
  public EquipmentItemVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityHeartrateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartrateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged to inflateInternal.
    return ViewDataBinding.<ActivityHeartrateCheckBinding>inflateInternal(inflater, R.layout.activity_heartrate_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartrateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartrateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityHeartrateCheckBinding>inflateInternal(inflater, R.layout.activity_heartrate_check, null, false, component);
  }

  public static ActivityHeartrateCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartrateCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding found for the view is of this type.
    return (ActivityHeartrateCheckBinding)bind(component, view, R.layout.activity_heartrate_check);
  }
}
