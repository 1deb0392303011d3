/*
 * Typed access to dialog_time_picker: cancel and submit images, two StringScrollPicker views for
 * hour and minute, a unit label and a title. The static inflate overloads create the view tree,
 * and bind wraps an existing one. Each resolves R.layout.dialog_time_picker through a
 * ViewDataBinding helper, and the shorter overloads fill in DataBindingUtil's default component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.scrollpick.StringScrollPicker;

public abstract class DialogTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final StringScrollPicker pickerHour;

  @NonNull
  public final StringScrollPicker pickerMin;

  @NonNull
  public final TextView tvOptionsUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order alone keeps same-typed views apart. pickerHour and pickerMin share a type,
   * as do tvOptionsUnit and tvTitle, so a swap would still compile.
   */
  protected DialogTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivSubmit, StringScrollPicker pickerHour,
      StringScrollPicker pickerMin, TextView tvOptionsUnit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivSubmit = ivSubmit;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.tvOptionsUnit = tvOptionsUnit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, not attached.
    return ViewDataBinding.<DialogTimePickerBinding>inflateInternal(inflater, R.layout.dialog_time_picker, null, false, component);
  }

  @NonNull
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<DialogTimePickerBinding>inflateInternal(inflater, R.layout.dialog_time_picker, root, attachToRoot, component);
  }

  public static DialogTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for dialog_time_picker, so the view must come from that layout.
    return (DialogTimePickerBinding)bind(component, view, R.layout.dialog_time_picker);
  }
}
