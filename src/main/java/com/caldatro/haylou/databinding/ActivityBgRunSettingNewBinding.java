/*
 * Typed holder for the activity_bg_run_setting_new layout that exposes one Button and three
 * TextViews as final fields. The static inflate and bind factories are how callers get an
 * instance. The overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass R.layout.activity_bg_run_setting_new to the
 * base class, and the concrete subclass passes the four views into the constructor.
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

public abstract class ActivityBgRunSettingNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSetting;

  @NonNull
  public final android.widget.TextView tvPhoneModel;

  @NonNull
  public final android.widget.TextView tvPhoneModelContent;

  @NonNull
  public final android.widget.TextView tvPhoneModelTitle;

  /**
   * The parameters run in alphabetical order of field name. Three share the TextView type, so a
   * subclass passing them in the wrong order would still compile.
   */
  protected ActivityBgRunSettingNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSetting,
      android.widget.TextView tvPhoneModel,
      android.widget.TextView tvPhoneModelContent,
      android.widget.TextView tvPhoneModelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetting = btnSetting;
    this.tvPhoneModel = tvPhoneModel;
    this.tvPhoneModelContent = tvPhoneModelContent;
    this.tvPhoneModelTitle = tvPhoneModelTitle;
  }

  @NonNull
  public static ActivityBgRunSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBgRunSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root and attached only when attachToRoot is true.
    return ViewDataBinding.<ActivityBgRunSettingNewBinding>inflateInternal(inflater, R.layout.activity_bg_run_setting_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBgRunSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBgRunSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return ViewDataBinding.<ActivityBgRunSettingNewBinding>inflateInternal(inflater, R.layout.activity_bg_run_setting_new, null, false, component);
  }

  public static ActivityBgRunSettingNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBgRunSettingNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view tree already inflated from this layout; the cast relies on the layout id
    // matching.
    return (ActivityBgRunSettingNewBinding)bind(component, view, R.layout.activity_bg_run_setting_new);
  }
}
