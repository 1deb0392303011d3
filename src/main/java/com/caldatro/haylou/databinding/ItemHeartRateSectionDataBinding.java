/*
 * Binds the item_heart_rate_section_data layout, exposing a BarChart, a loading view, a no-data
 * view and an error TextView, plus one bindable DataState that decides which indicator the layout
 * shows. The value is written only through the abstract setDataState and read back through
 * getDataState. The inflate overloads hand R.layout.item_heart_rate_section_data to
 * ViewDataBinding.inflateInternal and the bind overloads hand it to ViewDataBinding.bind, filling
 * in DataBindingUtil's default component when none is given.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.caldatro.haylou.R;
import com.caldatro.haylou.net.DataState;

public abstract class ItemHeartRateSectionDataBinding extends ViewDataBinding {
  @NonNull
  public final BarChart barChat;

  @NonNull
  public final View loading;

  @NonNull
  public final View noData;

  @NonNull
  public final TextView tvError;

  /**
   * Null until setDataState is first called; protected so a subclass's setter can assign it.
   */
  @Bindable
  protected DataState mDataState;

  /**
   * loading and noData are both plain Views, so swapping those two arguments compiles but puts
   * each indicator in the other's field.
   */
  protected ItemHeartRateSectionDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart barChat, View loading, View noData, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChat = barChat;
    this.loading = loading;
    this.noData = noData;
    this.tvError = tvError;
  }

  /**
   * Abstract, so what a call refreshes depends on the concrete binding; this class only declares
   * the entry point.
   */
  public abstract void setDataState(@Nullable DataState dataState);

  @Nullable
  public DataState getDataState() {
    // Returns the last stored value, or null if none was set; it does not inspect the views.
    return mDataState;
  }

  @NonNull
  public static ItemHeartRateSectionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRateSectionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<ItemHeartRateSectionDataBinding>inflateInternal(inflater, R.layout.item_heart_rate_section_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeartRateSectionDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRateSectionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving it to the caller to add getRoot() to a hierarchy.
    return ViewDataBinding.<ItemHeartRateSectionDataBinding>inflateInternal(inflater, R.layout.item_heart_rate_section_data, null, false, component);
  }

  public static ItemHeartRateSectionDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeartRateSectionDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_heart_rate_section_data.
    return (ItemHeartRateSectionDataBinding)bind(component, view, R.layout.item_heart_rate_section_data);
  }
}
