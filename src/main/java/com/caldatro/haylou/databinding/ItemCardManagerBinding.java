/*
 * Typed handle for the item_card_manager layout that exposes two ImageViews, addDel and ivAffirm,
 * and the tvUserMame TextView as final fields. Callers obtain it either by inflating
 * R.layout.item_card_manager or by wrapping an existing view with bind. The overloads without a
 * component fetch DataBindingUtil's default and delegate to the deprecated ones. The subclass
 * supplies the three views when it is constructed.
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

public abstract class ItemCardManagerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addDel;

  @NonNull
  public final android.widget.ImageView ivAffirm;

  @NonNull
  public final android.widget.TextView tvUserMame;

  /**
   * The views arrive in the order addDel, ivAffirm, tvUserMame, and the subclass passes slots 2, 3
   * and 1 to match.
   */
  protected ItemCardManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView addDel,
      android.widget.ImageView ivAffirm,
      android.widget.TextView tvUserMame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDel = addDel;
    this.ivAffirm = ivAffirm;
    this.tvUserMame = tvUserMame;
  }

  @NonNull
  public static ItemCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, the view is returned detached whatever attachToRoot says.
    return ViewDataBinding.<ItemCardManagerBinding>inflateInternal(inflater, R.layout.item_card_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCardManagerBinding>inflateInternal(inflater, R.layout.item_card_manager, null, false, component);
  }

  public static ItemCardManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCardManagerBinding)bind(component, view, R.layout.item_card_manager);
  }
}
