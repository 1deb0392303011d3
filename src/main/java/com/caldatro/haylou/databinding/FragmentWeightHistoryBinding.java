/*
 * Gives typed access to the six views with ids in fragment_weight_history, among them the app's
 * own WeightChartView and a ConstraintLayout container. The layout declares no variables, so the
 * fields are plain view references that the constructor sets once. Static inflate and bind
 * factories route the fragment_weight_history layout id through ViewDataBinding, and the short
 * overloads add the default component.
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

public abstract class FragmentWeightHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRecordWeight;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTargetWeight;

  @NonNull
  public final android.widget.ImageView ivSubmit;

  @NonNull
  public final android.widget.TextView tvTargetValue;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Typed as the app's WeightChartView class, so chart methods can be called without a cast.
   */
  @NonNull
  public final com.caldatro.haylou.view.curve.WeightChartView weightChart;

  /**
   * The six views arrive in a fixed order that the subclass's super call matches slot by slot.
   */
  protected FragmentWeightHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRecordWeight,
      androidx.constraintlayout.widget.ConstraintLayout clTargetWeight,
      android.widget.ImageView ivSubmit,
      android.widget.TextView tvTargetValue,
      android.widget.TextView tvTitle,
      com.caldatro.haylou.view.curve.WeightChartView weightChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecordWeight = btnRecordWeight;
    this.clTargetWeight = clTargetWeight;
    this.ivSubmit = ivSubmit;
    this.tvTargetValue = tvTargetValue;
    this.tvTitle = tvTitle;
    this.weightChart = weightChart;
  }

  @NonNull
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that never set one share the app-wide
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params and the new
    // view is not added to it.
    return ViewDataBinding.<FragmentWeightHistoryBinding>inflateInternal(inflater, R.layout.fragment_weight_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout params.
    return ViewDataBinding.<FragmentWeightHistoryBinding>inflateInternal(inflater, R.layout.fragment_weight_history, null, false, component);
  }

  public static FragmentWeightHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_weight_history.
    return (FragmentWeightHistoryBinding)bind(component, view, R.layout.fragment_weight_history);
  }
}
