/*
 * Exposes the three views of the item_msg_notify layout as typed fields and offers static
 * factories that inflate that layout or wrap a view already inflated from it. Each factory ends in
 * the data binding library, which returns the concrete subclass for the layout id with the fields
 * filled, so callers use cb, ivIcon and tvName without id lookups.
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

public abstract class ItemMsgNotifyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Receives views the subclass has already located; the local field count passes to the base
   * unchanged.
   */
  protected ItemMsgNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cb,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the new
    // view is also added to it.
    return ViewDataBinding.<ItemMsgNotifyBinding>inflateInternal(inflater, R.layout.item_msg_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's layout_ attributes are dropped, since nothing can turn them into
    // layout parameters.
    return ViewDataBinding.<ItemMsgNotifyBinding>inflateInternal(inflater, R.layout.item_msg_notify, null, false, component);
  }

  public static ItemMsgNotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMsgNotifyBinding)bind(component, view, R.layout.item_msg_notify);
  }
}
