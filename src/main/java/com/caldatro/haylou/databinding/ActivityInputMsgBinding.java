/*
 * Typed binding for the activity_input_msg layout that exposes the layout's EditText and provides
 * static inflate and bind entry points. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * pass the layout id to ViewDataBinding, and the instance created there supplies edt through the
 * protected constructor.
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

public abstract class ActivityInputMsgBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, so it points at the same EditText for the binding's whole
   * life.
   */
  @NonNull
  public final android.widget.EditText edt;

  protected ActivityInputMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edt = edt;
  }

  @NonNull
  public static ActivityInputMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputMsgBinding>inflateInternal(inflater, R.layout.activity_input_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached and the root
    // element's layout params from the XML are not applied.
    return ViewDataBinding.<ActivityInputMsgBinding>inflateInternal(inflater, R.layout.activity_input_msg, null, false, component);
  }

  public static ActivityInputMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInputMsgBinding)bind(component, view, R.layout.activity_input_msg);
  }
}
