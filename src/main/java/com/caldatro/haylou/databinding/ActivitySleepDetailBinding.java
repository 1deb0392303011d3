/*
 * Gives typed access to the views of the activity_sleep_detail layout as final fields, including
 * two nested bindings for included layouts. It follows the same pattern as the movement-record
 * binding. A subclass must call the protected constructor, which stores each view it is handed.
 * The static inflate and bind factories pass R.layout.activity_sleep_detail to ViewDataBinding,
 * and the shorter overloads add DataBindingUtil's default component and forward. Beyond these
 * fixed references it holds no state.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.DataTabView;
import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.CircularSleepView;
import com.caldatro.haylou.view.text.AutoScaleTextView;

public abstract class ActivitySleepDetailBinding extends ViewDataBinding {
  /**
   * Deep, light and awake each get a CircularSleepView field typed to that class, so callers use
   * its methods without a cast.
   */
  @NonNull
  public final CircularSleepView circularSleepViewDeep;

  @NonNull
  public final CircularSleepView circularSleepViewLight;

  @NonNull
  public final CircularSleepView circularSleepViewawake;

  /**
   * Declared as an ImageView, not a CircularSleepView, so only ImageView methods are available on
   * it.
   */
  @NonNull
  public final ImageView circularSleepViewawakeTimes;

  @NonNull
  public final DataTabView dataTabView;

  /**
   * An included layout exposed as its own binding rather than a View; its views are reached
   * through that binding's fields and its root through getRoot().
   */
  @NonNull
  public final LayoutLittleKnowledgeBinding layoutKnowledge;

  @NonNull
  public final LinearLayout layoutNotDay;

  /**
   * The second included layout, also held as a binding; it is passed to the constructor already
   * built, like layoutKnowledge.
   */
  @NonNull
  public final LayoutDetailWarnBinding layoutWarn;

  @NonNull
  public final RelativeLayout llAwakeTime;

  @NonNull
  public final RelativeLayout llDeepTime;

  @NonNull
  public final RelativeLayout llLightTime;

  /**
   * Hours and minutes sit in separate MyTextView fields for total, deep, light and awake sleep, so
   * one duration is written to two views.
   */
  @NonNull
  public final MyTextView tvAwakeHour;

  @NonNull
  public final MyTextView tvAwakeMin;

  @NonNull
  public final TextView tvAwakeTimesTitle;

  /**
   * The three duration titles are AutoScaleTextView; if the layout changes their class, this field
   * type must change too or the cast during construction fails.
   */
  @NonNull
  public final AutoScaleTextView tvDeepDurTitle;

  @NonNull
  public final MyTextView tvDeepHour;

  @NonNull
  public final MyTextView tvDeepMin;

  @NonNull
  public final MyTextView tvDeepPercent;

  @NonNull
  public final AutoScaleTextView tvLightDurTitle;

  @NonNull
  public final MyTextView tvLightHour;

  @NonNull
  public final MyTextView tvLightMin;

  @NonNull
  public final MyTextView tvLightPercent;

  @NonNull
  public final TextView tvSleepDur;

  @NonNull
  public final MyTextView tvSleepHour;

  @NonNull
  public final MyTextView tvSleepMin;

  @NonNull
  public final AutoScaleTextView tvawakeDurTitle;

  @NonNull
  public final MyTextView tvawakePercent;

  @NonNull
  public final MyTextView tvawakeTimes;

  @NonNull
  public final TextView tvawakeTimesPercent;

  /**
   * Stores each argument unchanged in the field of the same name. The two nested bindings arrive
   * as binding objects, not raw views, so the caller must build them before calling this
   * constructor.
   */
  protected ActivitySleepDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularSleepView circularSleepViewDeep, CircularSleepView circularSleepViewLight,
      CircularSleepView circularSleepViewawake, ImageView circularSleepViewawakeTimes,
      DataTabView dataTabView, LayoutLittleKnowledgeBinding layoutKnowledge,
      LinearLayout layoutNotDay, LayoutDetailWarnBinding layoutWarn, RelativeLayout llAwakeTime,
      RelativeLayout llDeepTime, RelativeLayout llLightTime, MyTextView tvAwakeHour,
      MyTextView tvAwakeMin, TextView tvAwakeTimesTitle, AutoScaleTextView tvDeepDurTitle,
      MyTextView tvDeepHour, MyTextView tvDeepMin, MyTextView tvDeepPercent,
      AutoScaleTextView tvLightDurTitle, MyTextView tvLightHour, MyTextView tvLightMin,
      MyTextView tvLightPercent, TextView tvSleepDur, MyTextView tvSleepHour, MyTextView tvSleepMin,
      AutoScaleTextView tvawakeDurTitle, MyTextView tvawakePercent, MyTextView tvawakeTimes,
      TextView tvawakeTimesPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularSleepViewDeep = circularSleepViewDeep;
    this.circularSleepViewLight = circularSleepViewLight;
    this.circularSleepViewawake = circularSleepViewawake;
    this.circularSleepViewawakeTimes = circularSleepViewawakeTimes;
    this.dataTabView = dataTabView;
    this.layoutKnowledge = layoutKnowledge;
    this.layoutNotDay = layoutNotDay;
    this.layoutWarn = layoutWarn;
    this.llAwakeTime = llAwakeTime;
    this.llDeepTime = llDeepTime;
    this.llLightTime = llLightTime;
    this.tvAwakeHour = tvAwakeHour;
    this.tvAwakeMin = tvAwakeMin;
    this.tvAwakeTimesTitle = tvAwakeTimesTitle;
    this.tvDeepDurTitle = tvDeepDurTitle;
    this.tvDeepHour = tvDeepHour;
    this.tvDeepMin = tvDeepMin;
    this.tvDeepPercent = tvDeepPercent;
    this.tvLightDurTitle = tvLightDurTitle;
    this.tvLightHour = tvLightHour;
    this.tvLightMin = tvLightMin;
    this.tvLightPercent = tvLightPercent;
    this.tvSleepDur = tvSleepDur;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepMin = tvSleepMin;
    this.tvawakeDurTitle = tvawakeDurTitle;
    this.tvawakePercent = tvawakePercent;
    this.tvawakeTimes = tvawakeTimes;
    this.tvawakeTimesPercent = tvawakeTimesPercent;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, by forwarding to the
   * four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding built for it; the type argument
    // fixes the return type.
    return ViewDataBinding.<ActivitySleepDetailBinding>inflateInternal(inflater, R.layout.activity_sleep_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument form passes a null root and false, so the view is
   * not attached anywhere.
   */
  @NonNull
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySleepDetailBinding>inflateInternal(inflater, R.layout.activity_sleep_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, forwarding with the default component.
   */
  public static ActivitySleepDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySleepDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding for this layout; the cast narrows the
    // base type that bind returns.
    return (ActivitySleepDetailBinding)bind(component, view, R.layout.activity_sleep_detail);
  }
}
