/*
 * Declares the view references for R.layout.activity_device_watch and the static ways to obtain
 * its binding. The inflate overloads create the views from that layout, and bind wraps a view tree
 * already inflated from it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call the
 * library. The concrete binding class supplies every field through the constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.BatteryView;

public abstract class ActivityDeviceWatchBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView barRight;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewDisconnect;

  /**
   * Called with views already located in _root's tree. The fields are final, so each reference is
   * fixed for the binding's lifetime.
   */
  protected ActivityDeviceWatchBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, BatteryView barRight, ImageView ivPic,
      RecyclerView list1, RecyclerView list2, TextView tvRight, View viewDisconnect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barRight = barRight;
    this.ivPic = ivPic;
    this.list1 = list1;
    this.list2 = list2;
    this.tvRight = tvRight;
    this.viewDisconnect = viewDisconnect;
  }

  /**
   * With attachToRoot true, the new views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityDeviceWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceWatchBinding>inflateInternal(inflater, R.layout.activity_device_watch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityDeviceWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceWatchBinding>inflateInternal(inflater, R.layout.activity_device_watch, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from activity_device_watch, because the cast assumes
   * the library returns a binding for that layout.
   */
  @NonNull
  public static ActivityDeviceWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceWatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceWatchBinding)bind(component, view, R.layout.activity_device_watch);
  }
}
