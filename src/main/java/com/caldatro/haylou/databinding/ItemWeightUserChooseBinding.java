/*
 * Exposes the four id'd views of the item_weight_user_choose layout as typed fields: a CheckBox,
 * an ImageView and two TextViews. Static factories produce a binding either by inflating that
 * layout or by wrapping a view already inflated from it. Each inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.item_weight_user_choose. The shorter overloads
 * first substitute DataBindingUtil.getDefaultComponent() for the component. The fields are final
 * and are filled once by the subclass through the protected constructor.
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

public abstract class ItemWeightUserChooseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSelect;

  @NonNull
  public final android.widget.ImageView ivWeightUserAvatar;

  @NonNull
  public final android.widget.TextView tvWeightMasterTag;

  @NonNull
  public final android.widget.TextView tvWeightUserName;

  protected ItemWeightUserChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSelect,
      android.widget.ImageView ivWeightUserAvatar,
      android.widget.TextView tvWeightMasterTag,
      android.widget.TextView tvWeightUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.ivWeightUserAvatar = ivWeightUserAvatar;
    this.tvWeightMasterTag = tvWeightMasterTag;
    this.tvWeightUserName = tvWeightUserName;
  }

  @NonNull
  public static ItemWeightUserChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightUserChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root, so root must not be null in
    // that case.
    return ViewDataBinding.<ItemWeightUserChooseBinding>inflateInternal(inflater, R.layout.item_weight_user_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeightUserChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightUserChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must place the returned root view into a hierarchy.
    return ViewDataBinding.<ItemWeightUserChooseBinding>inflateInternal(inflater, R.layout.item_weight_user_choose, null, false, component);
  }

  public static ItemWeightUserChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeightUserChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result, so the view must come from item_weight_user_choose for the
    // cast to hold.
    return (ItemWeightUserChooseBinding)bind(component, view, R.layout.item_weight_user_choose);
  }
}
