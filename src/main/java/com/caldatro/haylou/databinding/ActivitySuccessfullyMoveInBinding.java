/*
 * Holds the single completion button of the activity_successfully_move_in layout, with static
 * factories that inflate the layout or wrap an already inflated view. Each factory reaches
 * ViewDataBinding with R.layout.activity_successfully_move_in, using the default binding component
 * unless one is passed. A subclass finds the button and tracks rebind state.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivitySuccessfullyMoveInBinding extends ViewDataBinding {
  @NonNull
  public final Button btnComplete;

  /**
   * Stores the button found by the subclass once, in a final field, and forwards the local field
   * count to the superclass.
   */
  protected ActivitySuccessfullyMoveInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
  }

  @NonNull
  public static ActivitySuccessfullyMoveInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfullyMoveInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySuccessfullyMoveInBinding>inflateInternal(inflater, R.layout.activity_successfully_move_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuccessfullyMoveInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySuccessfullyMoveInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the root detached for the caller to place.
    return ViewDataBinding.<ActivitySuccessfullyMoveInBinding>inflateInternal(inflater, R.layout.activity_successfully_move_in, null, false, component);
  }

  public static ActivitySuccessfullyMoveInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuccessfullyMoveInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_successfully_move_in.
    return (ActivitySuccessfullyMoveInBinding)bind(component, view, R.layout.activity_successfully_move_in);
  }
}
