/*
 * Gives typed access to six views of activity_stand_reminder: two CheckBoxes, a RecyclerView held
 * as listRepeate, and three TextViews. The subclass locates them and passes them to the
 * constructor, which stores each in a final field. Callers reach the layout only through the
 * inflate overloads, which create it, or bind, which wraps an already inflated tree.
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

public abstract class ActivityStandReminderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbDisturb;

  @NonNull
  public final android.widget.CheckBox cbSwitch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRepeate;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @NonNull
  public final android.widget.TextView tvSitDuration;

  @NonNull
  public final android.widget.TextView tvStartTime;

  /**
   * Parameter order is cbDisturb, cbSwitch, listRepeate, then tvEndTime, tvSitDuration,
   * tvStartTime. The two CheckBoxes are interchangeable by type, and so are the three TextViews,
   * so passing either group out of order compiles and silently swaps the fields.
   */
  protected ActivityStandReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbDisturb,
      android.widget.CheckBox cbSwitch,
      androidx.recyclerview.widget.RecyclerView listRepeate,
      android.widget.TextView tvEndTime,
      android.widget.TextView tvSitDuration,
      android.widget.TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDisturb = cbDisturb;
    this.cbSwitch = cbSwitch;
    this.listRepeate = listRepeate;
    this.tvEndTime = tvEndTime;
    this.tvSitDuration = tvSitDuration;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Same as the four-argument form with the default component. The return is the binding, not the
   * parent, even when attachToRoot is true.
   */
  @NonNull
  public static ActivityStandReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStandReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStandReminderBinding>inflateInternal(inflater, R.layout.activity_stand_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStandReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  @Deprecated
  public static ActivityStandReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStandReminderBinding>inflateInternal(inflater, R.layout.activity_stand_reminder, null, false, component);
  }

  public static ActivityStandReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, view and layout id to ViewDataBinding.bind and casts the result to this
   * type.
   */
  @Deprecated
  public static ActivityStandReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStandReminderBinding)bind(component, view, R.layout.activity_stand_reminder);
  }
}
