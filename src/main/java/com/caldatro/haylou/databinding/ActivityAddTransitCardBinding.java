/*
 * Typed access to the activity_add_transit_card layout, whose only named view is a RecyclerView
 * exposed as a final field. The static inflate and bind factories are the entry points. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to their deprecated twins, which pass the layout id to the base class.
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

public abstract class ActivityAddTransitCardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * Subclasses pass in the RecyclerView they located in the inflated tree; it is stored once and
   * never reassigned.
   */
  protected ActivityAddTransitCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityAddTransitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTransitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // left detached.
    return ViewDataBinding.<ActivityAddTransitCardBinding>inflateInternal(inflater, R.layout.activity_add_transit_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTransitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddTransitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddTransitCardBinding>inflateInternal(inflater, R.layout.activity_add_transit_card, null, false, component);
  }

  public static ActivityAddTransitCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddTransitCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from this layout; the cast relies on the layout
    // id matching this class.
    return (ActivityAddTransitCardBinding)bind(component, view, R.layout.activity_add_transit_card);
  }
}
