/*
 * Binding base for the other-join sync layout, exposing a QR code image and a save-picture button.
 * Its static inflate and bind overloads all reach a base-class call with
 * R.layout.activity_other_join_sync. That call creates the concrete subclass and passes the two
 * views to the protected constructor. No bindable variables are declared.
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

public abstract class ActivityOtherJoinSyncBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSavePic;

  @NonNull
  public final android.widget.ImageView ivQrCode;

  /**
   * The subclass passes btnSavePic from slot 2 and ivQrCode from slot 1, so the parameter order
   * here must stay as the caller expects.
   */
  protected ActivityOtherJoinSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSavePic,
      android.widget.ImageView ivQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSavePic = btnSavePic;
    this.ivQrCode = ivQrCode;
  }

  @NonNull
  public static ActivityOtherJoinSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherJoinSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only uses root for layout parameters.
    return ViewDataBinding.<ActivityOtherJoinSyncBinding>inflateInternal(inflater, R.layout.activity_other_join_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherJoinSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherJoinSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherJoinSyncBinding>inflateInternal(inflater, R.layout.activity_other_join_sync, null, false, component);
  }

  /**
   * Uses the default component to look up or build the binding for an already inflated view.
   */
  public static ActivityOtherJoinSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherJoinSyncBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOtherJoinSyncBinding)bind(component, view, R.layout.activity_other_join_sync);
  }
}
