/*
 * Typed binding for the activity_move_in_card_loading layout. It exposes two ImageViews, a
 * ProgressBar and a title TextView as final fields, plus static inflate and bind entry points.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated ones. Those pass the layout id to ViewDataBinding, and the instance created there
 * supplies the four views through the protected constructor.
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

public abstract class ActivityMoveInCardLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCard;

  @NonNull
  public final android.widget.ProgressBar progressbar;

  @NonNull
  public final android.widget.TextView tvCardTitle;

  /**
   * All four views are stored as given. Subclasses pass the local field count straight to
   * ViewDataBinding and the views in the order ivBack, ivCard, progressbar, tvCardTitle.
   */
  protected ActivityMoveInCardLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivCard,
      android.widget.ProgressBar progressbar,
      android.widget.TextView tvCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCard = ivCard;
    this.progressbar = progressbar;
    this.tvCardTitle = tvCardTitle;
  }

  @NonNull
  public static ActivityMoveInCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveInCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to the given parent; otherwise the parent, when
    // non-null, only supplies layout params.
    return ViewDataBinding.<ActivityMoveInCardLoadingBinding>inflateInternal(inflater, R.layout.activity_move_in_card_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoveInCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveInCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMoveInCardLoadingBinding>inflateInternal(inflater, R.layout.activity_move_in_card_loading, null, false, component);
  }

  public static ActivityMoveInCardLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoveInCardLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through ViewDataBinding's static bind with this layout id and casts it
    // to this type.
    return (ActivityMoveInCardLoadingBinding)bind(component, view, R.layout.activity_move_in_card_loading);
  }
}
