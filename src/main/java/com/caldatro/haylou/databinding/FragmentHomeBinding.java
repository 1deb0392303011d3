/*
 * Exposes seven views of the fragment_home layout: three image buttons, a permission tip row, the
 * home list, its SmartRefreshLayout pull-to-refresh container and a text view. It also provides
 * static factories for a binding of that layout. The protected constructor stores each view once
 * in a public final field. inflate overloads go through ViewDataBinding.inflateInternal and bind
 * overloads through ViewDataBinding.bind with R.layout.fragment_home. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivGetPermission;

  @NonNull
  public final android.widget.ImageView ivHomeTopSetting;

  @NonNull
  public final android.widget.LinearLayout llPermissionTip;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewHome;

  /**
   * Its type comes from the SmartRefreshLayout library, so the casts in the subclass must match
   * that class.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final android.widget.TextView tvCardManager;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivGetPermission,
      android.widget.ImageView ivHomeTopSetting,
      android.widget.LinearLayout llPermissionTip,
      androidx.recyclerview.widget.RecyclerView recyclerviewHome,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout,
      android.widget.TextView tvCardManager) {
    // _localFieldCount sizes the base class's observed-field table. The seven views are then
    // stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGetPermission = ivGetPermission;
    this.ivHomeTopSetting = ivHomeTopSetting;
    this.llPermissionTip = llPermissionTip;
    this.recyclerviewHome = recyclerviewHome;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCardManager = tvCardManager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given, it supplies layout params, and when attachToRoot is true it also becomes
    // the parent.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attach set to false.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Uses the default component, the same as the other non-deprecated overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
