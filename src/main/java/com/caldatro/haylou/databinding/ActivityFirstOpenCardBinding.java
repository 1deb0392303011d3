/*
 * Typed handle onto the activity_first_open_card layout, exposing a Button and an ImageView, with
 * factories that inflate the layout or adopt an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The variants without a component pass DataBindingUtil's default component,
 * which may be null.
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

public abstract class ActivityFirstOpenCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOpen;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * btnOpen and ivBack are fixed here from views the subclass already found, and they stay
   * unchanged afterward.
   */
  protected ActivityFirstOpenCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnOpen,
      android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActivityFirstOpenCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstOpenCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirstOpenCardBinding>inflateInternal(inflater, R.layout.activity_first_open_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirstOpenCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root is null and the attach flag is false, so the caller must
    // add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFirstOpenCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirstOpenCardBinding>inflateInternal(inflater, R.layout.activity_first_open_card, null, false, component);
  }

  public static ActivityFirstOpenCardBinding bind(@NonNull View view) {
    // Only valid for a view inflated from activity_first_open_card, since the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFirstOpenCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFirstOpenCardBinding)bind(component, view, R.layout.activity_first_open_card);
  }
}
