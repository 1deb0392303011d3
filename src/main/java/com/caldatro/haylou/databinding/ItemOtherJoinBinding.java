/*
 * Gives typed access to the icon image and name text views of the item_other_join layout, and
 * builds an instance either by inflating that layout or by binding to a view tree already inflated
 * from it. The overloads without a component argument pass DataBindingUtil's default component on
 * to the deprecated overloads, which do the work through ViewDataBinding.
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

public abstract class ItemOtherJoinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * A subclass supplies the views it located in the inflated tree; the count tells the base class
   * how many observable fields to track.
   */
  protected ItemOtherJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemOtherJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the new view is returned detached.
    return ViewDataBinding.<ItemOtherJoinBinding>inflateInternal(inflater, R.layout.item_other_join, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtherJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOtherJoinBinding>inflateInternal(inflater, R.layout.item_other_join, null, false, component);
  }

  public static ItemOtherJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherJoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOtherJoinBinding)bind(component, view, R.layout.item_other_join);
  }
}
