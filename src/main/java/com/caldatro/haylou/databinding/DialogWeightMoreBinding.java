/*
 * Declares the typed view fields for the weight-more dialog layout and the static entry points
 * that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_weight_more, and each bind overload wraps an existing view tree of that layout.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies the views through the protected constructor.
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

public abstract class DialogWeightMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWeightSave;

  @NonNull
  public final android.widget.TextView tvDeviceInfo;

  @NonNull
  public final android.widget.TextView tvUnitManager;

  @NonNull
  public final android.widget.TextView tvUserManager;

  @NonNull
  public final android.widget.TextView tvWeightMsgCount;

  /**
   * The subclass passes the views already cast, in this parameter order. The fields are assigned
   * once and are final, so they cannot be swapped after construction.
   */
  protected DialogWeightMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clWeightSave,
      android.widget.TextView tvDeviceInfo,
      android.widget.TextView tvUnitManager,
      android.widget.TextView tvUserManager,
      android.widget.TextView tvWeightMsgCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeightSave = clWeightSave;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvUnitManager = tvUnitManager;
    this.tvUserManager = tvUserManager;
    this.tvWeightMsgCount = tvWeightMsgCount;
  }

  @NonNull
  public static DialogWeightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static DialogWeightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWeightMoreBinding>inflateInternal(inflater, R.layout.dialog_weight_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWeightMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWeightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWeightMoreBinding>inflateInternal(inflater, R.layout.dialog_weight_more, null, false, component);
  }

  public static DialogWeightMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of a dialog_weight_more tree, and the library's result is
   * cast to this type.
   */
  @Deprecated
  public static DialogWeightMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWeightMoreBinding)bind(component, view, R.layout.dialog_weight_more);
  }
}
