/*
 * Binding base for the personal center layout, giving typed access to eighteen views: four image
 * views, three linear layouts and eleven text views. Static inflate and bind overloads all end in
 * a base-class call with R.layout.activity_personal_center. That call builds the concrete
 * subclass, which supplies every view to the protected constructor. The fields are final and
 * public, so callers read the views directly. No bindable variables are declared.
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

public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBobyData;

  @NonNull
  public final android.widget.ImageView ivGoal;

  @NonNull
  public final android.widget.ImageView ivLoginPhoto;

  @NonNull
  public final android.widget.ImageView ivSportData;

  @NonNull
  public final android.widget.LinearLayout llMyGoal;

  @NonNull
  public final android.widget.LinearLayout llSport;

  @NonNull
  public final android.widget.LinearLayout llWeight;

  @NonNull
  public final android.widget.TextView tvCalToday;

  @NonNull
  public final android.widget.TextView tvCardNum;

  @NonNull
  public final android.widget.TextView tvCm;

  @NonNull
  public final android.widget.TextView tvDeviceNum;

  @NonNull
  public final android.widget.TextView tvHeight;

  @NonNull
  public final android.widget.TextView tvKg;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvSportDays;

  @NonNull
  public final android.widget.TextView tvSportTime;

  @NonNull
  public final android.widget.TextView tvStepGoal;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * Takes all eighteen views in the order the subclass passes them: grouped by type, ImageView
   * then LinearLayout then TextView, and sorted by name within each type, not by layout position.
   * Adding or moving a parameter needs the matching change in the caller, or views land in the
   * wrong fields.
   */
  protected ActivityPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBobyData,
      android.widget.ImageView ivGoal,
      android.widget.ImageView ivLoginPhoto,
      android.widget.ImageView ivSportData,
      android.widget.LinearLayout llMyGoal,
      android.widget.LinearLayout llSport,
      android.widget.LinearLayout llWeight,
      android.widget.TextView tvCalToday,
      android.widget.TextView tvCardNum,
      android.widget.TextView tvCm,
      android.widget.TextView tvDeviceNum,
      android.widget.TextView tvHeight,
      android.widget.TextView tvKg,
      android.widget.TextView tvNickName,
      android.widget.TextView tvSportDays,
      android.widget.TextView tvSportTime,
      android.widget.TextView tvStepGoal,
      android.widget.TextView tvWeight) {
    // _localFieldCount is forwarded so the base class knows how many observed fields this binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBobyData = ivBobyData;
    this.ivGoal = ivGoal;
    this.ivLoginPhoto = ivLoginPhoto;
    this.ivSportData = ivSportData;
    this.llMyGoal = llMyGoal;
    this.llSport = llSport;
    this.llWeight = llWeight;
    this.tvCalToday = tvCalToday;
    this.tvCardNum = tvCardNum;
    this.tvCm = tvCm;
    this.tvDeviceNum = tvDeviceNum;
    this.tvHeight = tvHeight;
    this.tvKg = tvKg;
    this.tvNickName = tvNickName;
    this.tvSportDays = tvSportDays;
    this.tvSportTime = tvSportTime;
    this.tvStepGoal = tvStepGoal;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_personal_center under root when one is given, attaching it only
    // if attachToRoot is true.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, null, false, component);
  }

  /**
   * For a tree inflated from this layout elsewhere; returns the binding the base class finds or
   * builds for it.
   */
  public static ActivityPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call is keyed by this layout id, and its result is cast to this type.
    return (ActivityPersonalCenterBinding)bind(component, view, R.layout.activity_personal_center);
  }
}
