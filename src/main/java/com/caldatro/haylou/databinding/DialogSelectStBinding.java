/*
 * Holds this dialog's submit icon and title as final fields and creates bindings for
 * R.layout.dialog_select_st. Inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which call ViewDataBinding with
 * the fixed layout id; the concrete subclass finds the two views and calls the protected
 * constructor.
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

public abstract class DialogSelectStBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSubmit;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores the two views once; the base class keeps the component, root and observed field count.
   */
  protected DialogSelectStBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSubmit,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSubmit = ivSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSelectStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; the binding for the inflated root is
    // returned either way.
    return ViewDataBinding.<DialogSelectStBinding>inflateInternal(inflater, R.layout.dialog_select_st, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectStBinding>inflateInternal(inflater, R.layout.dialog_select_st, null, false, component);
  }

  public static DialogSelectStBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectStBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from R.layout.dialog_select_st, cast to this type.
    return (DialogSelectStBinding)bind(component, view, R.layout.dialog_select_st);
  }
}
