/*
 * Holds typed references to the two id'd views of layout_detail_warn, a LinearLayout and a
 * TextView. Static factories return a binding either by inflating that layout or by binding an
 * existing view of it. All inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.layout_detail_warn. The shorter overloads pass DataBindingUtil.getDefaultComponent() as
 * the component. The subclass supplies both views once through the protected constructor.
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

public abstract class LayoutDetailWarnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llWarn;

  @NonNull
  public final android.widget.TextView tvMsg;

  protected LayoutDetailWarnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llWarn,
      android.widget.TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWarn = llWarn;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LayoutDetailWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailWarnBinding>inflateInternal(inflater, R.layout.layout_detail_warn, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the root view has no parent layout parameters until the caller attaches
    // it.
    return ViewDataBinding.<LayoutDetailWarnBinding>inflateInternal(inflater, R.layout.layout_detail_warn, null, false, component);
  }

  public static LayoutDetailWarnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailWarnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_detail_warn.
    return (LayoutDetailWarnBinding)bind(component, view, R.layout.layout_detail_warn);
  }
}
