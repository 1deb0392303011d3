/*
 * Holds the single image view of the card_plan_run layout and builds the binding either by
 * inflating that layout or by binding an existing view. Each inflate and bind overload ends in
 * ViewDataBinding with R.layout.card_plan_run, and the shorter ones add DataBindingUtil's default
 * component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class CardPlanRunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSport;

  /**
   * Stores ivSport as given and passes the observed-field count on to the parent.
   */
  protected CardPlanRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSport = ivSport;
  }

  @NonNull
  public static CardPlanRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPlanRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root, if given, is used
    // only for layout parameters.
    return ViewDataBinding.<CardPlanRunBinding>inflateInternal(inflater, R.layout.card_plan_run, root, attachToRoot, component);
  }

  @NonNull
  public static CardPlanRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardPlanRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<CardPlanRunBinding>inflateInternal(inflater, R.layout.card_plan_run, null, false, component);
  }

  public static CardPlanRunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPlanRunBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_plan_run.
    return (CardPlanRunBinding)bind(component, view, R.layout.card_plan_run);
  }
}
