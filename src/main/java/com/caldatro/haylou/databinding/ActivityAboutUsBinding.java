/*
 * Exposes typed references to five views of the about-us layout: the logo, the version text and
 * three tappable rows. Static factories either inflate that layout or bind an existing view to it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_about_us.
 * The overloads that take no component pass DataBindingUtil's default component.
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

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAppLogo;

  @NonNull
  public final android.widget.LinearLayout llPrivacyAgreement;

  @NonNull
  public final android.widget.LinearLayout llSportTip;

  @NonNull
  public final android.widget.LinearLayout llUserAgreement;

  @NonNull
  public final android.widget.TextView tvAppVer;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments are
   * stored as given into the final fields.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAppLogo,
      android.widget.LinearLayout llPrivacyAgreement,
      android.widget.LinearLayout llSportTip,
      android.widget.LinearLayout llUserAgreement,
      android.widget.TextView tvAppVer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppLogo = ivAppLogo;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.llSportTip = llSportTip;
    this.llUserAgreement = llUserAgreement;
    this.tvAppVer = tvAppVer;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Binds a view that is already inflated, such as the content of an activity, instead of
   * inflating a new one.
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
