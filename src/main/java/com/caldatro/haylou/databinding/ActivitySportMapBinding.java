/*
 * Gives typed access to four views of the activity_sport_map layout: a back TextView, a
 * my-location ImageView, a location TextView and a map container RelativeLayout. The inflate
 * overloads build the layout and its binding in one step. bind wraps a view tree already inflated
 * from that layout. In both cases the subclass finds the four views and fills these fields through
 * the constructor.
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

public abstract class ActivitySportMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView back;

  @NonNull
  public final android.widget.ImageView ivMyLocation;

  @NonNull
  public final android.widget.TextView location;

  @NonNull
  public final android.widget.RelativeLayout rlMapView;

  /**
   * The views arrive already found and cast by the subclass, and the base only stores them, so
   * each final field stays fixed for the life of the binding.
   */
  protected ActivitySportMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView back,
      android.widget.ImageView ivMyLocation,
      android.widget.TextView location,
      android.widget.RelativeLayout rlMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.ivMyLocation = ivMyLocation;
    this.location = location;
    this.rlMapView = rlMapView;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySportMapBinding>inflateInternal(inflater, R.layout.activity_sport_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the root view gets no layout parameters until
   * it is added to a container.
   */
  @NonNull
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySportMapBinding>inflateInternal(inflater, R.layout.activity_sport_map, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_sport_map layout. The binding found for it
   * is cast to this type.
   */
  public static ActivitySportMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySportMapBinding)bind(component, view, R.layout.activity_sport_map);
  }
}
