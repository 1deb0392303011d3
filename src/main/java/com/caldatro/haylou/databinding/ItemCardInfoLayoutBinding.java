/*
 * Typed handle for the item_card_info_layout layout that holds its two ImageViews and one TextView
 * as final fields set by the constructor. Callers get an instance from inflate, which inflates
 * R.layout.item_card_info_layout, or from bind, which wraps a view that is already inflated. The
 * non-deprecated overloads only add DataBindingUtil's default component. The concrete subclass
 * maps views to these fields.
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

public abstract class ItemCardInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCardIcon;

  @NonNull
  public final android.widget.ImageView ivOpe;

  @NonNull
  public final android.widget.TextView tvCartTitle;

  /**
   * The parameter order is ivCardIcon, ivOpe, tvCartTitle. The subclass must pass the views in
   * this order, not in the order of their slot indexes.
   */
  protected ItemCardInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCardIcon,
      android.widget.ImageView ivOpe,
      android.widget.TextView tvCartTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCardIcon = ivCardIcon;
    this.ivOpe = ivOpe;
    this.tvCartTitle = tvCartTitle;
  }

  @NonNull
  public static ItemCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated view its layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardInfoLayoutBinding>inflateInternal(inflater, R.layout.item_card_info_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCardInfoLayoutBinding>inflateInternal(inflater, R.layout.item_card_info_layout, null, false, component);
  }

  public static ItemCardInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, and the cast narrows the result
    // to this type.
    return (ItemCardInfoLayoutBinding)bind(component, view, R.layout.item_card_info_layout);
  }
}
