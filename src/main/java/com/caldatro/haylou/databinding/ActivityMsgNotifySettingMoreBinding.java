/*
 * Abstract binding for the additional notification-settings layout, whose single exposed view is a
 * RecyclerView in the public final field list. The inflate overloads without a component delegate
 * to the deprecated ones with DataBindingUtil's default component. Those inflate
 * R.layout.activity_msg_notify_setting_more through inflateInternal, while bind wraps a view that
 * is already inflated.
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

public abstract class ActivityMsgNotifySettingMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  /**
   * The list argument comes from slot 1 of the subclass's bindings array, already cast to
   * RecyclerView.
   */
  protected ActivityMsgNotifySettingMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static ActivityMsgNotifySettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgNotifySettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityMsgNotifySettingMoreBinding>inflateInternal(inflater, R.layout.activity_msg_notify_setting_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgNotifySettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgNotifySettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMsgNotifySettingMoreBinding>inflateInternal(inflater, R.layout.activity_msg_notify_setting_more, null, false, component);
  }

  public static ActivityMsgNotifySettingMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgNotifySettingMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the matching concrete class, and the cast then narrows
    // the result.
    return (ActivityMsgNotifySettingMoreBinding)bind(component, view, R.layout.activity_msg_notify_setting_more);
  }
}
