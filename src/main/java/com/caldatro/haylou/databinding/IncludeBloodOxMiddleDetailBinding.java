/*
 * Binding for include_blood_ox_middle_detail that holds no view fields and no variables. Its only
 * job is to provide the inflate and bind factories, which pass this layout id to ViewDataBinding;
 * the short overloads add the default binding component.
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

public abstract class IncludeBloodOxMiddleDetailBinding extends ViewDataBinding {
  /**
   * Only passes its arguments to the base class, since there are no views to store.
   */
  protected IncludeBloodOxMiddleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeBloodOxMiddleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that never set one share the app-wide
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBloodOxMiddleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout params and the new
    // view is not added to it.
    return ViewDataBinding.<IncludeBloodOxMiddleDetailBinding>inflateInternal(inflater, R.layout.include_blood_ox_middle_detail, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBloodOxMiddleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBloodOxMiddleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout params.
    return ViewDataBinding.<IncludeBloodOxMiddleDetailBinding>inflateInternal(inflater, R.layout.include_blood_ox_middle_detail, null, false, component);
  }

  public static IncludeBloodOxMiddleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBloodOxMiddleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from include_blood_ox_middle_detail.
    return (IncludeBloodOxMiddleDetailBinding)bind(component, view, R.layout.include_blood_ox_middle_detail);
  }
}
