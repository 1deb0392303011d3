/*
 * Exposes two TextViews of R.layout.activity_fb_type as public final fields, stored once by the
 * protected constructor from views a subclass has found. The inflate overloads create the tree
 * from the layout and the bind overloads wrap an inflated view; overloads without a component use
 * the default one and delegate.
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

public abstract class ActivityFbTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTypeDisconnect;

  @NonNull
  public final android.widget.TextView tvTypeOther;

  /**
   * tvTypeDisconnect is the first view parameter and tvTypeOther the second; both are TextViews,
   * so swapped arguments would still compile.
   */
  protected ActivityFbTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTypeDisconnect,
      android.widget.TextView tvTypeOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTypeDisconnect = tvTypeDisconnect;
    this.tvTypeOther = tvTypeOther;
  }

  @NonNull
  public static ActivityFbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attachToRoot pass through, letting the caller choose whether the tree is attached
    // to root.
    return ViewDataBinding.<ActivityFbTypeBinding>inflateInternal(inflater, R.layout.activity_fb_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFbTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFbTypeBinding>inflateInternal(inflater, R.layout.activity_fb_type, null, false, component);
  }

  public static ActivityFbTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFbTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found on the view for this layout id to this type.
    return (ActivityFbTypeBinding)bind(component, view, R.layout.activity_fb_type);
  }
}
