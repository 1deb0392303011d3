/*
 * Declares typed access to the notification setting layout: four public final views, plus the
 * static entry points that create or attach a binding for that layout. Each inflate form without a
 * component delegates to its deprecated twin with DataBindingUtil's default component, and that
 * twin passes the layout resource to ViewDataBinding.inflateInternal. bind wraps an already
 * inflated view instead. The concrete subclass supplies the views through the protected
 * constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.CommItemView;

public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommItemView itemMasterSwitch;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTips;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields to track;
   * the subclass shown passes 0.
   */
  protected ActivityNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommItemView itemMasterSwitch, LinearLayout layoutContainer,
      RecyclerView recyclerView, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMasterSwitch = itemMasterSwitch;
    this.layoutContainer = layoutContainer;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the view is inflated detached, and the caller must
    // add the binding's root to a hierarchy itself.
    return ViewDataBinding.<ActivityNotificationSettingBinding>inflateInternal(inflater, R.layout.activity_notification_setting, null, false, component);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationSettingBinding>inflateInternal(inflater, R.layout.activity_notification_setting, parent, attachToParent, component);
  }

  public static ActivityNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up a binding for the view against the activity_notification_setting layout id and
    // casts the result to this type.
    return (ActivityNotificationSettingBinding)bind(component, view, R.layout.activity_notification_setting);
  }
}
