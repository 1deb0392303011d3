/*
 * Holds typed references to the views of the activity_time_format layout, which are two
 * FrameLayout rows, two RadioButtons and two TextViews, plus an EquipmentItemVm variable. The
 * static inflate overloads create that layout, and the bind overloads wrap a view that is already
 * inflated. Both routes go through ViewDataBinding, and the overloads without a component argument
 * fill in the default DataBindingComponent. A subclass looks up the views, passes them to the
 * protected constructor and supplies setVm.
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

public abstract class ActivityTimeFormatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutAuto;

  @NonNull
  public final FrameLayout layoutManual;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @Bindable
  protected EquipmentItemVm mVm;

  /**
   * Takes views the subclass has already looked up. _localFieldCount goes to ViewDataBinding
   * unchanged as the number of observed local fields.
   */
  protected ActivityTimeFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutAuto, FrameLayout layoutManual, RadioButton rbAuto, RadioButton rbManual,
      TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAuto = layoutAuto;
    this.layoutManual = layoutManual;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  public abstract void setVm(@Nullable EquipmentItemVm vm);

  @Nullable
  public EquipmentItemVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_time_format under root, attaching it only when
    // attachToRoot is true, and returns the binding built for that layout.
    return ViewDataBinding.<ActivityTimeFormatBinding>inflateInternal(inflater, R.layout.activity_time_format, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false create the view detached, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<ActivityTimeFormatBinding>inflateInternal(inflater, R.layout.activity_time_format, null, false, component);
  }

  public static ActivityTimeFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeFormatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_time_format layout.
    return (ActivityTimeFormatBinding)bind(component, view, R.layout.activity_time_format);
  }
}
