/*
 * Typed holder for the activity_blood_ox_detail layout that exposes twelve views as final fields:
 * a DataTabView, an ImageView, three LinearLayouts, a RelativeLayout and six TextViews. Callers
 * get it through the static inflate or bind factories. Overloads without a component argument
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.activity_blood_ox_detail to the base class, and the concrete subclass fills every field
 * through the protected constructor.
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

public abstract class ActivityBloodOxDetailBinding extends ViewDataBinding {
  /**
   * This field is typed as the app's own DataTabView rather than a platform widget, so callers
   * need no cast to use it.
   */
  @NonNull
  public final com.caldatro.haylou.view.DataTabView dataTabView;

  @NonNull
  public final android.widget.ImageView ivTargetEdit;

  @NonNull
  public final android.widget.LinearLayout llTips;

  @NonNull
  public final android.widget.LinearLayout llytDay;

  @NonNull
  public final android.widget.LinearLayout llytOther;

  @NonNull
  public final android.widget.RelativeLayout rlKnowledge;

  @NonNull
  public final android.widget.TextView tvLast;

  @NonNull
  public final android.widget.TextView tvLastTime;

  @NonNull
  public final android.widget.TextView tvLowHigh;

  @NonNull
  public final android.widget.TextView tvMax;

  @NonNull
  public final android.widget.TextView tvMin;

  @NonNull
  public final android.widget.TextView tvTarget;

  /**
   * The parameters run in alphabetical order of field name, not layout order. Six share the
   * TextView type and three share the LinearLayout type, so a subclass passing them out of order
   * would still compile.
   */
  protected ActivityBloodOxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.DataTabView dataTabView,
      android.widget.ImageView ivTargetEdit,
      android.widget.LinearLayout llTips,
      android.widget.LinearLayout llytDay,
      android.widget.LinearLayout llytOther,
      android.widget.RelativeLayout rlKnowledge,
      android.widget.TextView tvLast,
      android.widget.TextView tvLastTime,
      android.widget.TextView tvLowHigh,
      android.widget.TextView tvMax,
      android.widget.TextView tvMin,
      android.widget.TextView tvTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataTabView = dataTabView;
    this.ivTargetEdit = ivTargetEdit;
    this.llTips = llTips;
    this.llytDay = llytDay;
    this.llytOther = llytOther;
    this.rlKnowledge = rlKnowledge;
    this.tvLast = tvLast;
    this.tvLastTime = tvLastTime;
    this.tvLowHigh = tvLowHigh;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvTarget = tvTarget;
  }

  @NonNull
  public static ActivityBloodOxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodOxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityBloodOxDetailBinding>inflateInternal(inflater, R.layout.activity_blood_ox_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBloodOxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodOxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return ViewDataBinding.<ActivityBloodOxDetailBinding>inflateInternal(inflater, R.layout.activity_blood_ox_detail, null, false, component);
  }

  public static ActivityBloodOxDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodOxDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding class.
    return (ActivityBloodOxDetailBinding)bind(component, view, R.layout.activity_blood_ox_detail);
  }
}
