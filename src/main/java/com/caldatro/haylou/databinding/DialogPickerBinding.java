/*
 * Declares typed fields for the dialog_picker layout. These are cancel and submit ImageViews, a
 * title LinearLayout, a StringScrollPicker, and title, bottom-title and unit TextViews. Callers
 * get an instance through the static inflate or bind methods. Overloads without a component fill
 * in DataBindingUtil's default and forward to deprecated ones that hand R.layout.dialog_picker to
 * ViewDataBinding.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.scrollpick.StringScrollPicker;

public abstract class DialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final LinearLayout llCenterTitle;

  @NonNull
  public final StringScrollPicker picker;

  @NonNull
  public final TextView tvOptionsUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottom;

  /**
   * Parameters follow alphabetical field order. A subclass that passes tvTitle and tvTitleBottom
   * swapped would compile, since both are TextViews, but would wire the wrong views.
   */
  protected DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivSubmit, LinearLayout llCenterTitle,
      StringScrollPicker picker, TextView tvOptionsUnit, TextView tvTitle, TextView tvTitleBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivSubmit = ivSubmit;
    this.llCenterTitle = llCenterTitle;
    this.picker = picker;
    this.tvOptionsUnit = tvOptionsUnit;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree stays detached.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, null, false, component);
  }

  public static DialogPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_picker; the cast assumes that layout.
    return (DialogPickerBinding)bind(component, view, R.layout.dialog_picker);
  }
}
