/*
 * Exposes five id-tagged views of the activity_warn_spo2 layout as public final fields, together
 * with a nullable Integer variable, mSelectIndex. Each static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_warn_spo2. The returned object
 * is a subclass that implements setSelectIndex and fills the fields through the protected
 * constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityWarnSpo2Binding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the array slot the subclass maps to
   * that view's id.
   */
  @NonNull
  public final FrameLayout flHeartrateAutoCheck;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final RelativeLayout rlHigh;

  @NonNull
  public final AppCompatCheckBox switcher;

  @NonNull
  public final TextView tvHighWarn;

  /**
   * Starts null. getSelectIndex returns whatever setSelectIndex last stored.
   */
  @Bindable
  protected Integer mSelectIndex;

  /**
   * The order of the arguments must match the subclass's casts from its bindings array.
   * _localFieldCount is 0 there, so no fields are observed.
   */
  protected ActivityWarnSpo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeartrateAutoCheck, ImageView ivArrow1, RelativeLayout rlHigh,
      AppCompatCheckBox switcher, TextView tvHighWarn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeartrateAutoCheck = flHeartrateAutoCheck;
    this.ivArrow1 = ivArrow1;
    this.rlHigh = rlHigh;
    this.switcher = switcher;
    this.tvHighWarn = tvHighWarn;
  }

  public Integer getSelectIndex() {
    return mSelectIndex;
  }

  public abstract void setSelectIndex(@Nullable Integer selectIndex);

  /**
   * Passes DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static ActivityWarnSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  @Deprecated
  public static ActivityWarnSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWarnSpo2Binding>inflateInternal(inflater, R.layout.activity_warn_spo2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWarnSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place the returned root
   * view.
   */
  @NonNull
  @Deprecated
  public static ActivityWarnSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWarnSpo2Binding>inflateInternal(inflater, R.layout.activity_warn_spo2, null, false, component);
  }

  /**
   * The view must be the root of an activity_warn_spo2 tree, or the cast of bind's result in the
   * overload below fails.
   */
  public static ActivityWarnSpo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWarnSpo2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWarnSpo2Binding)bind(component, view, R.layout.activity_warn_spo2);
  }
}
