/*
 * Holds typed references to the ten views of the activity_reset_pwd_sms layout and offers static
 * ways to get them, either by inflating that layout or by wrapping a view tree already inflated
 * from it. Every inflate and bind overload ends in a ViewDataBinding call that carries this layout
 * id. The instance that comes back fills the view fields through the protected constructor. The
 * fields are final, so callers read them directly and cannot swap a view after construction.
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

public abstract class ActivityResetPwdSmsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btConfirmSms;

  @NonNull
  public final android.widget.Button btnMSM;

  @NonNull
  public final android.widget.EditText etEmail;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etRegisterVerif;

  @NonNull
  public final android.widget.LinearLayout llPhone;

  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final android.widget.RadioButton rbEmail;

  @NonNull
  public final android.widget.RadioButton rbPhone;

  @NonNull
  public final android.widget.TextView tvCountry;

  /**
   * Receives views that a subclass has already looked up. The base constructor must run first, as
   * Java requires, and each argument is then stored once into the final field of the same name.
   */
  protected ActivityResetPwdSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btConfirmSms,
      android.widget.Button btnMSM,
      android.widget.EditText etEmail,
      android.widget.EditText etPhone,
      android.widget.EditText etRegisterVerif,
      android.widget.LinearLayout llPhone,
      android.widget.RadioGroup radioGroup,
      android.widget.RadioButton rbEmail,
      android.widget.RadioButton rbPhone,
      android.widget.TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirmSms = btConfirmSms;
    this.btnMSM = btnMSM;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etRegisterVerif = etRegisterVerif;
    this.llPhone = llPhone;
    this.radioGroup = radioGroup;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.tvCountry = tvCountry;
  }

  /**
   * Passes the default binding component on. With attachToRoot true the new tree is added to root;
   * with false, root, if given, only supplies layout parameters.
   */
  @NonNull
  public static ActivityResetPwdSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation: ViewDataBinding inflates activity_reset_pwd_sms and returns the
   * binding for it, cast to this type through the type argument.
   */
  @NonNull
  @Deprecated
  public static ActivityResetPwdSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPwdSmsBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_sms, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityResetPwdSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityResetPwdSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPwdSmsBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_sms, null, false, component);
  }

  /**
   * Wraps an existing view with the default component; the view must have been inflated from
   * activity_reset_pwd_sms for the result to be this type.
   */
  public static ActivityResetPwdSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding for the view and this layout id; the result is cast to this
   * class.
   */
  @Deprecated
  public static ActivityResetPwdSmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResetPwdSmsBinding)bind(component, view, R.layout.activity_reset_pwd_sms);
  }
}
