/*
 * Binds the item_heart_rate_line_data layout, exposing a LineChart, a loading view, a no-data view
 * and an error TextView, and holds one bindable DataState that decides which of these indicators
 * shows. Writes go through the abstract setDataState, whose concrete version stores the value and
 * schedules a rebind; reads come straight from mDataState. Instances come from the inflate
 * overloads, which call ViewDataBinding.inflateInternal with the layout id, or from the bind
 * overloads, which call ViewDataBinding.bind.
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

import com.github.mikephil.charting.charts.LineChart;
import com.caldatro.haylou.R;
import com.caldatro.haylou.net.DataState;

public abstract class ItemHeartRateLineDataBinding extends ViewDataBinding {
  @NonNull
  public final LineChart lineChat;

  @NonNull
  public final View loading;

  @NonNull
  public final View noData;

  @NonNull
  public final TextView tvError;

  /**
   * Null until setDataState is first called; protected so the subclass's setter can assign it
   * directly.
   */
  @Bindable
  protected DataState mDataState;

  /**
   * loading and noData are both plain Views, so swapping those two arguments compiles but exposes
   * each indicator under the other's name.
   */
  protected ItemHeartRateLineDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart lineChat, View loading, View noData, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChat = lineChat;
    this.loading = loading;
    this.noData = noData;
    this.tvError = tvError;
  }

  /**
   * Abstract so the concrete binding can store the value and mark it dirty in one step; outside
   * callers change the indicators only through this method.
   */
  public abstract void setDataState(@Nullable DataState dataState);

  @Nullable
  public DataState getDataState() {
    // Returns the last value passed to setDataState, or null if none; it does not read the views.
    return mDataState;
  }

  @NonNull
  public static ItemHeartRateLineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRateLineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false only borrows root's layout parameters.
    return ViewDataBinding.<ItemHeartRateLineDataBinding>inflateInternal(inflater, R.layout.item_heart_rate_line_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeartRateLineDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRateLineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeartRateLineDataBinding>inflateInternal(inflater, R.layout.item_heart_rate_line_data, null, false, component);
  }

  public static ItemHeartRateLineDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeartRateLineDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_heart_rate_line_data.
    return (ItemHeartRateLineDataBinding)bind(component, view, R.layout.item_heart_rate_line_data);
  }
}
