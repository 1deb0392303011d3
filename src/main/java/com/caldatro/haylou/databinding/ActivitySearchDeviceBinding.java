/*
 * Binds the activity_search_device layout and exposes three views: a Lottie animation view and two
 * text views. Every static inflate and bind overload passes this layout id to ViewDataBinding. The
 * instance returned fills the final fields through the protected constructor. Callers then reach
 * the views through those fields.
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

public abstract class ActivitySearchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ltGift;

  @NonNull
  public final android.widget.TextView tvRescan;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * The base constructor runs first, then each view is stored once into its final field.
   */
  protected ActivitySearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView ltGift,
      android.widget.TextView tvRescan,
      android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ltGift = ltGift;
    this.tvRescan = tvRescan;
    this.tvStatus = tvStatus;
  }

  /**
   * Uses the default component; attachToRoot chooses between adding the tree to root or only
   * taking layout parameters from it.
   */
  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes activity_search_device to ViewDataBinding, which inflates it and returns the matching
   * binding.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view.
   */
  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchDeviceBinding>inflateInternal(inflater, R.layout.activity_search_device, null, false, component);
  }

  /**
   * Wraps a view that was inflated from activity_search_device, using the default component.
   */
  public static ActivitySearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding for this layout id; the result is cast to this class.
   */
  @Deprecated
  public static ActivitySearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchDeviceBinding)bind(component, view, R.layout.activity_search_device);
  }
}
