/*
 * Holds the nine view handles of the layout activity_personal_center_setting_v3 and offers static
 * inflate and bind entry points for it. Every entry point funnels into a library call keyed by
 * that layout id, and the result is cast to this type. The library passes the found views to the
 * protected constructor, which keeps them in public final fields for callers to use directly.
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

/**
 * Abstract: a subclass supplies the rebind logic, and this class only exposes views.
 */
public abstract class ActivityPersonalCenterSettingV3Binding extends ViewDataBinding {
  /**
   * The only CheckBox here; the other fields are LinearLayout rows and TextViews.
   */
  @NonNull
  public final android.widget.CheckBox cbEarSwitcher;

  @NonNull
  public final android.widget.LinearLayout llAboutUs;

  @NonNull
  public final android.widget.LinearLayout llAccountSafe;

  @NonNull
  public final android.widget.LinearLayout llStepTarget;

  @NonNull
  public final android.widget.LinearLayout llThirdService;

  @NonNull
  public final android.widget.LinearLayout llUnitChange;

  @NonNull
  public final android.widget.TextView tvDistanceUnit;

  @NonNull
  public final android.widget.TextView tvLogout;

  @NonNull
  public final android.widget.TextView tvStepTarget;

  /**
   * Takes the views in the same order as the fields; _localFieldCount goes unchanged to the
   * library.
   */
  protected ActivityPersonalCenterSettingV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbEarSwitcher,
      android.widget.LinearLayout llAboutUs,
      android.widget.LinearLayout llAccountSafe,
      android.widget.LinearLayout llStepTarget,
      android.widget.LinearLayout llThirdService,
      android.widget.LinearLayout llUnitChange,
      android.widget.TextView tvDistanceUnit,
      android.widget.TextView tvLogout,
      android.widget.TextView tvStepTarget) {
    // The parent is set up first, then each view field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEarSwitcher = cbEarSwitcher;
    this.llAboutUs = llAboutUs;
    this.llAccountSafe = llAccountSafe;
    this.llStepTarget = llStepTarget;
    this.llThirdService = llThirdService;
    this.llUnitChange = llUnitChange;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvLogout = tvLogout;
    this.tvStepTarget = tvStepTarget;
  }

  /**
   * Fills in the default binding component and defers to the four-argument form.
   */
  @NonNull
  public static ActivityPersonalCenterSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overloads without a component argument are the ones that stay.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonalCenterSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<ActivityPersonalCenterSettingV3Binding>inflateInternal(inflater, R.layout.activity_personal_center_setting_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, via the default component.
   */
  @NonNull
  public static ActivityPersonalCenterSettingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root.
    return ViewDataBinding.<ActivityPersonalCenterSettingV3Binding>inflateInternal(inflater, R.layout.activity_personal_center_setting_v3, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityPersonalCenterSettingV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterSettingV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned a binding for activity_personal_center_setting_v3.
    return (ActivityPersonalCenterSettingV3Binding)bind(component, view, R.layout.activity_personal_center_setting_v3);
  }
}
