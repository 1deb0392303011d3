/*
 * Binds the activity_card_details layout and exposes eight views: a button, three RelativeLayouts,
 * three TextViews and a plain View. Creation goes through inflate or bind. Each overload without a
 * component uses DataBindingUtil's default component and forwards to the component-taking version,
 * which passes R.layout.activity_card_details to ViewDataBinding. The subclass constructor
 * supplies all eight views, and the fields stay fixed afterwards.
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

public abstract class ActivityCardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final android.widget.RelativeLayout rlytCardBg;

  @NonNull
  public final android.widget.RelativeLayout rlytEnableCard;

  @NonNull
  public final android.widget.RelativeLayout rlytRemoveCard;

  @NonNull
  public final android.widget.TextView tvCardBalance;

  @NonNull
  public final android.widget.TextView tvCardNo;

  @NonNull
  public final android.widget.TextView tvEnabled;

  /**
   * Typed as a plain View, so callers needing a specific widget type must cast it themselves.
   */
  @NonNull
  public final android.view.View vLineRemove;

  /**
   * The argument order must match the subclass's casts. For example, the fifth view argument
   * receives bindings[1], which is tvCardBalance.
   */
  protected ActivityCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAdd,
      android.widget.RelativeLayout rlytCardBg,
      android.widget.RelativeLayout rlytEnableCard,
      android.widget.RelativeLayout rlytRemoveCard,
      android.widget.TextView tvCardBalance,
      android.widget.TextView tvCardNo,
      android.widget.TextView tvEnabled,
      android.view.View vLineRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.rlytCardBg = rlytCardBg;
    this.rlytEnableCard = rlytEnableCard;
    this.rlytRemoveCard = rlytRemoveCard;
    this.tvCardBalance = tvCardBalance;
    this.tvCardNo = tvCardNo;
    this.tvEnabled = tvEnabled;
    this.vLineRemove = vLineRemove;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and is not the new parent.
   */
  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root view to a hierarchy.
   */
  @NonNull
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardDetailsBinding>inflateInternal(inflater, R.layout.activity_card_details, null, false, component);
  }

  /**
   * Works only on the root view of an already inflated activity_card_details layout.
   */
  public static ActivityCardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardDetailsBinding)bind(component, view, R.layout.activity_card_details);
  }
}
