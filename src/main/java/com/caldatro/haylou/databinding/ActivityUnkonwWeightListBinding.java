/*
 * Gives typed access to the single RecyclerView of activity_unkonw_weight_list and declares no
 * data binding variables. The inflate overloads create the layout, and the bind overloads wrap a
 * root that is already inflated. The overloads without a component fill in the default component,
 * and a subclass passes the list view it finds to the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;

public abstract class ActivityUnkonwWeightListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvUnknowWeightList;

  /**
   * Stores the list view found by the subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ActivityUnkonwWeightListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvUnknowWeightList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUnknowWeightList = rvUnknowWeightList;
  }

  @NonNull
  public static ActivityUnkonwWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnkonwWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_unkonw_weight_list under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityUnkonwWeightListBinding>inflateInternal(inflater, R.layout.activity_unkonw_weight_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnkonwWeightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnkonwWeightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ActivityUnkonwWeightListBinding>inflateInternal(inflater, R.layout.activity_unkonw_weight_list, null, false, component);
  }

  public static ActivityUnkonwWeightListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnkonwWeightListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of activity_unkonw_weight_list.
    return (ActivityUnkonwWeightListBinding)bind(component, view, R.layout.activity_unkonw_weight_list);
  }
}
