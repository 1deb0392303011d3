/*
 * Exposes the three named views of the door-card layout (a Button, an ImageView and a TextView)
 * and offers static factories that inflate or bind that layout. The overloads without a component
 * fetch DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.activity_door_card to inflateInternal or the superclass bind. The fields are final and
 * set once by the protected constructor.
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

public abstract class ActivityDoorCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvDoorCardRange;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout, and a subclass must pass views in that sequence.
   */
  protected ActivityDoorCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      android.widget.ImageView ivBack,
      android.widget.TextView tvDoorCardRange) {
    // super has to run before the final fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.tvDoorCardRange = tvDoorCardRange;
  }

  @NonNull
  public static ActivityDoorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardBinding>inflateInternal(inflater, R.layout.activity_door_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDoorCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardBinding>inflateInternal(inflater, R.layout.activity_door_card, null, false, component);
  }

  public static ActivityDoorCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoorCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_door_card layout.
    return (ActivityDoorCardBinding)bind(component, view, R.layout.activity_door_card);
  }
}
