/*
 * Holds the seventeen view handles of the layout activity_personal_data_setting_v3 and the static
 * inflate and bind entry points for it. Each entry point ends in a library call keyed by that
 * layout id, and its result is cast to this type. That call builds the binding, which hands the
 * located views to the protected constructor. The constructor stores them in public final fields,
 * two ImageViews, eight LinearLayout rows and seven TextViews, so callers reach each view through
 * the binding without an id lookup.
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
 * Abstract: only views live here, and the dirty-flag and rebind logic belongs to a subclass.
 */
public abstract class ActivityPersonalDataSettingV3Binding extends ViewDataBinding {
  /**
   * Like every field below, set once in the constructor and annotated non-null, so the layout must
   * contain a matching view.
   */
  @NonNull
  public final android.widget.ImageView ivHeader;

  @NonNull
  public final android.widget.ImageView ivSubmit;

  /**
   * The LinearLayout fields are the rows of the form; the TextViews are kept as separate fields
   * from them.
   */
  @NonNull
  public final android.widget.LinearLayout layoutAvatar;

  @NonNull
  public final android.widget.LinearLayout layoutBirth;

  @NonNull
  public final android.widget.LinearLayout layoutGender;

  @NonNull
  public final android.widget.LinearLayout layoutHeight;

  @NonNull
  public final android.widget.LinearLayout layoutNickname;

  @NonNull
  public final android.widget.LinearLayout layoutSleep;

  @NonNull
  public final android.widget.LinearLayout layoutWeightCurrent;

  @NonNull
  public final android.widget.LinearLayout layoutWeightTarget;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvBirth;

  @NonNull
  public final android.widget.TextView tvGender;

  @NonNull
  public final android.widget.TextView tvHeight;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvWeightCurrent;

  @NonNull
  public final android.widget.TextView tvWeightTarget;

  /**
   * Views arrive in field order; _localFieldCount is passed to the library as the number of
   * watched observable fields.
   */
  protected ActivityPersonalDataSettingV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHeader,
      android.widget.ImageView ivSubmit,
      android.widget.LinearLayout layoutAvatar,
      android.widget.LinearLayout layoutBirth,
      android.widget.LinearLayout layoutGender,
      android.widget.LinearLayout layoutHeight,
      android.widget.LinearLayout layoutNickname,
      android.widget.LinearLayout layoutSleep,
      android.widget.LinearLayout layoutWeightCurrent,
      android.widget.LinearLayout layoutWeightTarget,
      android.widget.TextView tvAge,
      android.widget.TextView tvBirth,
      android.widget.TextView tvGender,
      android.widget.TextView tvHeight,
      android.widget.TextView tvNickName,
      android.widget.TextView tvWeightCurrent,
      android.widget.TextView tvWeightTarget) {
    // The parent is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivSubmit = ivSubmit;
    this.layoutAvatar = layoutAvatar;
    this.layoutBirth = layoutBirth;
    this.layoutGender = layoutGender;
    this.layoutHeight = layoutHeight;
    this.layoutNickname = layoutNickname;
    this.layoutSleep = layoutSleep;
    this.layoutWeightCurrent = layoutWeightCurrent;
    this.layoutWeightTarget = layoutWeightTarget;
    this.tvAge = tvAge;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNickName = tvNickName;
    this.tvWeightCurrent = tvWeightCurrent;
    this.tvWeightTarget = tvWeightTarget;
  }

  /**
   * Picks the library's default binding component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivityPersonalDataSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overloads that take no component are the ones kept.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonalDataSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityPersonalDataSettingV3Binding>inflateInternal(inflater, R.layout.activity_personal_data_setting_v3, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is attached nowhere and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityPersonalDataSettingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalDataSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form called with a null root and false.
    return ViewDataBinding.<ActivityPersonalDataSettingV3Binding>inflateInternal(inflater, R.layout.activity_personal_data_setting_v3, null, false, component);
  }

  /**
   * For a view already inflated from this layout without a binding; uses the default component.
   */
  public static ActivityPersonalDataSettingV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated like the other overloads taking a component.
   */
  @Deprecated
  public static ActivityPersonalDataSettingV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for this layout id.
    return (ActivityPersonalDataSettingV3Binding)bind(component, view, R.layout.activity_personal_data_setting_v3);
  }
}
