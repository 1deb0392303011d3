/*
 * Typed handle onto activity_haylou_key, exposing a back ImageView and two RelativeLayout rows,
 * with static factories to inflate the layout or bind an existing view. All inflate overloads
 * route to ViewDataBinding.inflateInternal, and both bind overloads route to ViewDataBinding.bind,
 * with R.layout.activity_haylou_key. Where no component is given, DataBindingUtil's default
 * component is used.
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

public abstract class ActivityHaylouKeyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.RelativeLayout rlyrAdd;

  @NonNull
  public final android.widget.RelativeLayout rlyrCopy;

  /**
   * The views are stored once and never reassigned; the subclass's casts must follow this
   * parameter order of ivBack, rlyrAdd, rlyrCopy.
   */
  protected ActivityHaylouKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.RelativeLayout rlyrAdd,
      android.widget.RelativeLayout rlyrCopy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlyrAdd = rlyrAdd;
    this.rlyrCopy = rlyrCopy;
  }

  @NonNull
  public static ActivityHaylouKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHaylouKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHaylouKeyBinding>inflateInternal(inflater, R.layout.activity_haylou_key, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHaylouKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, because the root is null and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHaylouKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHaylouKeyBinding>inflateInternal(inflater, R.layout.activity_haylou_key, null, false, component);
  }

  public static ActivityHaylouKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHaylouKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_haylou_key, since the cast assumes the base bind returns
    // this type.
    return (ActivityHaylouKeyBinding)bind(component, view, R.layout.activity_haylou_key);
  }
}
