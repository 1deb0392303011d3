/*
 * Wraps the activity_sport_record_details layout in a binding that exposes no named views, only
 * the root that ViewDataBinding keeps. Callers either inflate the layout through one of the four
 * inflate overloads, which all end in inflateInternal with that layout id, or attach to an
 * existing view tree with bind.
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

public abstract class ActivitySportRecordDetailsBinding extends ViewDataBinding {
  /**
   * Nothing beyond the base state is stored, because the subclass maps no views by id for this
   * binding to hold.
   */
  protected ActivitySportRecordDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySportRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the component explicitly lets a custom DataBindingComponent reach the binding. The
    // overloads without it use DataBindingUtil's default.
    return ViewDataBinding.<ActivitySportRecordDetailsBinding>inflateInternal(inflater, R.layout.activity_sport_record_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivitySportRecordDetailsBinding>inflateInternal(inflater, R.layout.activity_sport_record_details, null, false, component);
  }

  /**
   * The view must be a root inflated from activity_sport_record_details. The result is cast to
   * this type.
   */
  public static ActivitySportRecordDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportRecordDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySportRecordDetailsBinding)bind(component, view, R.layout.activity_sport_record_details);
  }
}
