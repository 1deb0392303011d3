/*
 * Binds the activity_clock_list layout and exposes a RecyclerView and a LinearLayout. Callers
 * create the binding through inflate or bind. Each overload without a component takes
 * DataBindingUtil's default component and forwards to the component-taking form, which passes
 * R.layout.activity_clock_list to ViewDataBinding.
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

public abstract class ActivityClockListBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor and never reassigned.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.LinearLayout llEmptyClock;

  /**
   * Subclasses supply both views already looked up from the inflated tree. _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected ActivityClockListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.LinearLayout llEmptyClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.llEmptyClock = llEmptyClock;
  }

  /**
   * With attachToRoot false, root only gives layout parameters and the caller attaches the
   * returned view.
   */
  @NonNull
  public static ActivityClockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClockListBinding>inflateInternal(inflater, R.layout.activity_clock_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root still has to be added to a hierarchy.
   */
  @NonNull
  public static ActivityClockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClockListBinding>inflateInternal(inflater, R.layout.activity_clock_list, null, false, component);
  }

  /**
   * Takes the root view of an already inflated activity_clock_list layout.
   */
  public static ActivityClockListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The one-argument bind reaches ViewDataBinding through this method with the
   * default component.
   */
  @Deprecated
  public static ActivityClockListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClockListBinding)bind(component, view, R.layout.activity_clock_list);
  }
}
