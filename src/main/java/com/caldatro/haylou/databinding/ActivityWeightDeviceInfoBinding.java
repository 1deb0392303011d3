package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

/**
 * Binding for R.layout.activity_weight_device_info. The layout declares no variables, so there is
 * no vm or setter, only the five views with ids.
 */
public abstract class ActivityWeightDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeightDeviceTop;

  @NonNull
  public final AppCompatImageView ivWeightDevice;

  @NonNull
  public final AppCompatTextView tvDeviceMac;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final TextView tvUnbindWeight;

  /**
   * _localFieldCount is 0 here because nothing observable is tracked.
   */
  protected ActivityWeightDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clWeightDeviceTop, AppCompatImageView ivWeightDevice,
      AppCompatTextView tvDeviceMac, AppCompatTextView tvDeviceName, TextView tvUnbindWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeightDeviceTop = clWeightDeviceTop;
    this.ivWeightDevice = ivWeightDevice;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvUnbindWeight = tvUnbindWeight;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate. root supplies the layout params, and
   * attachToRoot also adds the view to it.
   */
  @NonNull
  public static ActivityWeightDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_weight_device_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout params are set and nothing is attached.
   */
  @NonNull
  public static ActivityWeightDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_weight_device_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_weight_device_info layout.
   */
  public static ActivityWeightDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWeightDeviceInfoBinding)bind(component, view, R.layout.activity_weight_device_info);
  }
}
