/*
 * Exposes five TextViews of the include_heart_rate_middle_detail layout as final fields, assigned
 * once in the constructor. It also offers static factories that inflate that layout or bind an
 * existing view of it. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to a deprecated overload. That overload
 * passes the layout id to inflateInternal or to ViewDataBinding.bind.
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

public abstract class IncludeHeartRateMiddleDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAverHeartRate;

  @NonNull
  public final android.widget.TextView tvHeartRateInfo;

  @NonNull
  public final android.widget.TextView tvMaxHeartRate;

  @NonNull
  public final android.widget.TextView tvMinHeartRate;

  @NonNull
  public final android.widget.TextView tvTimeCenter;

  /**
   * The five views are taken by position in alphabetical field order, which need not match the
   * layout order, so a subclass has to map its slots to this order.
   */
  protected IncludeHeartRateMiddleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAverHeartRate,
      android.widget.TextView tvHeartRateInfo,
      android.widget.TextView tvMaxHeartRate,
      android.widget.TextView tvMinHeartRate,
      android.widget.TextView tvTimeCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAverHeartRate = tvAverHeartRate;
    this.tvHeartRateInfo = tvHeartRateInfo;
    this.tvMaxHeartRate = tvMaxHeartRate;
    this.tvMinHeartRate = tvMinHeartRate;
    this.tvTimeCenter = tvTimeCenter;
  }

  @NonNull
  public static IncludeHeartRateMiddleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHeartRateMiddleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeHeartRateMiddleDetailBinding>inflateInternal(inflater, R.layout.include_heart_rate_middle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHeartRateMiddleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHeartRateMiddleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned detached.
    return ViewDataBinding.<IncludeHeartRateMiddleDetailBinding>inflateInternal(inflater, R.layout.include_heart_rate_middle_detail, null, false, component);
  }

  public static IncludeHeartRateMiddleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHeartRateMiddleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (IncludeHeartRateMiddleDetailBinding)bind(component, view, R.layout.include_heart_rate_middle_detail);
  }
}
