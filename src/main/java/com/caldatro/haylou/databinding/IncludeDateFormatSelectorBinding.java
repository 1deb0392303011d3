/*
 * Exposes the views of the include_date_format_selector layout, a RadioGroup and four
 * RadioButtons, as final fields. It also offers static factories that inflate that layout or
 * attach to a view already inflated from it. The inflate overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those
 * overloads hand the layout id to inflateInternal, and bind does the same through
 * ViewDataBinding.bind.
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

public abstract class IncludeDateFormatSelectorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioGroup radioGroup;

  @NonNull
  public final android.widget.RadioButton rbDay;

  @NonNull
  public final android.widget.RadioButton rbMonth;

  @NonNull
  public final android.widget.RadioButton rbWeek;

  @NonNull
  public final android.widget.RadioButton rbYear;

  /**
   * The views arrive already looked up and are assigned by position, so a subclass must pass them
   * in exactly this order. _localFieldCount is the number of observable fields the binding tracks,
   * and the subclass passes 0.
   */
  protected IncludeDateFormatSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup radioGroup,
      android.widget.RadioButton rbDay,
      android.widget.RadioButton rbMonth,
      android.widget.RadioButton rbWeek,
      android.widget.RadioButton rbYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.rbDay = rbDay;
    this.rbMonth = rbMonth;
    this.rbWeek = rbWeek;
    this.rbYear = rbYear;
  }

  @NonNull
  public static IncludeDateFormatSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view tree is added to root, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDateFormatSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeDateFormatSelectorBinding>inflateInternal(inflater, R.layout.include_date_format_selector, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDateFormatSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDateFormatSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, null and false are passed, so the tree comes back unattached and the caller
    // must add binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<IncludeDateFormatSelectorBinding>inflateInternal(inflater, R.layout.include_date_format_selector, null, false, component);
  }

  public static IncludeDateFormatSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeDateFormatSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated include_date_format_selector layout, because the cast
    // assumes the binding returned for that layout id is of this type.
    return (IncludeDateFormatSelectorBinding)bind(component, view, R.layout.include_date_format_selector);
  }
}
