/*
 * Declares the typed view fields of the card_weight layout and the static methods that inflate or
 * bind it. Each inflate and bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the deprecated overload. That overload calls ViewDataBinding
 * with R.layout.card_weight, and the concrete subclass then fills these fields through the
 * protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.MyTextView;

public abstract class CardWeightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardHeartRate;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final ImageView ivWeightMsg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final MyTextView tvWeight;

  /**
   * The fields are final and set only here, so a binding's views cannot be swapped after
   * construction; cardHeartRate receives the layout's root LinearLayout.
   */
  protected CardWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardHeartRate, ImageView ivWeight, ImageView ivWeightMsg, TextView tvDate,
      TextView tvUnit, MyTextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeartRate = cardHeartRate;
    this.ivWeight = ivWeight;
    this.ivWeightMsg = ivWeightMsg;
    this.tvDate = tvDate;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static CardWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<CardWeightBinding>inflateInternal(inflater, R.layout.card_weight, root, attachToRoot, component);
  }

  @NonNull
  public static CardWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<CardWeightBinding>inflateInternal(inflater, R.layout.card_weight, null, false, component);
  }

  public static CardWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated card_weight view; the cast assumes the view came from that layout.
    return (CardWeightBinding)bind(component, view, R.layout.card_weight);
  }
}
