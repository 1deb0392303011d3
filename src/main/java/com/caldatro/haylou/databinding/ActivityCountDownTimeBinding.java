/*
 * Holds typed references to the two views of the activity_count_down_time layout, a FrameLayout
 * and a TextView, and creates instances either by inflating that layout or by attaching to a view
 * tree already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or the
 * inherited bind with this layout id, using DataBindingUtil's default component when the caller
 * gives none. A concrete subclass passes the views to the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityCountDownTimeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCountTimer;

  @NonNull
  public final TextView tvNumberAnim;

  /**
   * The subclass supplies both views already cast; the fields are final and set only here, and
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityCountDownTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCountTimer, TextView tvNumberAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCountTimer = flCountTimer;
    this.tvNumberAnim = tvNumberAnim;
  }

  @NonNull
  public static ActivityCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCountDownTimeBinding>inflateInternal(inflater, R.layout.activity_count_down_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCountDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view has no parent layout parameters until
    // it is added somewhere.
    return ViewDataBinding.<ActivityCountDownTimeBinding>inflateInternal(inflater, R.layout.activity_count_down_time, null, false, component);
  }

  public static ActivityCountDownTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCountDownTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so view must come from this layout.
    return (ActivityCountDownTimeBinding)bind(component, view, R.layout.activity_count_down_time);
  }
}
