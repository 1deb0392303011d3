/*
 * Exposes the four chart views of the data-tab item and holds one bindable Integer, visibilChild.
 * The charts are a SpOxHistogramView, two HistogramViews and a SleepHistogramView.
 * ItemDatatabViewBindingImpl turns that Integer into which chart is visible. The static inflate
 * and bind overloads create an instance from R.layout.item_datatab_view or from an existing view
 * of it, and the component-free ones pass the default binding component to the deprecated forms.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.curve.HistogramView;
import com.caldatro.haylou.view.curve.SleepHistogramView;
import com.caldatro.haylou.view.curve.SpOxHistogramView;

public abstract class ItemDatatabViewBinding extends ViewDataBinding {
  @NonNull
  public final SpOxHistogramView blood;

  @NonNull
  public final HistogramView heartRate;

  @NonNull
  public final SleepHistogramView sleep;

  @NonNull
  public final HistogramView step;

  /**
   * Picks the visible chart in the subclass: 1 shows step, 2 heartRate, 3 sleep, 4 blood. Null or
   * any other value hides all four.
   */
  @Bindable
  protected Integer mVisibilChild;

  protected ItemDatatabViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpOxHistogramView blood, HistogramView heartRate, SleepHistogramView sleep,
      HistogramView step) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blood = blood;
    this.heartRate = heartRate;
    this.sleep = sleep;
    this.step = step;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind so the visibilities
   * follow.
   */
  public abstract void setVisibilChild(@Nullable Integer visibilChild);

  @Nullable
  public Integer getVisibilChild() {
    return mVisibilChild;
  }

  @NonNull
  public static ItemDatatabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatatabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDatatabViewBinding>inflateInternal(inflater, R.layout.item_datatab_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDatatabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatatabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ItemDatatabViewBinding>inflateInternal(inflater, R.layout.item_datatab_view, null, false, component);
  }

  @NonNull
  public static ItemDatatabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDatatabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_datatab_view.
    return (ItemDatatabViewBinding)bind(component, view, R.layout.item_datatab_view);
  }
}
