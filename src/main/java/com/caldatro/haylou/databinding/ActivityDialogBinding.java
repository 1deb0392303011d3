/*
 * Declares the view references for R.layout.activity_dialog: three BatteryViews, text fields for
 * each bar, an image, a title, a message and two text buttons. It also offers static ways to
 * obtain the binding. The inflate overloads create the views from the layout, and bind wraps an
 * existing tree. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated variants, which call the library. The concrete binding class fills every field
 * through the constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.BatteryView;

public abstract class ActivityDialogBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView barBox;

  @NonNull
  public final BatteryView barLeft;

  @NonNull
  public final BatteryView barRight;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * The subclass passes views in this parameter order, from barBox through tvRight. Every field is
   * final, so it keeps the view found at construction.
   */
  protected ActivityDialogBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, BatteryView barBox, BatteryView barLeft,
      BatteryView barRight, TextView btnCancel, TextView btnSubmit, ImageView iv, TextView message,
      TextView title, TextView tvBox, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barBox = barBox;
    this.barLeft = barLeft;
    this.barRight = barRight;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.iv = iv;
    this.message = message;
    this.title = title;
    this.tvBox = tvBox;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or only takes its layout
   * parameters.
   */
  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogBinding>inflateInternal(inflater, R.layout.activity_dialog, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and false, so the inflated root has no container layout parameters.
   */
  @NonNull
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogBinding>inflateInternal(inflater, R.layout.activity_dialog, null, false, component);
  }

  /**
   * Valid only for a view whose tree came from activity_dialog; the cast relies on the library
   * creating that layout's binding.
   */
  @NonNull
  public static ActivityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDialogBinding)bind(component, view, R.layout.activity_dialog);
  }
}
