/*
 * Typed access to the four views of dialog_target_setting: cancel and confirm images, a ruler view
 * from the app's view package, and a title text. Callers either inflate the layout through a
 * static inflate overload or wrap an existing view with bind. Every path resolves
 * R.layout.dialog_target_setting through a ViewDataBinding helper, and the overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.RulerView;

public abstract class DialogTargetSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Arguments must come in the declared order. ivCancel and ivConfirm share a type, so swapping
   * them would compile without complaint.
   */
  protected DialogTargetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivConfirm, RulerView rulerView, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.rulerView = rulerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTargetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root view comes back detached.
    return ViewDataBinding.<DialogTargetSettingBinding>inflateInternal(inflater, R.layout.dialog_target_setting, null, false, component);
  }

  @NonNull
  public static DialogTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null in this overload, even though the public three-argument overload marks it
    // non-null.
    return ViewDataBinding.<DialogTargetSettingBinding>inflateInternal(inflater, R.layout.dialog_target_setting, root, attachToRoot, component);
  }

  public static DialogTargetSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTargetSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for dialog_target_setting and casts it, so the view must have been
    // inflated from that layout.
    return (DialogTargetSettingBinding)bind(component, view, R.layout.dialog_target_setting);
  }
}
