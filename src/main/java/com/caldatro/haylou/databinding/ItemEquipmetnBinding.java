/*
 * Exposes the four referenced children of the item_equipmetn layout, two ImageViews and two
 * TextViews, as public final fields, and offers static ways to get an instance. The inflate
 * overloads pass the layout id to ViewDataBinding.inflateInternal, the bind overloads pass it to
 * ViewDataBinding.bind, and each supplies DataBindingUtil's default component when the caller
 * gives none.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ItemEquipmetnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iBSelect;

  @NonNull
  public final ImageView ivHandler;

  @NonNull
  public final TextView tvBtName;

  @NonNull
  public final TextView tvMac;

  /**
   * Subclasses must pass the views in this parameter order; the two ImageViews and the two
   * TextViews share types, so a swapped pair would compile yet expose the wrong view.
   */
  protected ItemEquipmetnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iBSelect, ImageView ivHandler, TextView tvBtName, TextView tvMac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iBSelect = iBSelect;
    this.ivHandler = ivHandler;
    this.tvBtName = tvBtName;
    this.tvMac = tvMac;
  }

  @NonNull
  public static ItemEquipmetnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmetnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_equipmetn fixes which layout is inflated; attachToRoot decides whether the new
    // root is added to root or only takes layout parameters from it.
    return ViewDataBinding.<ItemEquipmetnBinding>inflateInternal(inflater, R.layout.item_equipmetn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEquipmetnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEquipmetnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no parent layout parameters until the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<ItemEquipmetnBinding>inflateInternal(inflater, R.layout.item_equipmetn, null, false, component);
  }

  public static ItemEquipmetnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEquipmetnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_equipmetn.
    return (ItemEquipmetnBinding)bind(component, view, R.layout.item_equipmetn);
  }
}
