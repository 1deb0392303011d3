/*
 * Declares typed references to the six id-bearing views of the distance setting layout, including
 * an EditText, a Button and a WheelView from the com.contrarywind library. It also provides
 * inflate and bind factories for R.layout.fragment_distance_setting_details_map. Views arrive
 * through the protected constructor and stay fixed in final fields. The factories differ only in
 * whether a parent, an attach flag and a component are supplied.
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

public abstract class FragmentDistanceSettingDetailsMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText edt;

  @NonNull
  public final android.widget.TextView tvGoal;

  @NonNull
  public final android.widget.TextView tvNumberAnim;

  @NonNull
  public final android.widget.TextView tvUnit;

  /**
   * Typed as the library's WheelView, so the view at this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final com.contrarywind.view.WheelView wheelview;

  /**
   * Parameters run in field order: btnSubmit, edt, tvGoal, tvNumberAnim, tvUnit, wheelview. Three
   * neighbouring TextView parameters mean a mix-up compiles without error.
   */
  protected FragmentDistanceSettingDetailsMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.widget.EditText edt,
      android.widget.TextView tvGoal,
      android.widget.TextView tvNumberAnim,
      android.widget.TextView tvUnit,
      com.contrarywind.view.WheelView wheelview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edt = edt;
    this.tvGoal = tvGoal;
    this.tvNumberAnim = tvNumberAnim;
    this.tvUnit = tvUnit;
    this.wheelview = wheelview;
  }

  @NonNull
  public static FragmentDistanceSettingDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDistanceSettingDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDistanceSettingDetailsMapBinding>inflateInternal(inflater, R.layout.fragment_distance_setting_details_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDistanceSettingDetailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDistanceSettingDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container later.
    return ViewDataBinding.<FragmentDistanceSettingDetailsMapBinding>inflateInternal(inflater, R.layout.fragment_distance_setting_details_map, null, false, component);
  }

  public static FragmentDistanceSettingDetailsMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDistanceSettingDetailsMapBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view tree already inflated from this layout; the result is cast to this class.
    return (FragmentDistanceSettingDetailsMapBinding)bind(component, view, R.layout.fragment_distance_setting_details_map);
  }
}
