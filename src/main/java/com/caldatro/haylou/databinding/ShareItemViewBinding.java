/*
 * Abstract data-binding class for the share_item_view layout that exposes its one id-bearing view,
 * the text view tvShareItem. All the static inflate and bind factories end in
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.share_item_view.
 * ShareItemViewBindingImpl sets the field through the protected constructor.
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

public abstract class ShareItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvShareItem;

  protected ShareItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvShareItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShareItem = tvShareItem;
  }

  @NonNull
  public static ShareItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component delegate with DataBindingUtil.getDefaultComponent(), so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareItemViewBinding>inflateInternal(inflater, R.layout.share_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShareItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<ShareItemViewBinding>inflateInternal(inflater, R.layout.share_item_view, null, false, component);
  }

  public static ShareItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from share_item_view and casts the result to this type.
    return (ShareItemViewBinding)bind(component, view, R.layout.share_item_view);
  }
}
