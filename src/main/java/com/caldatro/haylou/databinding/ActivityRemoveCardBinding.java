/*
 * Holds the remove card screen's button, two images and two texts as final fields and offers
 * static inflate and bind methods for the activity_remove_card layout. Each overload without a
 * component fills in DataBindingUtil's default component and forwards to its deprecated twin;
 * those call inflateInternal or bind with the layout id. The subclass supplies the cast views
 * through the protected constructor.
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

public abstract class ActivityRemoveCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRemove;

  @NonNull
  public final android.widget.ImageView ivCardType;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvAgree;

  @NonNull
  public final android.widget.TextView tvEnabled;

  /**
   * Parameters come in a fixed order that the subclass must match when passing its array slots.
   */
  protected ActivityRemoveCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRemove,
      android.widget.ImageView ivCardType,
      android.widget.ImageView ivSelect,
      android.widget.TextView tvAgree,
      android.widget.TextView tvEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.ivCardType = ivCardType;
    this.ivSelect = ivSelect;
    this.tvAgree = tvAgree;
    this.tvEnabled = tvEnabled;
  }

  @NonNull
  public static ActivityRemoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_remove_card; attachToRoot true adds the tree to root, false uses root only
    // for layout parameters.
    return ViewDataBinding.<ActivityRemoveCardBinding>inflateInternal(inflater, R.layout.activity_remove_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and leaves attaching to the caller.
    return ViewDataBinding.<ActivityRemoveCardBinding>inflateInternal(inflater, R.layout.activity_remove_card, null, false, component);
  }

  public static ActivityRemoveCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoveCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The found or created binding for view is cast to this type.
    return (ActivityRemoveCardBinding)bind(component, view, R.layout.activity_remove_card);
  }
}
