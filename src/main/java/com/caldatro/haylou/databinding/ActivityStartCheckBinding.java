/*
 * Holds typed references to the six views of the activity_start_check layout: a check button, two
 * images and three text views. Its static factories either inflate that layout or wrap a view that
 * was already inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_start_check, using the default binding component unless one is passed.
 * The class only stores the view fields, and a subclass does the view lookup and the rebind
 * tracking.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ActivityStartCheckBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvCheckTitle;

  @NonNull
  public final TextView tvDoorCardRange;

  /**
   * Stores the views the subclass has already found in final fields, so each reference stays fixed
   * for the life of the binding; the local field count goes straight to the superclass.
   */
  protected ActivityStartCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheck, ImageView ivCard, ImageView ivHand, TextView tvCheckTip,
      TextView tvCheckTitle, TextView tvDoorCardRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheck = btnCheck;
    this.ivCard = ivCard;
    this.ivHand = ivHand;
    this.tvCheckTip = tvCheckTip;
    this.tvCheckTitle = tvCheckTitle;
    this.tvDoorCardRange = tvDoorCardRange;
  }

  @NonNull
  public static ActivityStartCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses the parent and whether to attach; with attachToRoot false the parent is
    // used only for layout parameters.
    return ViewDataBinding.<ActivityStartCheckBinding>inflateInternal(inflater, R.layout.activity_start_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is left unattached and the caller must
    // add it to a container.
    return ViewDataBinding.<ActivityStartCheckBinding>inflateInternal(inflater, R.layout.activity_start_check, null, false, component);
  }

  public static ActivityStartCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass resolves the binding for this view and layout id; the cast holds only if the
    // view was inflated from activity_start_check.
    return (ActivityStartCheckBinding)bind(component, view, R.layout.activity_start_check);
  }
}
