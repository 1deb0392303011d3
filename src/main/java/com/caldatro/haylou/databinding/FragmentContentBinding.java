/*
 * Declares typed references to the seventeen id-bearing views of the content fragment layout,
 * among them a radio group with three buttons, a map container and several text and layout views.
 * It also provides inflate and bind factories for R.layout.fragment_content. The protected
 * constructor stores each view in a final field, and the concrete subclass decides which found
 * view goes into which parameter. Callers reach the fields only through an instance returned by
 * inflate or bind.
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

public abstract class FragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.TextView ivBound;

  @NonNull
  public final android.widget.LinearLayout layoutTarget;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.LinearLayout llKm;

  @NonNull
  public final android.widget.LinearLayout llytSetTarget;

  /**
   * Held beside rbOnFoot, rbRide and rbRun as separate references. This class keeps no checked
   * state of its own, so that state must be read from the views.
   */
  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final android.widget.RadioButton rbOnFoot;

  @NonNull
  public final android.widget.RadioButton rbRide;

  @NonNull
  public final android.widget.RadioButton rbRun;

  @NonNull
  public final android.widget.RelativeLayout rlMapView;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.TextView tvTargetUnit;

  @NonNull
  public final android.widget.TextView tvTotalKm;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvVoice;

  /**
   * Parameters are listed alphabetically by field name, the same order as the fields. The subclass
   * must pass views in exactly this order, because neighbouring parameters share types: a swap
   * compiles but wires the wrong view.
   */
  protected FragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivArrow,
      android.widget.TextView ivBound,
      android.widget.LinearLayout layoutTarget,
      android.widget.LinearLayout llBottom,
      android.widget.LinearLayout llKm,
      android.widget.LinearLayout llytSetTarget,
      android.widget.RadioGroup radioGroup,
      android.widget.RadioButton rbOnFoot,
      android.widget.RadioButton rbRide,
      android.widget.RadioButton rbRun,
      android.widget.RelativeLayout rlMapView,
      android.widget.TextView tvStart,
      android.widget.TextView tvTarget,
      android.widget.TextView tvTargetUnit,
      android.widget.TextView tvTotalKm,
      android.widget.TextView tvUnit,
      android.widget.TextView tvVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivBound = ivBound;
    this.layoutTarget = layoutTarget;
    this.llBottom = llBottom;
    this.llKm = llKm;
    this.llytSetTarget = llytSetTarget;
    this.radioGroup = radioGroup;
    this.rbOnFoot = rbOnFoot;
    this.rbRide = rbRide;
    this.rbRun = rbRun;
    this.rlMapView = rlMapView;
    this.tvStart = tvStart;
    this.tvTarget = tvTarget;
    this.tvTargetUnit = tvTargetUnit;
    this.tvTotalKm = tvTotalKm;
    this.tvUnit = tvUnit;
    this.tvVoice = tvVoice;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Data binding inflation of R.layout.fragment_content. root and attachToRoot keep the meaning
   * they have in LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless variant: the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentContentBinding>inflateInternal(inflater, R.layout.fragment_content, null, false, component);
  }

  public static FragmentContentBinding bind(@NonNull View view) {
    // Uses the component set as default in DataBindingUtil, which is null unless one was
    // installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_content tree.
    return (FragmentContentBinding)bind(component, view, R.layout.fragment_content);
  }
}
