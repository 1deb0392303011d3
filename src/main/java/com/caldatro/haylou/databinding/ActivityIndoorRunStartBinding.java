/*
 * Typed handle onto activity_indoor_run_start. It exposes two nested bindings for included
 * layouts, three ImageViews and the LinearLayout around the data panel. indoorRun and indoorRunMap
 * are full ViewDataBinding objects rather than views, so views inside the included layouts are
 * reached through their own fields. Inflate overloads end in ViewDataBinding.inflateInternal and
 * bind overloads in ViewDataBinding.bind, both with R.layout.activity_indoor_run_start and
 * DataBindingUtil's default component when none is passed.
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

public abstract class ActivityIndoorRunStartBinding extends ViewDataBinding {
  /**
   * Child binding for the layout_indoor_run include; views inside that include are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final com.caldatro.haylou.databinding.LayoutIndoorRunBinding indoorRun;

  /**
   * Child binding for the included map layout; the subclass registers it as a contained binding
   * and observes it as local field 0.
   */
  @NonNull
  public final com.caldatro.haylou.databinding.LayoutIndoorRunMapBinding indoorRunMap;

  @NonNull
  public final android.widget.ImageView ivMyLocation;

  @NonNull
  public final android.widget.ImageView ivSport;

  @NonNull
  public final android.widget.ImageView ivSportMapClose;

  @NonNull
  public final android.widget.LinearLayout layoutData;

  /**
   * The subclass passes 2 for _localFieldCount, one for each nested binding; all six fields are
   * set once here.
   */
  protected ActivityIndoorRunStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.databinding.LayoutIndoorRunBinding indoorRun,
      com.caldatro.haylou.databinding.LayoutIndoorRunMapBinding indoorRunMap,
      android.widget.ImageView ivMyLocation,
      android.widget.ImageView ivSport,
      android.widget.ImageView ivSportMapClose,
      android.widget.LinearLayout layoutData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indoorRun = indoorRun;
    this.indoorRunMap = indoorRunMap;
    this.ivMyLocation = ivMyLocation;
    this.ivSport = ivSport;
    this.ivSportMapClose = ivSportMapClose;
    this.layoutData = layoutData;
  }

  @NonNull
  public static ActivityIndoorRunStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndoorRunStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIndoorRunStartBinding>inflateInternal(inflater, R.layout.activity_indoor_run_start, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndoorRunStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and the attach flag false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndoorRunStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIndoorRunStartBinding>inflateInternal(inflater, R.layout.activity_indoor_run_start, null, false, component);
  }

  public static ActivityIndoorRunStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIndoorRunStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_indoor_run_start.
    return (ActivityIndoorRunStartBinding)bind(component, view, R.layout.activity_indoor_run_start);
  }
}
