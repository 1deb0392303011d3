/*
 * Exposes the RecyclerView and the cancel TextView of the include_layout_share_platform layout as
 * final fields. It provides static factories that inflate the layout or bind an existing view.
 * Factories without a component fill in DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads. Those overloads pass the layout id to inflateInternal or
 * ViewDataBinding.bind.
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

public abstract class IncludeLayoutSharePlatformBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewShare;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * Views are received by position in field order, recyclerViewShare then tvCancel. The subclass
   * must pass them that way, whatever their place in the layout.
   */
  protected IncludeLayoutSharePlatformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerViewShare,
      android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewShare = recyclerViewShare;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static IncludeLayoutSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the tree is added to root, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLayoutSharePlatformBinding>inflateInternal(inflater, R.layout.include_layout_share_platform, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLayoutSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLayoutSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<IncludeLayoutSharePlatformBinding>inflateInternal(inflater, R.layout.include_layout_share_platform, null, false, component);
  }

  public static IncludeLayoutSharePlatformBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLayoutSharePlatformBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (IncludeLayoutSharePlatformBinding)bind(component, view, R.layout.include_layout_share_platform);
  }
}
