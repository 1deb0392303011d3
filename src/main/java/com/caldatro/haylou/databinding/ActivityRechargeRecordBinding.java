/*
 * Exposes the recharge record screen's RecyclerView as a final field and offers static inflate and
 * bind methods for the activity_recharge_record layout. The simpler overloads fill in
 * DataBindingUtil's default component and forward to the deprecated component-taking ones, which
 * call inflateInternal or bind with that layout id.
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

public abstract class ActivityRechargeRecordBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  protected ActivityRechargeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once in the constructor, so the field stays the same view for the binding's life.
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root becomes the parent
    // or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRechargeRecordBinding>inflateInternal(inflater, R.layout.activity_recharge_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityRechargeRecordBinding>inflateInternal(inflater, R.layout.activity_recharge_record, null, false, component);
  }

  public static ActivityRechargeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRechargeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRechargeRecordBinding)bind(component, view, R.layout.activity_recharge_record);
  }
}
