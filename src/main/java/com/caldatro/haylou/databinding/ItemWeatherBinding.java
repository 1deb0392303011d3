/*
 * Gives typed access to the weather icon, temperature text and week-day text of the item_weather
 * layout, and creates instances by inflating that layout or by binding to a tree inflated from it.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which delegate to ViewDataBinding.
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

public abstract class ItemWeatherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWeatherIcon;

  @NonNull
  public final android.widget.TextView tvTemp;

  @NonNull
  public final android.widget.TextView tvWeekDay;

  /**
   * The views come in alphabetical order of field name, which differs from their slot order in
   * ItemWeatherBindingImpl.
   */
  protected ItemWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWeatherIcon,
      android.widget.TextView tvTemp,
      android.widget.TextView tvWeekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvTemp = tvTemp;
    this.tvWeekDay = tvWeekDay;
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root as well as
    // having its binding returned.
    return ViewDataBinding.<ItemWeatherBinding>inflateInternal(inflater, R.layout.item_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherBinding>inflateInternal(inflater, R.layout.item_weather, null, false, component);
  }

  public static ItemWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view tree; the cast assumes that tree was inflated from
    // item_weather.
    return (ItemWeatherBinding)bind(component, view, R.layout.item_weather);
  }
}
