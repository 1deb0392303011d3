/*
 * Typed holder for the activity_alter_psd layout that exposes three CheckBoxes, three EditTexts
 * and two TextViews as final fields. Callers get an instance through the static inflate or bind
 * factories. Overloads without a component argument fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads hand R.layout.activity_alter_psd to the
 * base class, and the concrete subclass supplies the eight views to the constructor.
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

public abstract class ActivityAlterPsdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView affirmRescan;

  @NonNull
  public final android.widget.CheckBox cbNewPwd;

  @NonNull
  public final android.widget.CheckBox cbNewPwdAgain;

  @NonNull
  public final android.widget.CheckBox cbOldPwd;

  @NonNull
  public final android.widget.EditText etAffirmPsw;

  @NonNull
  public final android.widget.EditText etNewPsw;

  @NonNull
  public final android.widget.EditText etOldPsw;

  @NonNull
  public final android.widget.TextView tvDeleteAccount;

  /**
   * The parameters run in alphabetical order of field name, not in the order the views appear in
   * the layout. A subclass must match each view to its parameter, because swapping the two
   * CheckBoxes or two of the EditTexts would still compile.
   */
  protected ActivityAlterPsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView affirmRescan,
      android.widget.CheckBox cbNewPwd,
      android.widget.CheckBox cbNewPwdAgain,
      android.widget.CheckBox cbOldPwd,
      android.widget.EditText etAffirmPsw,
      android.widget.EditText etNewPsw,
      android.widget.EditText etOldPsw,
      android.widget.TextView tvDeleteAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.affirmRescan = affirmRescan;
    this.cbNewPwd = cbNewPwd;
    this.cbNewPwdAgain = cbNewPwdAgain;
    this.cbOldPwd = cbOldPwd;
    this.etAffirmPsw = etAffirmPsw;
    this.etNewPsw = etNewPsw;
    this.etOldPsw = etOldPsw;
    this.tvDeleteAccount = tvDeleteAccount;
  }

  @NonNull
  public static ActivityAlterPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlterPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<ActivityAlterPsdBinding>inflateInternal(inflater, R.layout.activity_alter_psd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlterPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlterPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAlterPsdBinding>inflateInternal(inflater, R.layout.activity_alter_psd, null, false, component);
  }

  public static ActivityAlterPsdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlterPsdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding class.
    return (ActivityAlterPsdBinding)bind(component, view, R.layout.activity_alter_psd);
  }
}
