/*
 * Exposes the six id'd views of layout_indoor_run_map, one RelativeLayout and five TextViews, as
 * typed fields. Static factories either inflate that layout or bind a view already inflated from
 * it. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.layout_indoor_run_map, and those without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass supplies all six views once through the
 * protected constructor.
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

public abstract class LayoutIndoorRunMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlMapView;

  @NonNull
  public final android.widget.TextView tvDurationMap;

  @NonNull
  public final android.widget.TextView tvMileageMap;

  @NonNull
  public final android.widget.TextView tvSpeedMap;

  /**
   * This class has its own tvTitle field, separate from the one in LayoutIndoorRunBinding even
   * though both layouts use R.id.tvTitle.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUnit2;

  protected LayoutIndoorRunMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlMapView,
      android.widget.TextView tvDurationMap,
      android.widget.TextView tvMileageMap,
      android.widget.TextView tvSpeedMap,
      android.widget.TextView tvTitle,
      android.widget.TextView tvUnit2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMapView = rlMapView;
    this.tvDurationMap = tvDurationMap;
    this.tvMileageMap = tvMileageMap;
    this.tvSpeedMap = tvSpeedMap;
    this.tvTitle = tvTitle;
    this.tvUnit2 = tvUnit2;
  }

  @NonNull
  public static LayoutIndoorRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndoorRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root as a child.
    return ViewDataBinding.<LayoutIndoorRunMapBinding>inflateInternal(inflater, R.layout.layout_indoor_run_map, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndoorRunMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndoorRunMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<LayoutIndoorRunMapBinding>inflateInternal(inflater, R.layout.layout_indoor_run_map, null, false, component);
  }

  public static LayoutIndoorRunMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndoorRunMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_indoor_run_map.
    return (LayoutIndoorRunMapBinding)bind(component, view, R.layout.layout_indoor_run_map);
  }
}
