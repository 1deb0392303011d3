/*
 * Exposes the submit button, the text input, two text views and a WheelView picker of the
 * fragment_goal_step layout, plus static factories for a binding of it. The protected constructor
 * stores each view once in a final field. inflate overloads go through
 * ViewDataBinding.inflateInternal and bind overloads through ViewDataBinding.bind, always with
 * R.layout.fragment_goal_step. When a caller passes no component,
 * DataBindingUtil.getDefaultComponent() is used.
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

public abstract class FragmentGoalStepBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText edt;

  @NonNull
  public final android.widget.TextView tvCustom;

  @NonNull
  public final android.widget.TextView tvSelectStep;

  @NonNull
  public final com.contrarywind.view.WheelView wheelview;

  protected FragmentGoalStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.widget.EditText edt,
      android.widget.TextView tvCustom,
      android.widget.TextView tvSelectStep,
      com.contrarywind.view.WheelView wheelview) {
    // _localFieldCount sizes the base class's table of observed fields. The five views are then
    // stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edt = edt;
    this.tvCustom = tvCustom;
    this.tvSelectStep = tvSelectStep;
    this.wheelview = wheelview;
  }

  @NonNull
  public static FragmentGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null, it gives layout params, and with attachToRoot true it also becomes the
    // parent.
    return ViewDataBinding.<FragmentGoalStepBinding>inflateInternal(inflater, R.layout.fragment_goal_step, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoalStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoalStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached.
    return ViewDataBinding.<FragmentGoalStepBinding>inflateInternal(inflater, R.layout.fragment_goal_step, null, false, component);
  }

  public static FragmentGoalStepBinding bind(@NonNull View view) {
    // Uses the default component, as the other non-deprecated overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoalStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_goal_step.
    return (FragmentGoalStepBinding)bind(component, view, R.layout.fragment_goal_step);
  }
}
