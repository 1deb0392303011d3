/*
 * Abstract binding for the message-notification settings layout, exposing a CheckBox, a
 * LinearLayout, a RecyclerView and a TextView as public final fields set once by the constructor.
 * The static inflate and bind overloads all end in ViewDataBinding calls with
 * R.layout.activity_msg_notify_setting. The overloads without a component argument fill in
 * DataBindingUtil's default component. Callers get a subclass instance whose fields already point
 * at the inflated views.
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

public abstract class ActivityMsgNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSwitch;

  @NonNull
  public final android.widget.LinearLayout layoutMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * The subclass calls this with views already cast from its bindings array; the parameter order
   * here, not the layout order, decides which slot ends up in which field.
   */
  protected ActivityMsgNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSwitch,
      android.widget.LinearLayout layoutMore,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitch = cbSwitch;
    this.layoutMore = layoutMore;
    this.list = list;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityMsgNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMsgNotifySettingBinding>inflateInternal(inflater, R.layout.activity_msg_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with no parent and no attachment, so the caller must
    // add the returned root to a hierarchy itself.
    return ViewDataBinding.<ActivityMsgNotifySettingBinding>inflateInternal(inflater, R.layout.activity_msg_notify_setting, null, false, component);
  }

  public static ActivityMsgNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMsgNotifySettingBinding)bind(component, view, R.layout.activity_msg_notify_setting);
  }
}
