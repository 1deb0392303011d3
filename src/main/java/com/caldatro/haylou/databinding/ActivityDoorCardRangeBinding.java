/*
 * Exposes the four named views of the door-card range layout (an ImageView, two LinearLayouts and
 * a TextView) and offers static factories that inflate or bind that layout. The overloads without
 * a component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass R.layout.activity_door_card_range to inflateInternal or the superclass bind. The
 * fields are final and set once by the protected constructor.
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

public abstract class ActivityDoorCardRangeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llytNormal;

  @NonNull
  public final android.widget.LinearLayout llytShaped;

  @NonNull
  public final android.widget.TextView tvTipContent;

  /**
   * Parameters follow the alphabetical field order; llytNormal and llytShaped share a type, so
   * swapping them would compile but bind the wrong views.
   */
  protected ActivityDoorCardRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llytNormal,
      android.widget.LinearLayout llytShaped,
      android.widget.TextView tvTipContent) {
    // super has to run before the final fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llytNormal = llytNormal;
    this.llytShaped = llytShaped;
    this.tvTipContent = tvTipContent;
  }

  @NonNull
  public static ActivityDoorCardRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardRangeBinding>inflateInternal(inflater, R.layout.activity_door_card_range, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorCardRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardRangeBinding>inflateInternal(inflater, R.layout.activity_door_card_range, null, false, component);
  }

  public static ActivityDoorCardRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorCardRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_door_card_range layout.
    return (ActivityDoorCardRangeBinding)bind(component, view, R.layout.activity_door_card_range);
  }
}
