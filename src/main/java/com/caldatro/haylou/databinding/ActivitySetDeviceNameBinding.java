/*
 * Binds the activity_set_device_name layout, exposing one EditText and one TextView. All static
 * inflate and bind overloads pass this layout id to ViewDataBinding. The returned instance fills
 * both fields through the protected constructor.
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

public abstract class ActivitySetDeviceNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edt;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Calls the base constructor first, then stores the two views once into final fields.
   */
  protected ActivitySetDeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edt,
      android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edt = edt;
    this.tvTip = tvTip;
  }

  /**
   * Uses the default component; with attachToRoot false, root, if given, only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySetDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes activity_set_device_name to ViewDataBinding, which inflates it and returns the binding
   * for it.
   */
  @NonNull
  @Deprecated
  public static ActivitySetDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetDeviceNameBinding>inflateInternal(inflater, R.layout.activity_set_device_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view.
   */
  @NonNull
  public static ActivitySetDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivitySetDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetDeviceNameBinding>inflateInternal(inflater, R.layout.activity_set_device_name, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_set_device_name, using the default component.
   */
  public static ActivitySetDeviceNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind finds the binding for this layout id; the result is cast to this class.
   */
  @Deprecated
  public static ActivitySetDeviceNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetDeviceNameBinding)bind(component, view, R.layout.activity_set_device_name);
  }
}
