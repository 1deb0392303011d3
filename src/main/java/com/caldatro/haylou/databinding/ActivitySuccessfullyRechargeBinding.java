/*
 * Gives typed access to four views of activity_successfully_recharge: a Button held as btnComplete
 * and TextViews held as tvCardBalance, tvOrderNumber and tvPaymentAmount. A subclass locates them
 * and calls the constructor, which fixes each in a final field. The inflate overloads create the
 * layout and binding together, and bind wraps a tree already inflated from it.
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

public abstract class ActivitySuccessfullyRechargeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnComplete;

  @NonNull
  public final android.widget.TextView tvCardBalance;

  @NonNull
  public final android.widget.TextView tvOrderNumber;

  @NonNull
  public final android.widget.TextView tvPaymentAmount;

  /**
   * The three TextView parameters share a type, so their order of tvCardBalance, tvOrderNumber,
   * tvPaymentAmount is kept only by agreement with the caller. A swap would compile.
   */
  protected ActivitySuccessfullyRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnComplete,
      android.widget.TextView tvCardBalance,
      android.widget.TextView tvOrderNumber,
      android.widget.TextView tvPaymentAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.tvCardBalance = tvCardBalance;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentAmount = tvPaymentAmount;
  }

  /**
   * Forwards with DataBindingUtil's default component. root may be null when attachToRoot is
   * false.
   */
  @NonNull
  public static ActivitySuccessfullyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component carries any binding adapters the layout needs. All inflate paths end in
   * inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivitySuccessfullyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuccessfullyRechargeBinding>inflateInternal(inflater, R.layout.activity_successfully_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessfullyRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false to inflateInternal, so the caller attaches the
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivitySuccessfullyRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuccessfullyRechargeBinding>inflateInternal(inflater, R.layout.activity_successfully_recharge, null, false, component);
  }

  /**
   * Forwards to the deprecated overload with the default component. The view must be a root
   * inflated from this layout.
   */
  public static ActivitySuccessfullyRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view for this layout id through ViewDataBinding.bind and casts the binding it
   * returns to this type.
   */
  @Deprecated
  public static ActivitySuccessfullyRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySuccessfullyRechargeBinding)bind(component, view, R.layout.activity_successfully_recharge);
  }
}
