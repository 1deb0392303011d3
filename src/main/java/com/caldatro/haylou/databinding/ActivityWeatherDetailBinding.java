/*
 * Declares the typed handle for the weather-detail layout, which exposes nineteen child views: six
 * ImageViews, a LinearLayout, a RecyclerView and eleven TextViews. It provides static factories
 * that inflate the layout or attach to an existing view tree. The inflate and bind overloads
 * without a component argument supply DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call ViewDataBinding with R.layout.activity_weather_detail. A
 * concrete subclass must resolve each view and hand all nineteen to the protected constructor.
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

public abstract class ActivityWeatherDetailBinding extends ViewDataBinding {
  /**
   * The six ImageView fields, ivAir through ivWeatherIcon, are declared in name order, and the
   * constructor takes them in that same order.
   */
  @NonNull
  public final android.widget.ImageView ivAir;

  @NonNull
  public final android.widget.ImageView ivHumidity;

  @NonNull
  public final android.widget.ImageView ivReturn;

  @NonNull
  public final android.widget.ImageView ivUvIndex;

  @NonNull
  public final android.widget.ImageView ivWeatherBg;

  @NonNull
  public final android.widget.ImageView ivWeatherIcon;

  /**
   * The only LinearLayout field.
   */
  @NonNull
  public final android.widget.LinearLayout llContent;

  /**
   * The RecyclerView field; adapter and layout manager are not set here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerV;

  /**
   * The eleven TextView fields, tvAddr2 through tvUvIndex, continue the same name order.
   */
  @NonNull
  public final android.widget.TextView tvAddr2;

  @NonNull
  public final android.widget.TextView tvAir;

  @NonNull
  public final android.widget.TextView tvArea;

  @NonNull
  public final android.widget.TextView tvCurTemp;

  @NonNull
  public final android.widget.TextView tvCurTempUnit;

  @NonNull
  public final android.widget.TextView tvCurWeatherDes;

  @NonNull
  public final android.widget.TextView tvHumidity;

  @NonNull
  public final android.widget.TextView tvTemp;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUvIndex;

  /**
   * Parameters follow the field declaration order, so a subclass must pass its views in exactly
   * this sequence, since a mismatch would put a view in the wrong field or fail the cast.
   */
  protected ActivityWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAir,
      android.widget.ImageView ivHumidity,
      android.widget.ImageView ivReturn,
      android.widget.ImageView ivUvIndex,
      android.widget.ImageView ivWeatherBg,
      android.widget.ImageView ivWeatherIcon,
      android.widget.LinearLayout llContent,
      androidx.recyclerview.widget.RecyclerView recyclerV,
      android.widget.TextView tvAddr2,
      android.widget.TextView tvAir,
      android.widget.TextView tvArea,
      android.widget.TextView tvCurTemp,
      android.widget.TextView tvCurTempUnit,
      android.widget.TextView tvCurWeatherDes,
      android.widget.TextView tvHumidity,
      android.widget.TextView tvTemp,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle,
      android.widget.TextView tvUvIndex) {
    // ViewDataBinding must be initialised before any field is assigned, as Java requires super to
    // run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAir = ivAir;
    this.ivHumidity = ivHumidity;
    this.ivReturn = ivReturn;
    this.ivUvIndex = ivUvIndex;
    this.ivWeatherBg = ivWeatherBg;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llContent = llContent;
    this.recyclerV = recyclerV;
    this.tvAddr2 = tvAddr2;
    this.tvAir = tvAir;
    this.tvArea = tvArea;
    this.tvCurTemp = tvCurTemp;
    this.tvCurTempUnit = tvCurTempUnit;
    this.tvCurWeatherDes = tvCurWeatherDes;
    this.tvHumidity = tvHumidity;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUvIndex = tvUvIndex;
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable; attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<ActivityWeatherDetailBinding>inflateInternal(inflater, R.layout.activity_weather_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root must be attached by the
    // caller.
    return ViewDataBinding.<ActivityWeatherDetailBinding>inflateInternal(inflater, R.layout.activity_weather_detail, null, false, component);
  }

  public static ActivityWeatherDetailBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so view should be the root of an activity_weather_detail
    // layout.
    return (ActivityWeatherDetailBinding)bind(component, view, R.layout.activity_weather_detail);
  }
}
