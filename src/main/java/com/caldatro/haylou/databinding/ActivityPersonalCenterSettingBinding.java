/*
 * Declares the view handles for the layout activity_personal_center_setting and the static ways to
 * obtain a binding for it. The inflate overloads create views from that layout, and the bind
 * overloads wrap views already inflated from it. Each path ends in a library call keyed by that
 * layout id, and the result is cast to this type. The protected constructor receives the located
 * views and stores them in public final fields, so callers reach views through the binding instead
 * of looking them up by id.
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
 * Abstract: it only holds views, while a subclass supplies the dirty-flag and rebind logic the
 * library calls.
 */
public abstract class ActivityPersonalCenterSettingBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and annotated non-null, so the layout must
   * supply a view for every one.
   */
  @NonNull
  public final android.widget.CheckBox cbAlter;

  /**
   * A FrameLayout container, held separately from the TextView tvHeadsetDialog.
   */
  @NonNull
  public final android.widget.FrameLayout flHeadsetAlert;

  @NonNull
  public final android.widget.TextView tvAbout;

  @NonNull
  public final android.widget.TextView tvAccountAndSafty;

  @NonNull
  public final android.widget.TextView tvBindAccount;

  @NonNull
  public final android.widget.TextView tvContact;

  @NonNull
  public final android.widget.TextView tvFeedback;

  @NonNull
  public final android.widget.TextView tvHeadsetDialog;

  @NonNull
  public final android.widget.TextView tvHelp;

  @NonNull
  public final android.widget.TextView tvLogout;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvProtocol;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvUnitSet;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * Views arrive in field order. _localFieldCount is passed on to the library as the number of
   * observable fields the subclass watches.
   */
  protected ActivityPersonalCenterSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbAlter,
      android.widget.FrameLayout flHeadsetAlert,
      android.widget.TextView tvAbout,
      android.widget.TextView tvAccountAndSafty,
      android.widget.TextView tvBindAccount,
      android.widget.TextView tvContact,
      android.widget.TextView tvFeedback,
      android.widget.TextView tvHeadsetDialog,
      android.widget.TextView tvHelp,
      android.widget.TextView tvLogout,
      android.widget.TextView tvPrivacy,
      android.widget.TextView tvProtocol,
      android.widget.TextView tvUnit,
      android.widget.TextView tvUnitSet,
      android.widget.TextView tvVersion) {
    // The parent must be set up with the component and root before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlter = cbAlter;
    this.flHeadsetAlert = flHeadsetAlert;
    this.tvAbout = tvAbout;
    this.tvAccountAndSafty = tvAccountAndSafty;
    this.tvBindAccount = tvBindAccount;
    this.tvContact = tvContact;
    this.tvFeedback = tvFeedback;
    this.tvHeadsetDialog = tvHeadsetDialog;
    this.tvHelp = tvHelp;
    this.tvLogout = tvLogout;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvUnit = tvUnit;
    this.tvUnitSet = tvUnitSet;
    this.tvVersion = tvVersion;
  }

  /**
   * Supplies the library's default binding component and defers to the four-argument form.
   */
  @NonNull
  public static ActivityPersonalCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated in favour of the overloads that pick the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonalCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_personal_center_setting. With attachToRoot true the new view is added to
    // root; with false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityPersonalCenterSettingBinding>inflateInternal(inflater, R.layout.activity_personal_center_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is attached nowhere and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityPersonalCenterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated like the other overload that takes a component.
   */
  @NonNull
  @Deprecated
  public static ActivityPersonalCenterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give the same result as calling the three-argument form with
    // a null root.
    return ViewDataBinding.<ActivityPersonalCenterSettingBinding>inflateInternal(inflater, R.layout.activity_personal_center_setting, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static ActivityPersonalCenterSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for the layout id named here.
    return (ActivityPersonalCenterSettingBinding)bind(component, view, R.layout.activity_personal_center_setting);
  }
}
