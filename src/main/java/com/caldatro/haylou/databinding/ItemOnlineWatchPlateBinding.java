/*
 * Exposes the ImageView and TextView of item_online_watch_plate as fields and offers static
 * factories that inflate that layout or wrap a view already inflated from it. Each factory goes
 * through the data binding library, which returns the concrete subclass for the layout id with
 * both fields filled.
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

public abstract class ItemOnlineWatchPlateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWatchPlate;

  @NonNull
  public final android.widget.TextView tvWatchPlateName;

  /**
   * Views arrive already located; the parameter order is image first, then text.
   */
  protected ItemOnlineWatchPlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWatchPlate,
      android.widget.TextView tvWatchPlateName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWatchPlate = ivWatchPlate;
    this.tvWatchPlateName = tvWatchPlateName;
  }

  @NonNull
  public static ItemOnlineWatchPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineWatchPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the
    // inflated view is added to it as well.
    return ViewDataBinding.<ItemOnlineWatchPlateBinding>inflateInternal(inflater, R.layout.item_online_watch_plate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOnlineWatchPlateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineWatchPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOnlineWatchPlateBinding>inflateInternal(inflater, R.layout.item_online_watch_plate, null, false, component);
  }

  public static ItemOnlineWatchPlateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineWatchPlateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_online_watch_plate.
    return (ItemOnlineWatchPlateBinding)bind(component, view, R.layout.item_online_watch_plate);
  }
}
