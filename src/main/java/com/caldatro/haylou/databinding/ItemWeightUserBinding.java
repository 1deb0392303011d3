/*
 * Gives typed fields for the three id'd views of the item_weight_user layout, which are one
 * ImageView and two TextViews. It also offers static factories that either inflate that layout or
 * attach a binding to a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_weight_user, and the overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent(). A concrete subclass looks the views up
 * and hands them to the protected constructor, so the final fields are set once.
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

public abstract class ItemWeightUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWeightAvatar;

  @NonNull
  public final android.widget.TextView tvRightDel;

  @NonNull
  public final android.widget.TextView tvWeightUserName;

  protected ItemWeightUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWeightAvatar,
      android.widget.TextView tvRightDel,
      android.widget.TextView tvWeightUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeightAvatar = ivWeightAvatar;
    this.tvRightDel = tvRightDel;
    this.tvWeightUserName = tvWeightUserName;
  }

  @NonNull
  public static ItemWeightUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWeightUserBinding>inflateInternal(inflater, R.layout.item_weight_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeightUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no parent, the returned root view carries no parent layout parameters, and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ItemWeightUserBinding>inflateInternal(inflater, R.layout.item_weight_user, null, false, component);
  }

  public static ItemWeightUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeightUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_weight_user.
    return (ItemWeightUserBinding)bind(component, view, R.layout.item_weight_user);
  }
}
