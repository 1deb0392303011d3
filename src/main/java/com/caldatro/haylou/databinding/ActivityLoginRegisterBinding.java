/*
 * Typed binding for the activity_login_register layout. It exposes the radio group, both radio
 * buttons and the frame container as final fields, plus static inflate and bind entry points. The
 * overloads lacking a component fetch DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass the layout id to ViewDataBinding, and the instance created there
 * supplies the four views through the protected constructor.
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

public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so the view under this id in the layout must be a FrameLayout or a
   * subclass for the implementation's cast to succeed.
   */
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final android.widget.RadioButton rbLogin;

  @NonNull
  public final android.widget.RadioButton rbRegister;

  @NonNull
  public final android.widget.RadioGroup rgLoginRegister;

  /**
   * Views arrive in the order fragmentContainer, rbLogin, rbRegister, rgLoginRegister, which
   * differs from their slot numbers in the implementation.
   */
  protected ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout fragmentContainer,
      android.widget.RadioButton rbLogin,
      android.widget.RadioButton rbRegister,
      android.widget.RadioGroup rgLoginRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.rbLogin = rbLogin;
    this.rbRegister = rbRegister;
    this.rgLoginRegister = rgLoginRegister;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view.
    return ViewDataBinding.<ActivityLoginRegisterBinding>inflateInternal(inflater, R.layout.activity_login_register, null, false, component);
  }

  public static ActivityLoginRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginRegisterBinding)bind(component, view, R.layout.activity_login_register);
  }
}
