/*
 * Gives typed access to the nineteen views with ids in fragment_register: buttons, edit fields, a
 * checkbox, an image, a row layout and text labels. The layout declares no variables, so no getter
 * or setter is offered. The constructor fills each final field once from the views the subclass
 * extracts. The static inflate and bind factories send the fragment_register layout id through
 * ViewDataBinding, and the short overloads add the default component.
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

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  /**
   * Typed as an ImageView, unlike btRegist and btnMSM, which are Buttons.
   */
  @NonNull
  public final android.widget.ImageView btPsd;

  @NonNull
  public final android.widget.Button btRegist;

  @NonNull
  public final android.widget.Button btnMSM;

  /**
   * A CheckBox, so its state is read through isChecked on this reference; no binding expression
   * sets it.
   */
  @NonNull
  public final android.widget.CheckBox cbStatus;

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etRegisterName;

  @NonNull
  public final android.widget.EditText etRegisterPsd;

  /**
   * An EditText with no two-way binding here, so its text is read directly from this reference.
   */
  @NonNull
  public final android.widget.EditText etRegisterVerif;

  @NonNull
  public final android.widget.ImageView imgMailPhone;

  @NonNull
  public final android.widget.LinearLayout llPhone;

  @NonNull
  public final android.widget.TextView tvCountry;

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
  public final android.widget.TextView tvRegisterTip;

  @NonNull
  public final android.widget.TextView tvSms;

  /**
   * Nineteen views in a fixed order that the subclass's super call matches one by one. The fields
   * only hand out view references; reading input and setting listeners are left to the code that
   * holds the binding.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btPsd,
      android.widget.Button btRegist,
      android.widget.Button btnMSM,
      android.widget.CheckBox cbStatus,
      android.widget.EditText etEmail,
      android.widget.EditText etPhone,
      android.widget.EditText etRegisterName,
      android.widget.EditText etRegisterPsd,
      android.widget.EditText etRegisterVerif,
      android.widget.ImageView imgMailPhone,
      android.widget.LinearLayout llPhone,
      android.widget.TextView tvCountry,
      android.widget.TextView tvLoginTip,
      android.widget.TextView tvPhone,
      android.widget.TextView tvPrivacyPolicy,
      android.widget.TextView tvProtocol,
      android.widget.TextView tvPwd,
      android.widget.TextView tvRegisterTip,
      android.widget.TextView tvSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPsd = btPsd;
    this.btRegist = btRegist;
    this.btnMSM = btnMSM;
    this.cbStatus = cbStatus;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etRegisterName = etRegisterName;
    this.etRegisterPsd = etRegisterPsd;
    this.etRegisterVerif = etRegisterVerif;
    this.imgMailPhone = imgMailPhone;
    this.llPhone = llPhone;
    this.tvCountry = tvCountry;
    this.tvLoginTip = tvLoginTip;
    this.tvPhone = tvPhone;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvProtocol = tvProtocol;
    this.tvPwd = tvPwd;
    this.tvRegisterTip = tvRegisterTip;
    this.tvSms = tvSms;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that never set one share the app-wide
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params and the new
    // view is not added to it.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout params.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id; the cast relies on view having been
    // inflated from fragment_register.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
