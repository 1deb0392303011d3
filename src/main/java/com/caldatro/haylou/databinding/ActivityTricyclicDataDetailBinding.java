/*
 * Gives typed access to activity_tricyclic_data_detail, which holds an ActivityStatisticsBarView
 * and three included sub-layouts. Each included sub-layout is exposed as its own binding object
 * rather than as a view. The inflate overloads create the layout, and the bind overloads wrap an
 * existing view. The overloads without a component supply the default one. A subclass builds the
 * included bindings and passes them, with the bar view, to the protected constructor.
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
import com.caldatro.haylou.view.ActivityStatisticsBarView;

public abstract class ActivityTricyclicDataDetailBinding extends ViewDataBinding {
  @NonNull
  public final ActivityStatisticsBarView barView;

  /**
   * Nested binding for the included date-format selector layout; its views are reached through
   * this object, not through this class.
   */
  @NonNull
  public final IncludeDateFormatSelectorBinding includeDateFormat;

  @NonNull
  public final IncludeDateSwitchBinding includeDateSwitch;

  @NonNull
  public final IncludeTargetSettingLayoutBinding includeTargetSetting;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to reserve; the subclass
   * passes 3, one per included binding.
   */
  protected ActivityTricyclicDataDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivityStatisticsBarView barView,
      IncludeDateFormatSelectorBinding includeDateFormat,
      IncludeDateSwitchBinding includeDateSwitch,
      IncludeTargetSettingLayoutBinding includeTargetSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.includeDateFormat = includeDateFormat;
    this.includeDateSwitch = includeDateSwitch;
    this.includeTargetSetting = includeTargetSetting;
  }

  @NonNull
  public static ActivityTricyclicDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTricyclicDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_tricyclic_data_detail under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityTricyclicDataDetailBinding>inflateInternal(inflater, R.layout.activity_tricyclic_data_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTricyclicDataDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTricyclicDataDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view detached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityTricyclicDataDetailBinding>inflateInternal(inflater, R.layout.activity_tricyclic_data_detail, null, false, component);
  }

  public static ActivityTricyclicDataDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTricyclicDataDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of activity_tricyclic_data_detail.
    return (ActivityTricyclicDataDetailBinding)bind(component, view, R.layout.activity_tricyclic_data_detail);
  }
}
