/*
 * Exposes the loading view of the camera-searching fragment layout as deviceRefreshView, with
 * inflate and bind factories tied to R.layout.fragment_camera_searching. Non-deprecated overloads
 * add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call into
 * ViewDataBinding.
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

public abstract class FragmentCameraSearchingBinding extends ViewDataBinding {
  @NonNull
  public final com.caldatro.haylou.view.FullScreenLoadingView deviceRefreshView;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields to track.
   */
  protected FragmentCameraSearchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.FullScreenLoadingView deviceRefreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRefreshView = deviceRefreshView;
  }

  @NonNull
  public static FragmentCameraSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only sets the return type. Which binding object is created depends on
    // R.layout.fragment_camera_searching.
    return ViewDataBinding.<FragmentCameraSearchingBinding>inflateInternal(inflater, R.layout.fragment_camera_searching, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentCameraSearchingBinding>inflateInternal(inflater, R.layout.fragment_camera_searching, null, false, component);
  }

  public static FragmentCameraSearchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraSearchingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated from this layout rather than inflating a new one.
    return (FragmentCameraSearchingBinding)bind(component, view, R.layout.fragment_camera_searching);
  }
}
