/*
 * Typed access to dialog_unknow_weight: a circular weight view, a status text, and a button row
 * holding two text actions. The static inflate overloads build the tree, and bind wraps an
 * existing one. All of them resolve R.layout.dialog_unknow_weight through a ViewDataBinding
 * helper, with DataBindingUtil's default component used when none is given.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.curve.CircularWeightView;

public abstract class DialogUnknowWeightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llBtn;

  @NonNull
  public final AppCompatTextView tvGotoSave;

  @NonNull
  public final AppCompatTextView tvNotSave;

  @NonNull
  public final AppCompatTextView tvWeightStatus;

  @NonNull
  public final CircularWeightView weightView;

  /**
   * The three AppCompatTextView arguments share a type, so their order is the only thing that
   * keeps tvGotoSave, tvNotSave and tvWeightStatus apart.
   */
  protected DialogUnknowWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llBtn, AppCompatTextView tvGotoSave, AppCompatTextView tvNotSave,
      AppCompatTextView tvWeightStatus, CircularWeightView weightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBtn = llBtn;
    this.tvGotoSave = tvGotoSave;
    this.tvNotSave = tvNotSave;
    this.tvWeightStatus = tvWeightStatus;
    this.weightView = weightView;
  }

  @NonNull
  public static DialogUnknowWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnknowWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, not attached.
    return ViewDataBinding.<DialogUnknowWeightBinding>inflateInternal(inflater, R.layout.dialog_unknow_weight, null, false, component);
  }

  @NonNull
  public static DialogUnknowWeightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnknowWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null here, unlike in the public overload that calls this one.
    return ViewDataBinding.<DialogUnknowWeightBinding>inflateInternal(inflater, R.layout.dialog_unknow_weight, root, attachToRoot, component);
  }

  public static DialogUnknowWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnknowWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for dialog_unknow_weight, so the view must come from that layout.
    return (DialogUnknowWeightBinding)bind(component, view, R.layout.dialog_unknow_weight);
  }
}
