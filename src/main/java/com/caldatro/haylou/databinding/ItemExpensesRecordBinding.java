/*
 * Typed holder for the four TextViews of the item_expenses_record layout (title, money, date and
 * status) plus static factories for it. Inflating goes through ViewDataBinding.inflateInternal and
 * binding an existing view goes through ViewDataBinding.bind, both with
 * R.layout.item_expenses_record; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ItemExpensesRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four parameters are TextViews, so a caller passing them out of order compiles and silently
   * assigns the wrong view to each field.
   */
  protected ItemExpensesRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvMoney, TextView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExpensesRecordBinding>inflateInternal(inflater, R.layout.item_expenses_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExpensesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExpensesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller is responsible for adding getRoot() to a hierarchy.
    return ViewDataBinding.<ItemExpensesRecordBinding>inflateInternal(inflater, R.layout.item_expenses_record, null, false, component);
  }

  public static ItemExpensesRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExpensesRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_expenses_record.
    return (ItemExpensesRecordBinding)bind(component, view, R.layout.item_expenses_record);
  }
}
