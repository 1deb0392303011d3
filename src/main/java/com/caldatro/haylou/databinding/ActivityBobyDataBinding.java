/*
 * Gives typed access to the views of the activity_boby_data layout. It creates the binding either
 * by inflating that layout or by attaching to a view that was already inflated. Each inflate and
 * bind overload that takes no component fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. That overload hands the layout id to ViewDataBinding. The six
 * final view fields are filled once by the subclass constructor and are never reassigned.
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

public abstract class ActivityBobyDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutSleep;

  @NonNull
  public final android.widget.RelativeLayout rlHeartRate;

  @NonNull
  public final android.widget.RelativeLayout rlHeightSetting;

  @NonNull
  public final android.widget.RelativeLayout rlWeightSetting;

  @NonNull
  public final android.widget.TextView tvStature;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ActivityBobyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutSleep,
      android.widget.RelativeLayout rlHeartRate,
      android.widget.RelativeLayout rlHeightSetting,
      android.widget.RelativeLayout rlWeightSetting,
      android.widget.TextView tvStature,
      android.widget.TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSleep = layoutSleep;
    this.rlHeartRate = rlHeartRate;
    this.rlHeightSetting = rlHeightSetting;
    this.rlWeightSetting = rlWeightSetting;
    this.tvStature = tvStature;
    this.tvWeight = tvWeight;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller must attach the returned view.
   */
  @NonNull
  public static ActivityBobyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The three-argument overload reaches inflateInternal through this method
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityBobyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBobyDataBinding>inflateInternal(inflater, R.layout.activity_boby_data, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view into a hierarchy.
   */
  @NonNull
  public static ActivityBobyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBobyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBobyDataBinding>inflateInternal(inflater, R.layout.activity_boby_data, null, false, component);
  }

  /**
   * The view passed in must be the root of an already inflated activity_boby_data layout.
   */
  public static ActivityBobyDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBobyDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBobyDataBinding)bind(component, view, R.layout.activity_boby_data);
  }
}
