/*
 * Holds typed references to four views of the activity_sport_data layout, plus static factories
 * that inflate it or bind to a view inflated from it. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated forms, which pass the layout id to the
 * data-binding runtime. The concrete subclass the runtime creates fills each final field once.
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

public abstract class ActivitySportDataBinding extends ViewDataBinding {
  @NonNull
  public final com.caldatro.haylou.view.CircularWeightView circularWeightView;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvMax;

  @NonNull
  public final android.widget.TextView tvMin;

  /**
   * The subclass passes the views in this field order, after casting each one from its slot.
   */
  protected ActivitySportDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.CircularWeightView circularWeightView,
      android.widget.SeekBar seekBar,
      android.widget.TextView tvMax,
      android.widget.TextView tvMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularWeightView = circularWeightView;
    this.seekBar = seekBar;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
  }

  @NonNull
  public static ActivitySportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches the
    // returned root.
    return ViewDataBinding.<ActivitySportDataBinding>inflateInternal(inflater, R.layout.activity_sport_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySportDataBinding>inflateInternal(inflater, R.layout.activity_sport_data, null, false, component);
  }

  public static ActivitySportDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_sport_data. The cast depends on the layout id
    // given here.
    return (ActivitySportDataBinding)bind(component, view, R.layout.activity_sport_data);
  }
}
