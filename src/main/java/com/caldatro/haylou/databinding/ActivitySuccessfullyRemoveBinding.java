/*
 * Declares the typed handle for the remove-success layout, which exposes its one button, and
 * static factories that either inflate that layout or attach to an existing view. The inflate and
 * bind overloads without a component argument fill in DataBindingUtil's default component. They
 * then forward to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_successfully_remove.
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

public abstract class ActivitySuccessfullyRemoveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnComplete;

  /**
   * The Impl subclass passes 0 for _localFieldCount and supplies the button resolved from its
   * bindings array.
   */
  protected ActivitySuccessfullyRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
  }

  @NonNull
  public static ActivitySuccessfullyRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfullyRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; root may be null.
    return ViewDataBinding.<ActivitySuccessfullyRemoveBinding>inflateInternal(inflater, R.layout.activity_successfully_remove, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessfullyRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfullyRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is not attached anywhere, and the caller
    // must add it.
    return ViewDataBinding.<ActivitySuccessfullyRemoveBinding>inflateInternal(inflater, R.layout.activity_successfully_remove, null, false, component);
  }

  public static ActivitySuccessfullyRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessfullyRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an
    // activity_successfully_remove layout.
    return (ActivitySuccessfullyRemoveBinding)bind(component, view, R.layout.activity_successfully_remove);
  }
}
