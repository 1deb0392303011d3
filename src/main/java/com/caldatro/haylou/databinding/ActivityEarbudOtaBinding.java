/*
 * Exposes six views of R.layout.activity_earbud_ota as public final fields, one ImageView and five
 * TextViews, alongside the root. A subclass finds the views and hands them to the protected
 * constructor, which stores each once, so the fields never change after construction. The inflate
 * overloads build the tree from the layout, optionally attaching it to a parent, and the bind
 * overloads wrap an already inflated view. Overloads without a component fill in the default one
 * and delegate.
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

public abstract class ActivityEarbudOtaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivProgressCircle;

  @NonNull
  public final android.widget.TextView tvDontLeaveEarbud;

  @NonNull
  public final android.widget.TextView tvOtaStatus;

  @NonNull
  public final android.widget.TextView tvOtaTip;

  @NonNull
  public final android.widget.TextView tvPercent;

  @NonNull
  public final android.widget.TextView tvProgress;

  /**
   * Views arrive by position in field order, so a subclass must pass them in exactly this
   * sequence; swapping two TextViews would still compile and point fields at the wrong views.
   */
  protected ActivityEarbudOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivProgressCircle,
      android.widget.TextView tvDontLeaveEarbud,
      android.widget.TextView tvOtaStatus,
      android.widget.TextView tvOtaTip,
      android.widget.TextView tvPercent,
      android.widget.TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgressCircle = ivProgressCircle;
    this.tvDontLeaveEarbud = tvDontLeaveEarbud;
    this.tvOtaStatus = tvOtaStatus;
    this.tvOtaTip = tvOtaTip;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static ActivityEarbudOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEarbudOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true the new tree is added to root; otherwise
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<ActivityEarbudOtaBinding>inflateInternal(inflater, R.layout.activity_earbud_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEarbudOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEarbudOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEarbudOtaBinding>inflateInternal(inflater, R.layout.activity_earbud_ota, null, false, component);
  }

  public static ActivityEarbudOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEarbudOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEarbudOtaBinding)bind(component, view, R.layout.activity_earbud_ota);
  }
}
