/*
 * Holds typed references to the seven views of the activity_successfully_opened layout. These are
 * a completion button and text views for the card balance, card code, code validity period, order
 * number, payment amount and validity period. Static factories inflate the layout or wrap an
 * inflated view, and each one ends in ViewDataBinding with R.layout.activity_successfully_opened.
 * The default binding component is used unless the caller passes one. The class only stores the
 * views, and finding them and tracking rebinds is left to a subclass.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivitySuccessfullyOpenedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final TextView tvCardBalance;

  @NonNull
  public final TextView tvCardCode;

  @NonNull
  public final TextView tvCodeValidityPeriod;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvValidityPeriod;

  /**
   * Stores each view in a final field in the given parameter order, which any subclass must
   * follow; the local field count is passed to the superclass unchanged.
   */
  protected ActivitySuccessfullyOpenedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete, TextView tvCardBalance, TextView tvCardCode,
      TextView tvCodeValidityPeriod, TextView tvOrderNumber, TextView tvPaymentAmount,
      TextView tvValidityPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.tvCardBalance = tvCardBalance;
    this.tvCardCode = tvCardCode;
    this.tvCodeValidityPeriod = tvCodeValidityPeriod;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @NonNull
  public static ActivitySuccessfullyOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfullyOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivitySuccessfullyOpenedBinding>inflateInternal(inflater, R.layout.activity_successfully_opened, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessfullyOpenedBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfullyOpenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the inflated root detached for the caller to add.
    return ViewDataBinding.<ActivitySuccessfullyOpenedBinding>inflateInternal(inflater, R.layout.activity_successfully_opened, null, false, component);
  }

  public static ActivitySuccessfullyOpenedBinding bind(@NonNull View view) {
    // Supplies the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessfullyOpenedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass resolves the binding for this view and layout id; the cast is valid only if
    // the view came from activity_successfully_opened.
    return (ActivitySuccessfullyOpenedBinding)bind(component, view, R.layout.activity_successfully_opened);
  }
}
