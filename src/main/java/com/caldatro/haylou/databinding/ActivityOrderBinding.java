/*
 * Abstract binding for the order layout, giving typed access to sixteen views: a button, a
 * FlowTagLayout, seven images, a RelativeLayout and six text views. It declares no bindable
 * variables, so all it carries is these view references. Instances come from the static inflate
 * and bind methods, which pass R.layout.activity_order to ViewDataBinding. The non-deprecated
 * forms supply DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.FlowTagLayout;

public abstract class ActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivDiscountSlice;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPaymentSlice;

  @NonNull
  public final ImageView ivPhoneSlice;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivServiceCharge;

  @NonNull
  public final RelativeLayout rlytPhone;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyDiscount;

  @NonNull
  public final TextView tvMoneyPay;

  @NonNull
  public final TextView tvPhone;

  /**
   * A subclass must pass the sixteen views in this parameter order, which is alphabetical by field
   * name rather than layout order; swapping two arguments of the same type, such as two
   * ImageViews, compiles but binds the wrong view to a field.
   */
  protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpen, FlowTagLayout flowTagLayout, ImageView ivCardType, ImageView ivDiscountSlice,
      ImageView ivNext, ImageView ivPaymentSlice, ImageView ivPhoneSlice, ImageView ivSelect,
      ImageView ivServiceCharge, RelativeLayout rlytPhone, TextView tvAgree, TextView tvDescription,
      TextView tvMoney, TextView tvMoneyDiscount, TextView tvMoneyPay, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.flowTagLayout = flowTagLayout;
    this.ivCardType = ivCardType;
    this.ivDiscountSlice = ivDiscountSlice;
    this.ivNext = ivNext;
    this.ivPaymentSlice = ivPaymentSlice;
    this.ivPhoneSlice = ivPhoneSlice;
    this.ivSelect = ivSelect;
    this.ivServiceCharge = ivServiceCharge;
    this.rlytPhone = rlytPhone;
    this.tvAgree = tvAgree;
    this.tvDescription = tvDescription;
    this.tvMoney = tvMoney;
    this.tvMoneyDiscount = tvMoneyDiscount;
    this.tvMoneyPay = tvMoneyPay;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component is set on DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the binding's root
    // view to a hierarchy.
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, null, false, component);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards parent and attachToParent unchanged; only the component is filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_order and returns the binding created for it,
    // typed to this class.
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, parent, attachToParent, component);
  }

  public static ActivityOrderBinding bind(@NonNull View view) {
    // Use this form to wrap a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for the view against the activity_order layout id and casts the result to
    // this class.
    return (ActivityOrderBinding)bind(component, view, R.layout.activity_order);
  }
}
