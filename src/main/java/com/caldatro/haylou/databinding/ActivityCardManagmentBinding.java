/*
 * Binds the activity_card_managment layout, whose two RecyclerViews are exposed as fields. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * component-taking variants, which give the layout id to ViewDataBinding. The subclass constructor
 * fills both fields once.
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

public abstract class ActivityCardManagmentBinding extends ViewDataBinding {
  /**
   * The field name keeps the layout id as is, so it looks like a member-prefixed name but is a
   * public view field.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewDel;

  /**
   * Subclasses pass mRecyclerView and recyclerviewDel in this order. Swapping them would swap the
   * two lists because both have the same type.
   */
  protected ActivityCardManagmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView mRecyclerView,
      androidx.recyclerview.widget.RecyclerView recyclerviewDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.recyclerviewDel = recyclerviewDel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the caller attaches the
   * view.
   */
  @NonNull
  public static ActivityCardManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCardManagmentBinding>inflateInternal(inflater, R.layout.activity_card_managment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the returned view is not yet in any hierarchy.
   */
  @NonNull
  public static ActivityCardManagmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCardManagmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCardManagmentBinding>inflateInternal(inflater, R.layout.activity_card_managment, null, false, component);
  }

  /**
   * The given view has to be the root of an inflated activity_card_managment layout.
   */
  public static ActivityCardManagmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCardManagmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCardManagmentBinding)bind(component, view, R.layout.activity_card_managment);
  }
}
