/*
 * Binds the activity_clock_add layout and exposes an EditText, a RecyclerView and two
 * StringScrollPicker views. The inflate and bind overloads without a component take
 * DataBindingUtil's default component and call the overloads that accept one. Those overloads pass
 * R.layout.activity_clock_add to ViewDataBinding. The subclass constructor sets all four fields
 * once.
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

public abstract class ActivityClockAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText clockRemark;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRepeate;

  /**
   * wheelHour and wheelMin share a type, so only the argument order in the constructor tells them
   * apart.
   */
  @NonNull
  public final com.caldatro.haylou.view.scrollpick.StringScrollPicker wheelHour;

  @NonNull
  public final com.caldatro.haylou.view.scrollpick.StringScrollPicker wheelMin;

  /**
   * The subclass passes the views in this order. Swapping wheelHour and wheelMin would still
   * compile but bind the wrong picker.
   */
  protected ActivityClockAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText clockRemark,
      androidx.recyclerview.widget.RecyclerView listRepeate,
      com.caldatro.haylou.view.scrollpick.StringScrollPicker wheelHour,
      com.caldatro.haylou.view.scrollpick.StringScrollPicker wheelMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockRemark = clockRemark;
    this.listRepeate = listRepeate;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
  }

  /**
   * With attachToRoot true the tree is added to root. With false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClockAddBinding>inflateInternal(inflater, R.layout.activity_clock_add, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, and the caller places the returned view.
   */
  @NonNull
  public static ActivityClockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClockAddBinding>inflateInternal(inflater, R.layout.activity_clock_add, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_clock_add layout.
   */
  public static ActivityClockAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClockAddBinding)bind(component, view, R.layout.activity_clock_add);
  }
}
