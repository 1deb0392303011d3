/*
 * Binds the activity_select_device layout and exposes a text view, a RecyclerView and a plain
 * View. All static inflate and bind overloads pass this layout id to ViewDataBinding. The instance
 * returned fills the final fields through the protected constructor.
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

public abstract class ActivitySelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView reScan;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSlect;

  @NonNull
  public final android.view.View viewAnimation;

  /**
   * Calls the base constructor first, then stores each view once into its final field.
   */
  protected ActivitySelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView reScan,
      androidx.recyclerview.widget.RecyclerView rvSlect,
      android.view.View viewAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reScan = reScan;
    this.rvSlect = rvSlect;
    this.viewAnimation = viewAnimation;
  }

  /**
   * Uses the default component; attachToRoot picks between adding the tree to root or only taking
   * layout parameters from it.
   */
  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes activity_select_device to ViewDataBinding, which inflates it and returns the binding
   * for it.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectDeviceBinding>inflateInternal(inflater, R.layout.activity_select_device, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller places the root view.
   */
  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectDeviceBinding>inflateInternal(inflater, R.layout.activity_select_device, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_select_device, using the default
   * component.
   */
  public static ActivitySelectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding for this layout id; the cast expects this class.
   */
  @Deprecated
  public static ActivitySelectDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectDeviceBinding)bind(component, view, R.layout.activity_select_device);
  }
}
