/*
 * Gives typed access to the fifteen id'd views of layout_indoor_run. These are one LinearLayout,
 * three ImageViews, one CircleImgView and ten TextViews. Static factories either inflate the
 * layout or bind an existing view of it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.layout_indoor_run, and the overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The concrete subclass resolves each view
 * and passes all fifteen to the protected constructor in the order of its parameter list.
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

public abstract class LayoutIndoorRunBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivContinue;

  /**
   * Typed as CircleImgView rather than ImageView, so the view at this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final com.caldatro.haylou.view.CircleImgView ivEnd;

  @NonNull
  public final android.widget.ImageView ivIndoorPase;

  @NonNull
  public final android.widget.ImageView ivVoice;

  @NonNull
  public final android.widget.LinearLayout llStartEnd;

  @NonNull
  public final android.widget.TextView tvCalItem;

  @NonNull
  public final android.widget.TextView tvCalorie;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvEnd;

  @NonNull
  public final android.widget.TextView tvGoal;

  @NonNull
  public final android.widget.TextView tvMileage;

  @NonNull
  public final android.widget.TextView tvMode;

  @NonNull
  public final android.widget.TextView tvSpeedAllocation;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUnit1;

  /**
   * Parameters are ordered by field name, not by position in the layout, and a subclass must pass
   * the views in exactly this order.
   */
  protected LayoutIndoorRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivContinue,
      com.caldatro.haylou.view.CircleImgView ivEnd,
      android.widget.ImageView ivIndoorPase,
      android.widget.ImageView ivVoice,
      android.widget.LinearLayout llStartEnd,
      android.widget.TextView tvCalItem,
      android.widget.TextView tvCalorie,
      android.widget.TextView tvDuration,
      android.widget.TextView tvEnd,
      android.widget.TextView tvGoal,
      android.widget.TextView tvMileage,
      android.widget.TextView tvMode,
      android.widget.TextView tvSpeedAllocation,
      android.widget.TextView tvTitle,
      android.widget.TextView tvUnit1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContinue = ivContinue;
    this.ivEnd = ivEnd;
    this.ivIndoorPase = ivIndoorPase;
    this.ivVoice = ivVoice;
    this.llStartEnd = llStartEnd;
    this.tvCalItem = tvCalItem;
    this.tvCalorie = tvCalorie;
    this.tvDuration = tvDuration;
    this.tvEnd = tvEnd;
    this.tvGoal = tvGoal;
    this.tvMileage = tvMileage;
    this.tvMode = tvMode;
    this.tvSpeedAllocation = tvSpeedAllocation;
    this.tvTitle = tvTitle;
    this.tvUnit1 = tvUnit1;
  }

  @NonNull
  public static LayoutIndoorRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndoorRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<LayoutIndoorRunBinding>inflateInternal(inflater, R.layout.layout_indoor_run, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndoorRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndoorRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view must be attached by the caller.
    return ViewDataBinding.<LayoutIndoorRunBinding>inflateInternal(inflater, R.layout.layout_indoor_run, null, false, component);
  }

  public static LayoutIndoorRunBinding bind(@NonNull View view) {
    // Uses the default component, which can be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndoorRunBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_indoor_run.
    return (LayoutIndoorRunBinding)bind(component, view, R.layout.layout_indoor_run);
  }
}
