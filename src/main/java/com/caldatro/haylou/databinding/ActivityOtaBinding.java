/*
 * Binding base for the OTA screen layout. It exposes the progress circle image and progress text
 * views and holds the view model the layout reads. The view model sits in mVm, which getVm reads
 * directly and which only a subclass's setVm writes, since the setter is abstract here. Static
 * inflate and bind overloads all reach a base-class call with R.layout.activity_ota that builds
 * the concrete subclass.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityOtaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivProgressCircle;

  @NonNull
  public final android.widget.TextView tvProgress;

  @Bindable
  protected com.caldatro.haylou.ui.setting.vm.OtaVm mVm;

  protected ActivityOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivProgressCircle,
      android.widget.TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgressCircle = ivProgressCircle;
    this.tvProgress = tvProgress;
  }

  public abstract void setVm(@Nullable com.caldatro.haylou.ui.setting.vm.OtaVm vm);

  /**
   * Returns whatever setVm last stored, or null before any call.
   */
  @Nullable
  public com.caldatro.haylou.ui.setting.vm.OtaVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding the base class creates.
    return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtaBinding>inflateInternal(inflater, R.layout.activity_ota, null, false, component);
  }

  public static ActivityOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOtaBinding)bind(component, view, R.layout.activity_ota);
  }
}
