/*
 * Exposes the ten named views of the door-card details layout (three Buttons, an ImageView, a
 * LinearLayout, two RelativeLayouts, two TextViews and a plain View) and offers static factories
 * that inflate or bind that layout. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.activity_door_card_details to inflateInternal or the superclass bind. A concrete
 * subclass locates the views and hands them to the protected constructor, which stores each in a
 * final field.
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

public abstract class ActivityDoorCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.Button btnComplete;

  @NonNull
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.ImageView ivCardType;

  @NonNull
  public final android.widget.LinearLayout llytCustomCard;

  @NonNull
  public final android.widget.RelativeLayout rlytCommonProblem;

  @NonNull
  public final android.widget.RelativeLayout rlytEnableCard;

  @NonNull
  public final android.widget.TextView tvEnabled;

  @NonNull
  public final android.widget.TextView tvRemark;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View vLine3;

  /**
   * Parameters follow the alphabetical field order; the three Buttons and two TextViews share
   * types, so passing them out of order would compile and bind the wrong view.
   */
  protected ActivityDoorCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAdd,
      android.widget.Button btnComplete,
      android.widget.Button btnDelete,
      android.widget.ImageView ivCardType,
      android.widget.LinearLayout llytCustomCard,
      android.widget.RelativeLayout rlytCommonProblem,
      android.widget.RelativeLayout rlytEnableCard,
      android.widget.TextView tvEnabled,
      android.widget.TextView tvRemark,
      android.view.View vLine3) {
    // super must run before the final fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnComplete = btnComplete;
    this.btnDelete = btnDelete;
    this.ivCardType = ivCardType;
    this.llytCustomCard = llytCustomCard;
    this.rlytCommonProblem = rlytCommonProblem;
    this.rlytEnableCard = rlytEnableCard;
    this.tvEnabled = tvEnabled;
    this.tvRemark = tvRemark;
    this.vLine3 = vLine3;
  }

  @NonNull
  public static ActivityDoorCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, letting callers skip the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardDetailsBinding>inflateInternal(inflater, R.layout.activity_door_card_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardDetailsBinding>inflateInternal(inflater, R.layout.activity_door_card_details, null, false, component);
  }

  public static ActivityDoorCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_door_card_details layout.
    return (ActivityDoorCardDetailsBinding)bind(component, view, R.layout.activity_door_card_details);
  }
}
