/*
 * Declares the view fields for the card_calorie layout and offers static ways to build them,
 * either by inflating the layout or by binding an existing view. Every inflate and bind overload
 * ends in ViewDataBinding with R.layout.card_calorie. The shorter overloads fill in
 * DataBindingUtil's default component, and a concrete subclass supplies the views through the
 * protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.CircularCalorieView;

/**
 * The fields are final and set once in the constructor, so each one points at the same view for
 * the binding's whole life.
 */
public abstract class CardCalorieBinding extends ViewDataBinding {
  @NonNull
  public final CircularCalorieView calorieView;

  @NonNull
  public final LinearLayout cardStep;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final LinearLayout layoutToSport;

  @NonNull
  public final MyTextView tvOther;

  @NonNull
  public final MyTextView tvOtherPercent;

  @NonNull
  public final MyTextView tvRide;

  @NonNull
  public final MyTextView tvRidePercent;

  @NonNull
  public final MyTextView tvRun;

  @NonNull
  public final MyTextView tvRunPercent;

  @NonNull
  public final MyTextView tvSteps;

  @NonNull
  public final MyTextView tvWalk;

  @NonNull
  public final MyTextView tvWalkPercent;

  /**
   * Each view argument is stored as given; _localFieldCount goes to the parent as the number of
   * observed fields.
   */
  protected CardCalorieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularCalorieView calorieView, LinearLayout cardStep, LinearLayout layoutClick,
      LinearLayout layoutToSport, MyTextView tvOther, MyTextView tvOtherPercent, MyTextView tvRide,
      MyTextView tvRidePercent, MyTextView tvRun, MyTextView tvRunPercent, MyTextView tvSteps,
      MyTextView tvWalk, MyTextView tvWalkPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calorieView = calorieView;
    this.cardStep = cardStep;
    this.layoutClick = layoutClick;
    this.layoutToSport = layoutToSport;
    this.tvOther = tvOther;
    this.tvOtherPercent = tvOtherPercent;
    this.tvRide = tvRide;
    this.tvRidePercent = tvRidePercent;
    this.tvRun = tvRun;
    this.tvRunPercent = tvRunPercent;
    this.tvSteps = tvSteps;
    this.tvWalk = tvWalk;
    this.tvWalkPercent = tvWalkPercent;
  }

  @NonNull
  public static CardCalorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCalorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<CardCalorieBinding>inflateInternal(inflater, R.layout.card_calorie, root, attachToRoot, component);
  }

  @NonNull
  public static CardCalorieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this path always inflates detached from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCalorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the new view has no parent and takes no layout
    // parameters from a container.
    return ViewDataBinding.<CardCalorieBinding>inflateInternal(inflater, R.layout.card_calorie, null, false, component);
  }

  public static CardCalorieBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardCalorieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_calorie; the layout id lets the library
    // pick the matching binding class.
    return (CardCalorieBinding)bind(component, view, R.layout.card_calorie);
  }
}
