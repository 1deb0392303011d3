/*
 * Exposes the remove card loading screen's back image, ProgressBar and title text as final fields,
 * with static inflate and bind methods for the activity_remove_card_loading layout. The overloads
 * that take no component pass DataBindingUtil's default one to the deprecated overloads, which
 * call inflateInternal or bind with that layout id.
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

public abstract class ActivityRemoveCardLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  @NonNull
  public final android.widget.TextView tvCardTitle;

  protected ActivityRemoveCardLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ProgressBar progressbar,
      android.widget.TextView tvCardTitle) {
    // The views are stored once after the superclass is set up and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.progressbar = progressbar;
    this.tvCardTitle = tvCardTitle;
  }

  @NonNull
  public static ActivityRemoveCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form; attachToRoot chooses between adding the tree to root and using root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoveCardLoadingBinding>inflateInternal(inflater, R.layout.activity_remove_card_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoveCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the tree is inflated unattached.
    return ViewDataBinding.<ActivityRemoveCardLoadingBinding>inflateInternal(inflater, R.layout.activity_remove_card_loading, null, false, component);
  }

  public static ActivityRemoveCardLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoveCardLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view against activity_remove_card_loading.
    return (ActivityRemoveCardLoadingBinding)bind(component, view, R.layout.activity_remove_card_loading);
  }
}
