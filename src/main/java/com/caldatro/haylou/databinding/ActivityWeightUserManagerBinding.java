/*
 * Declares the abstract binding for the activity_weight_user_manager layout, exposing its
 * RecyclerView and a nullable WeightUserInfoVm slot. Every inflate overload ends in
 * inflateInternal with that layout id, and bind wraps a view that is already inflated. The
 * overloads without a component supply DataBindingUtil's default one, and the subclass implements
 * setVm.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.fatweight.vm.WeightUserInfoVm;

public abstract class ActivityWeightUserManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvWeightUserList;

  /**
   * Bindable, so the data binding library treats vm as a layout variable; only subclasses write
   * it.
   */
  @Bindable
  protected WeightUserInfoVm mVm;

  /**
   * The subclass passes the RecyclerView it found in the inflated tree. The field is final, so it
   * stays fixed for the binding's life.
   */
  protected ActivityWeightUserManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvWeightUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvWeightUserList = rvWeightUserList;
  }

  public abstract void setVm(@Nullable WeightUserInfoVm vm);

  @Nullable
  public WeightUserInfoVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityWeightUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightUserManagerBinding>inflateInternal(inflater, R.layout.activity_weight_user_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeightUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightUserManagerBinding>inflateInternal(inflater, R.layout.activity_weight_user_manager, null, false, component);
  }

  public static ActivityWeightUserManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightUserManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built for the view, and the result is cast to
    // this type.
    return (ActivityWeightUserManagerBinding)bind(component, view, R.layout.activity_weight_user_manager);
  }
}
