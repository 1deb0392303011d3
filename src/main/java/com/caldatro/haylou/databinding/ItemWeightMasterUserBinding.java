/*
 * Gives typed access to the avatar image and user-name text of the item_weight_master_user layout,
 * and creates instances by inflating it or by binding to a tree inflated from it. Overloads
 * without a component pass DataBindingUtil's default component to their deprecated counterparts,
 * which call ViewDataBinding's inflateInternal or bind with this layout id.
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

public abstract class ItemWeightMasterUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWeightMasterAvatar;

  @NonNull
  public final android.widget.TextView tvWeightMasterUserName;

  /**
   * A subclass passes the avatar image first and the name text second; the count is how many
   * observable fields the base class tracks.
   */
  protected ItemWeightMasterUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWeightMasterAvatar,
      android.widget.TextView tvWeightMasterUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeightMasterAvatar = ivWeightMasterAvatar;
    this.tvWeightMasterUserName = tvWeightMasterUserName;
  }

  @NonNull
  public static ItemWeightMasterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightMasterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the new view takes its layout parameters from it, and attachToRoot also
    // adds it as a child.
    return ViewDataBinding.<ItemWeightMasterUserBinding>inflateInternal(inflater, R.layout.item_weight_master_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeightMasterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightMasterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWeightMasterUserBinding>inflateInternal(inflater, R.layout.item_weight_master_user, null, false, component);
  }

  public static ItemWeightMasterUserBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an item_weight_master_user tree for
    // the cast in the overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeightMasterUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWeightMasterUserBinding)bind(component, view, R.layout.item_weight_master_user);
  }
}
