/*
 * Binds the activity_capture layout, which exposes a single FrameLayout. Overloads without a
 * component take DataBindingUtil's default component and delegate to the component-taking
 * overload. That overload passes R.layout.activity_capture to ViewDataBinding to inflate or bind
 * the tree.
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

public abstract class ActivityCaptureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flQrcodeContainer;

  /**
   * Called by the subclass with the container already looked up, so flQrcodeContainer is set
   * before any caller can read it.
   */
  protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flQrcodeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flQrcodeContainer = flQrcodeContainer;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; attaching the returned view is left to the caller.
   */
  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, null, false, component);
  }

  /**
   * The view must already be the root of an inflated activity_capture layout.
   */
  public static ActivityCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCaptureBinding)bind(component, view, R.layout.activity_capture);
  }
}
