/*
 * Gives typed access to the two RecyclerViews of the activity_watch_home_menu_setting layout,
 * rvListAdd and rvListDel, and declares no binding variables. The inflate overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call inflateInternal with the layout id. bind follows the same route through
 * ViewDataBinding.bind. A subclass supplies the two views to the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;

public abstract class ActivityWatchHomeMenuSettingBinding extends ViewDataBinding {
  /**
   * Both list fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rvListAdd;

  @NonNull
  public final RecyclerView rvListDel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The subclass gives 0 because nothing
   * is observed.
   */
  protected ActivityWatchHomeMenuSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvListAdd, RecyclerView rvListDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvListAdd = rvListAdd;
    this.rvListDel = rvListDel;
  }

  @NonNull
  public static ActivityWatchHomeMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  @Deprecated
  public static ActivityWatchHomeMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchHomeMenuSettingBinding>inflateInternal(inflater, R.layout.activity_watch_home_menu_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchHomeMenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach, so the caller must place the returned root view.
   */
  @NonNull
  @Deprecated
  public static ActivityWatchHomeMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchHomeMenuSettingBinding>inflateInternal(inflater, R.layout.activity_watch_home_menu_setting, null, false, component);
  }

  public static ActivityWatchHomeMenuSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of this layout.
   */
  @Deprecated
  public static ActivityWatchHomeMenuSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWatchHomeMenuSettingBinding)bind(component, view, R.layout.activity_watch_home_menu_setting);
  }
}
