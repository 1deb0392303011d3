/*
 * Exposes the RecyclerView of R.layout.activity_expenses_record as a public final field, set once
 * by the protected constructor from a view a subclass has already found. The inflate overloads
 * create the tree from the layout and the bind overloads wrap an existing view. The short forms
 * fill in the default binding component before delegating.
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

public abstract class ActivityExpensesRecordBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected ActivityExpensesRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    // _localFieldCount sizes the base class's table of observed fields;
    // ActivityExpensesRecordBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and attachToRoot are passed through unchanged, so the caller decides whether
    // the tree is attached.
    return ViewDataBinding.<ActivityExpensesRecordBinding>inflateInternal(inflater, R.layout.activity_expenses_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExpensesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExpensesRecordBinding>inflateInternal(inflater, R.layout.activity_expenses_record, null, false, component);
  }

  public static ActivityExpensesRecordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpensesRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExpensesRecordBinding)bind(component, view, R.layout.activity_expenses_record);
  }
}
