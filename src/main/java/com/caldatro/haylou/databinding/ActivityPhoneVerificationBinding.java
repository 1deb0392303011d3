/*
 * Holds the eight view handles of the layout activity_phone_verification and the static inflate
 * and bind entry points for it. Every entry point ends in a library call keyed by that layout id,
 * and the result is cast to this type. The library passes the located views to the protected
 * constructor, which stores them in public final fields. These cover one Button, three EditTexts,
 * one ImageView, two LinearLayouts and one TextView.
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
 * Abstract: the rebind logic comes from a subclass, and this class only holds views.
 */
public abstract class ActivityPhoneVerificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final android.widget.EditText edCode1;

  @NonNull
  public final android.widget.EditText edCode2;

  @NonNull
  public final android.widget.EditText edPhone;

  @NonNull
  public final android.widget.ImageView ivCode;

  @NonNull
  public final android.widget.LinearLayout llytGetCode;

  @NonNull
  public final android.widget.LinearLayout llytImgCode;

  @NonNull
  public final android.widget.TextView tvGetCode;

  /**
   * Takes the views in field order; _localFieldCount is forwarded to the library unchanged.
   */
  protected ActivityPhoneVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      android.widget.EditText edCode1,
      android.widget.EditText edCode2,
      android.widget.EditText edPhone,
      android.widget.ImageView ivCode,
      android.widget.LinearLayout llytGetCode,
      android.widget.LinearLayout llytImgCode,
      android.widget.TextView tvGetCode) {
    // The parent is set up first, then each view is assigned once to its non-null field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.edCode1 = edCode1;
    this.edCode2 = edCode2;
    this.edPhone = edPhone;
    this.ivCode = ivCode;
    this.llytGetCode = llytGetCode;
    this.llytImgCode = llytImgCode;
    this.tvGetCode = tvGetCode;
  }

  /**
   * Supplies the default binding component and defers to the four-argument form.
   */
  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise a non-null root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_phone_verification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and nothing attached, via the default component.
   */
  @NonNull
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_phone_verification, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityPhoneVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returned a binding for activity_phone_verification.
    return (ActivityPhoneVerificationBinding)bind(component, view, R.layout.activity_phone_verification);
  }
}
