/*
 * Exposes the chart view of the BMI history fragment layout as bmiChart and provides inflate and
 * bind factories for R.layout.fragment_bmi_history. The factories without a component fill in
 * DataBindingUtil.getDefaultComponent(), then defer to the deprecated overloads or to the library
 * directly.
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

public abstract class FragmentBmiHistoryBinding extends ViewDataBinding {
  /**
   * The only view reference. It is assigned from the subclass's bindings array during
   * construction, before any caller can read it.
   */
  @NonNull
  public final com.caldatro.haylou.view.curve.WeightChartView bmiChart;

  protected FragmentBmiHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.curve.WeightChartView bmiChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmiChart = bmiChart;
  }

  @NonNull
  public static FragmentBmiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBmiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards to the library with the fragment's layout id. root and attachToRoot keep the
    // meaning they have in LayoutInflater.
    return ViewDataBinding.<FragmentBmiHistoryBinding>inflateInternal(inflater, R.layout.fragment_bmi_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBmiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBmiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentBmiHistoryBinding>inflateInternal(inflater, R.layout.fragment_bmi_history, null, false, component);
  }

  public static FragmentBmiHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBmiHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated fragment_bmi_history tree instead of inflating a new one.
    return (FragmentBmiHistoryBinding)bind(component, view, R.layout.fragment_bmi_history);
  }
}
