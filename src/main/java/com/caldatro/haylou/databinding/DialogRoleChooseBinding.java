/*
 * Holds the role choice dialog's add-user icon, user list RecyclerView, confirm label and title as
 * final fields, and creates the binding for R.layout.dialog_role_choose. The non-deprecated
 * inflate and bind overloads pass DataBindingUtil.getDefaultComponent() into the deprecated ones,
 * which go through ViewDataBinding with the fixed layout id; a generated subclass finds the views
 * and calls the protected constructor.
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

public abstract class DialogRoleChooseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAddUser;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvWeightUserList;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The superclass keeps the component, root and observed field count; this class just stores the
   * four views.
   */
  protected DialogRoleChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAddUser,
      androidx.recyclerview.widget.RecyclerView rvWeightUserList,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddUser = ivAddUser;
    this.rvWeightUserList = rvWeightUserList;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRoleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRoleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; either way the binding for the
    // inflated root is returned.
    return ViewDataBinding.<DialogRoleChooseBinding>inflateInternal(inflater, R.layout.dialog_role_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRoleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRoleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is inflated detached and layout attributes needing a parent are
    // not applied.
    return ViewDataBinding.<DialogRoleChooseBinding>inflateInternal(inflater, R.layout.dialog_role_choose, null, false, component);
  }

  public static DialogRoleChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRoleChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRoleChooseBinding)bind(component, view, R.layout.dialog_role_choose);
  }
}
