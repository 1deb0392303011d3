/*
 * Declares the view fields for the card_heart_rate layout and builds instances by inflating that
 * layout or by binding an existing view. All overloads reach ViewDataBinding with
 * R.layout.card_heart_rate. The short ones add DataBindingUtil's default component, and a concrete
 * subclass passes the views in through the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.CommonBezierView;

public abstract class CardHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardHeartRate;

  @NonNull
  public final CommonBezierView commonBezierView;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final AppCompatImageView ivHeartRateGraph;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final MyTextView tvRecent;

  /**
   * Stores each view as given; the field count goes to the parent for its change tracking.
   */
  protected CardHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardHeartRate, CommonBezierView commonBezierView, ImageView ivHeart,
      AppCompatImageView ivHeartRateGraph, RelativeLayout layoutTime, MyTextView tvRecent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeartRate = cardHeartRate;
    this.commonBezierView = commonBezierView;
    this.ivHeart = ivHeart;
    this.ivHeartRateGraph = ivHeartRateGraph;
    this.layoutTime = layoutTime;
    this.tvRecent = tvRecent;
  }

  @NonNull
  public static CardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only provides layout
    // parameters and may be null.
    return ViewDataBinding.<CardHeartRateBinding>inflateInternal(inflater, R.layout.card_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static CardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and no attaching.
    return ViewDataBinding.<CardHeartRateBinding>inflateInternal(inflater, R.layout.card_heart_rate, null, false, component);
  }

  public static CardHeartRateBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from card_heart_rate, whose layout id selects the
    // binding class.
    return (CardHeartRateBinding)bind(component, view, R.layout.card_heart_rate);
  }
}
