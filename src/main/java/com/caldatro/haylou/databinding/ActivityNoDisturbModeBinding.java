/*
 * Abstract binding for the no-disturb-mode layout, exposing a CheckBox, a RecyclerView listRepeate
 * and two TextViews as public final fields. The protected constructor stores the views a subclass
 * passes in. The static inflate and bind overloads all target R.layout.activity_no_disturb_mode,
 * using DataBindingUtil's default component when none is given. Each result is the subclass
 * instance the library builds for that layout.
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

public abstract class ActivityNoDisturbModeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSwitch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRepeate;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvStartTime;

  /**
   * The four views are stored exactly as received, in parameter order, with _localFieldCount
   * forwarded to ViewDataBinding.
   */
  protected ActivityNoDisturbModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSwitch,
      androidx.recyclerview.widget.RecyclerView listRepeate,
      android.widget.TextView tvEndTime,
      android.widget.TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitch = cbSwitch;
    this.listRepeate = listRepeate;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static ActivityNoDisturbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoDisturbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and wraps the result in the binding type matched to that
    // layout id.
    return ViewDataBinding.<ActivityNoDisturbModeBinding>inflateInternal(inflater, R.layout.activity_no_disturb_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoDisturbModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoDisturbModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachment, so the caller attaches the root.
    return ViewDataBinding.<ActivityNoDisturbModeBinding>inflateInternal(inflater, R.layout.activity_no_disturb_mode, null, false, component);
  }

  public static ActivityNoDisturbModeBinding bind(@NonNull View view) {
    // Wraps an existing view, adding the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoDisturbModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoDisturbModeBinding)bind(component, view, R.layout.activity_no_disturb_mode);
  }
}
