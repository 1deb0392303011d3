/*
 * Exposes ten views of activity_sport_statistics_pager: an ImageView held as ivFilter, a
 * RecyclerView, and eight TextViews. The constructor is called by the subclass with views already
 * found by id, and it fixes each field for the binding's life. There are two ways in. The inflate
 * overloads create the view tree and binding together, while bind wraps an existing tree of the
 * same layout.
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

public abstract class ActivitySportStatisticsPagerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFilter;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvFilterDate;

  @NonNull
  public final android.widget.TextView tvFilterType;

  @NonNull
  public final android.widget.TextView tvKcal;

  @NonNull
  public final android.widget.TextView tvKilometres;

  @NonNull
  public final android.widget.TextView tvRunTimes;

  @NonNull
  public final android.widget.TextView tvUnit;

  /**
   * Eight of the parameters are TextViews, so the compiler cannot catch a misordered argument. The
   * order here, with all ten views in alphabetical field order, is the contract the subclass
   * relies on.
   */
  protected ActivitySportStatisticsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivFilter,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      android.widget.TextView tvDuration,
      android.widget.TextView tvEmpty,
      android.widget.TextView tvFilterDate,
      android.widget.TextView tvFilterType,
      android.widget.TextView tvKcal,
      android.widget.TextView tvKilometres,
      android.widget.TextView tvRunTimes,
      android.widget.TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFilter = ivFilter;
    this.recyclerview = recyclerview;
    this.tvDuration = tvDuration;
    this.tvEmpty = tvEmpty;
    this.tvFilterDate = tvFilterDate;
    this.tvFilterType = tvFilterType;
    this.tvKcal = tvKcal;
    this.tvKilometres = tvKilometres;
    this.tvRunTimes = tvRunTimes;
    this.tvUnit = tvUnit;
  }

  /**
   * With a null root, no layout parameters come from a parent and attachToRoot has nothing to
   * attach to.
   */
  @NonNull
  public static ActivitySportStatisticsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component carries any binding adapters the layout needs. The overloads without it
   * supply DataBindingUtil's default instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySportStatisticsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySportStatisticsPagerBinding>inflateInternal(inflater, R.layout.activity_sport_statistics_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportStatisticsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportStatisticsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false. The caller adds
    // getRoot() to a container.
    return ViewDataBinding.<ActivitySportStatisticsPagerBinding>inflateInternal(inflater, R.layout.activity_sport_statistics_pager, null, false, component);
  }

  public static ActivitySportStatisticsPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding mapped for this layout id. The view should be the root inflated from
   * activity_sport_statistics_pager.
   */
  @Deprecated
  public static ActivitySportStatisticsPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySportStatisticsPagerBinding)bind(component, view, R.layout.activity_sport_statistics_pager);
  }
}
