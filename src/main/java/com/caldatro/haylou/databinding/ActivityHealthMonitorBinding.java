/*
 * Gives typed access to the views of the activity_health_monitor layout and holds a nullable
 * select index whose setter is left to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and the bind overloads wrap a view that
 * already holds that layout. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

/**
 * The view fields are final and assigned once in the constructor, so each keeps pointing at the
 * same view for the binding's whole life.
 */
public abstract class ActivityHealthMonitorBinding extends ViewDataBinding {
  public final FrameLayout flHeartrate;

  public final FrameLayout flSpo2;

  public final ImageView rb10;

  public final ImageView rb5;

  public final TextView tv1;

  public final TextView tv2;

  @Bindable
  protected Integer mSelectIndex;

  protected ActivityHealthMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeartrate, FrameLayout flSpo2, ImageView rb10, ImageView rb5, TextView tv1,
      TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeartrate = flHeartrate;
    this.flSpo2 = flSpo2;
    this.rb10 = rb10;
    this.rb5 = rb5;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  /**
   * Abstract, so the subclass decides what storing a new index does; this class only reads the
   * field back.
   */
  public abstract void setSelectIndex(@Nullable Integer selectIndex);

  @Nullable
  public Integer getSelectIndex() {
    return mSelectIndex;
  }

  @NonNull
  public static ActivityHealthMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed through unchanged, so whether the inflated view joins root
    // is the caller's choice.
    return ViewDataBinding.<ActivityHealthMonitorBinding>inflateInternal(inflater, R.layout.activity_health_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityHealthMonitorBinding>inflateInternal(inflater, R.layout.activity_health_monitor, null, false, component);
  }

  public static ActivityHealthMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns a plain ViewDataBinding; the cast succeeds only when that
    // binding is of this type.
    return (ActivityHealthMonitorBinding)bind(component, view, R.layout.activity_health_monitor);
  }
}
