/*
 * Typed holder for the activity_account_safe layout that exposes its two ConstraintLayout rows as
 * final fields. Callers get an instance through the static inflate or bind factories. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated overloads, which hand the layout id to the base class.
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

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDeleteAccount;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clModifyPwd;

  /**
   * Only subclasses call this, passing the views they already found in the inflated tree.
   * _localFieldCount is the number of observed objects the binding tracks, and it goes straight to
   * the base.
   */
  protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clDeleteAccount,
      androidx.constraintlayout.widget.ConstraintLayout clModifyPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeleteAccount = clDeleteAccount;
    this.clModifyPwd = clModifyPwd;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_account_safe under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new tree.
    return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, null, false, component);
  }

  public static ActivityAccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this binding class.
    return (ActivityAccountSafeBinding)bind(component, view, R.layout.activity_account_safe);
  }
}
