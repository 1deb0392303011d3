/*
 * Exposes the views of the clock list item as typed fields, with no bindable variable. These are
 * the checkbox, the time, name-repeat and remark texts, and the ConstraintLayout that holds them.
 * The static inflate and bind overloads create an instance from R.layout.item_clock or from a view
 * already inflated from it. The overloads without a component argument pass the default binding
 * component to their deprecated counterparts.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ItemClockBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  /**
   * ItemClockBindingImpl fills this from slot 0, so it is the layout's root view itself rather
   * than a child.
   */
  @NonNull
  public final ConstraintLayout clClockItem;

  @NonNull
  public final TextView tvNameRepeat;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  protected ItemClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, ConstraintLayout clClockItem, TextView tvNameRepeat, TextView tvRemark,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.clClockItem = clClockItem;
    this.tvNameRepeat = tvNameRepeat;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClockBinding>inflateInternal(inflater, R.layout.item_clock, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ItemClockBinding>inflateInternal(inflater, R.layout.item_clock, null, false, component);
  }

  @NonNull
  public static ItemClockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_clock.
    return (ItemClockBinding)bind(component, view, R.layout.item_clock);
  }
}
