/*
 * Holds typed references to the ten views of the activity_steps_detail layout. These include a
 * DataTabView, two MyTextView values for steps and distance, their unit labels, a calories text
 * and a goal row with its icon, arrow and target text. Static factories inflate the layout or wrap
 * an inflated view, and each path ends in ViewDataBinding with R.layout.activity_steps_detail. The
 * default binding component is used unless the caller passes one. The abstract class only keeps
 * the fields, and its subclass finds the views and handles rebind state.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.DataTabView;
import com.caldatro.haylou.view.MyTextView;

public abstract class ActivityStepsDetailBinding extends ViewDataBinding {
  @NonNull
  public final DataTabView dataTabView;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView ivIconGoal;

  @NonNull
  public final RelativeLayout rlGoal;

  @NonNull
  public final TextView tvCals;

  @NonNull
  public final MyTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final MyTextView tvStep;

  @NonNull
  public final TextView tvStepUnit;

  @NonNull
  public final TextView tvTarget;

  /**
   * The subclass passes the views in this fixed parameter order, and each one is stored once in a
   * final field; the local field count is forwarded unchanged to the superclass.
   */
  protected ActivityStepsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataTabView dataTabView, ImageView iconArrow, ImageView ivIconGoal, RelativeLayout rlGoal,
      TextView tvCals, MyTextView tvDistance, TextView tvDistanceUnit, MyTextView tvStep,
      TextView tvStepUnit, TextView tvTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataTabView = dataTabView;
    this.iconArrow = iconArrow;
    this.ivIconGoal = ivIconGoal;
    this.rlGoal = rlGoal;
    this.tvCals = tvCals;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvStep = tvStep;
    this.tvStepUnit = tvStepUnit;
    this.tvTarget = tvTarget;
  }

  @NonNull
  public static ActivityStepsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityStepsDetailBinding>inflateInternal(inflater, R.layout.activity_steps_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and goes on to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the root unattached, so the caller places it.
    return ViewDataBinding.<ActivityStepsDetailBinding>inflateInternal(inflater, R.layout.activity_steps_detail, null, false, component);
  }

  public static ActivityStepsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass looks up the binding for this view and layout id; the cast is valid only when
    // the view came from activity_steps_detail.
    return (ActivityStepsDetailBinding)bind(component, view, R.layout.activity_steps_detail);
  }
}
