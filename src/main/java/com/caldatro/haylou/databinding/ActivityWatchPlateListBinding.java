/*
 * Exposes the single RecyclerView rvWatchPlate of the activity_watch_plate_list layout and
 * declares no binding variables. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal with the layout id.
 * bind follows the same route through ViewDataBinding.bind. A subclass fills the field through the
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
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;

public abstract class ActivityWatchPlateListBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped slot.
   */
  @NonNull
  public final RecyclerView rvWatchPlate;

  protected ActivityWatchPlateListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWatchPlate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWatchPlate = rvWatchPlate;
  }

  @NonNull
  public static ActivityWatchPlateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityWatchPlateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchPlateListBinding>inflateInternal(inflater, R.layout.activity_watch_plate_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchPlateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and no attach, so the caller places the returned root view.
   */
  @NonNull
  @Deprecated
  public static ActivityWatchPlateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchPlateListBinding>inflateInternal(inflater, R.layout.activity_watch_plate_list, null, false, component);
  }

  public static ActivityWatchPlateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of bind, so view must be this layout's root.
   */
  @Deprecated
  public static ActivityWatchPlateListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWatchPlateListBinding)bind(component, view, R.layout.activity_watch_plate_list);
  }
}
