/*
 * Exposes 22 views of the fragment_login layout as public final fields, plus static factories for
 * a binding of it. The views cover email, phone and password inputs, a login button, a
 * password-field image button, country and phone-mode views, image buttons for several sign-in
 * services and text links. The protected constructor stores each view once. inflate overloads go
 * through ViewDataBinding.inflateInternal and bind overloads through ViewDataBinding.bind, always
 * with R.layout.fragment_login. The default component is used when none is passed.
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

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btLogin;

  /**
   * An ImageView rather than a Button, so any click handling must be attached to it directly.
   */
  @NonNull
  public final android.widget.ImageView btPsd;

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etPsd;

  @NonNull
  public final android.widget.TextView facebookTv;

  @NonNull
  public final android.widget.ImageView imgFbLogin;

  @NonNull
  public final android.widget.ImageView imgGoogleLogin;

  @NonNull
  public final android.widget.ImageView imgMailPhone;

  @NonNull
  public final android.widget.ImageView imgMoreLogin;

  @NonNull
  public final android.widget.ImageView imgQQLogin;

  @NonNull
  public final android.widget.ImageView imgTwitterLogin;

  @NonNull
  public final android.widget.ImageView imgWeChatLogin;

  /**
   * The only layout container among the fields, while the rest are single widgets.
   */
  @NonNull
  public final android.widget.LinearLayout llAccountPhone;

  @NonNull
  public final android.widget.TextView tvCountry;

  @NonNull
  public final android.widget.TextView tvForgetPs;

  @NonNull
  public final android.widget.TextView tvLoginTip;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  @NonNull
  public final android.widget.TextView tvProtocol;

  @NonNull
  public final android.widget.TextView tvPwd;

  @NonNull
  public final android.widget.TextView twitterTv;

  /**
   * Takes the 22 views in alphabetical field order. A caller must pass them in exactly this order,
   * because several adjacent parameters share a type, and a swap of those would compile and bind
   * the wrong view.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btLogin,
      android.widget.ImageView btPsd,
      android.widget.EditText etEmail,
      android.widget.EditText etPhone,
      android.widget.EditText etPsd,
      android.widget.TextView facebookTv,
      android.widget.ImageView imgFbLogin,
      android.widget.ImageView imgGoogleLogin,
      android.widget.ImageView imgMailPhone,
      android.widget.ImageView imgMoreLogin,
      android.widget.ImageView imgQQLogin,
      android.widget.ImageView imgTwitterLogin,
      android.widget.ImageView imgWeChatLogin,
      android.widget.LinearLayout llAccountPhone,
      android.widget.TextView tvCountry,
      android.widget.TextView tvForgetPs,
      android.widget.TextView tvLoginTip,
      android.widget.TextView tvPhone,
      android.widget.TextView tvPrivacyPolicy,
      android.widget.TextView tvProtocol,
      android.widget.TextView tvPwd,
      android.widget.TextView twitterTv) {
    // _localFieldCount sizes the base class's observed-field table. The views are assigned after
    // the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.btPsd = btPsd;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPsd = etPsd;
    this.facebookTv = facebookTv;
    this.imgFbLogin = imgFbLogin;
    this.imgGoogleLogin = imgGoogleLogin;
    this.imgMailPhone = imgMailPhone;
    this.imgMoreLogin = imgMoreLogin;
    this.imgQQLogin = imgQQLogin;
    this.imgTwitterLogin = imgTwitterLogin;
    this.imgWeChatLogin = imgWeChatLogin;
    this.llAccountPhone = llAccountPhone;
    this.tvCountry = tvCountry;
    this.tvForgetPs = tvForgetPs;
    this.tvLoginTip = tvLoginTip;
    this.tvPhone = tvPhone;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProtocol = tvProtocol;
    this.tvPwd = tvPwd;
    this.twitterTv = twitterTv;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it gives layout params, and with attachToRoot true it also becomes the
    // parent.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attach set to false.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Uses the default component, like the other non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
