/*
 * Exposes eight LinearLayout rows of item_myotherdata_layout as final fields and offers static
 * factories that inflate that layout or wrap a view already inflated from it. The data binding
 * library maps the layout id to the concrete subclass, which finds the rows and passes them to the
 * constructor in the order declared here. No bindable variable exists, so callers work with the
 * row fields directly.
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

public abstract class ItemMyotherdataLayoutBinding extends ViewDataBinding {
  /**
   * Each row is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final android.widget.LinearLayout llBgAuth;

  @NonNull
  public final android.widget.LinearLayout llCalories;

  @NonNull
  public final android.widget.LinearLayout llHeartRate;

  @NonNull
  public final android.widget.LinearLayout llHelp;

  @NonNull
  public final android.widget.LinearLayout llOther;

  @NonNull
  public final android.widget.LinearLayout llSleep;

  @NonNull
  public final android.widget.LinearLayout llSportData;

  @NonNull
  public final android.widget.LinearLayout llStepTarget;

  /**
   * All eight parameters share one type, so swapping two arguments still compiles but binds rows
   * to the wrong fields.
   */
  protected ItemMyotherdataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBgAuth,
      android.widget.LinearLayout llCalories,
      android.widget.LinearLayout llHeartRate,
      android.widget.LinearLayout llHelp,
      android.widget.LinearLayout llOther,
      android.widget.LinearLayout llSleep,
      android.widget.LinearLayout llSportData,
      android.widget.LinearLayout llStepTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBgAuth = llBgAuth;
    this.llCalories = llCalories;
    this.llHeartRate = llHeartRate;
    this.llHelp = llHelp;
    this.llOther = llOther;
    this.llSleep = llSleep;
    this.llSportData = llSportData;
    this.llStepTarget = llStepTarget;
  }

  @NonNull
  public static ItemMyotherdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyotherdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the
    // inflated view is added to it as well.
    return ViewDataBinding.<ItemMyotherdataLayoutBinding>inflateInternal(inflater, R.layout.item_myotherdata_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyotherdataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyotherdataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's layout_ attributes are dropped, since nothing can turn them into
    // layout parameters.
    return ViewDataBinding.<ItemMyotherdataLayoutBinding>inflateInternal(inflater, R.layout.item_myotherdata_layout, null, false, component);
  }

  public static ItemMyotherdataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyotherdataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_myotherdata_layout.
    return (ItemMyotherdataLayoutBinding)bind(component, view, R.layout.item_myotherdata_layout);
  }
}
