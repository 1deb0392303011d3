/*
 * Gives typed access to the device image and the two data and one time text views of the
 * item_weight_history layout, and creates instances by inflating that layout or by binding to a
 * tree already inflated from it. The short overloads add DataBindingUtil's default component and
 * forward to the deprecated ones, so each path ends in ViewDataBinding's inflateInternal or bind
 * with this layout id.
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

public abstract class ItemWeightHistoryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivWeightHistoryDevice;

  @NonNull
  public final android.widget.TextView tvWeightHistoryData0;

  @NonNull
  public final android.widget.TextView tvWeightHistoryData1;

  @NonNull
  public final android.widget.TextView tvWeightHistoryTime;

  /**
   * Views arrive ordered by field name: the image first, then data0, data1 and time; a subclass
   * must pass them in this order.
   */
  protected ItemWeightHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivWeightHistoryDevice,
      android.widget.TextView tvWeightHistoryData0,
      android.widget.TextView tvWeightHistoryData1,
      android.widget.TextView tvWeightHistoryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWeightHistoryDevice = ivWeightHistoryDevice;
    this.tvWeightHistoryData0 = tvWeightHistoryData0;
    this.tvWeightHistoryData1 = tvWeightHistoryData1;
    this.tvWeightHistoryTime = tvWeightHistoryTime;
  }

  @NonNull
  public static ItemWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWeightHistoryBinding>inflateInternal(inflater, R.layout.item_weight_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // container itself.
    return ViewDataBinding.<ItemWeightHistoryBinding>inflateInternal(inflater, R.layout.item_weight_history, null, false, component);
  }

  public static ItemWeightHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeightHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_weight_history layout; the cast depends on that.
    return (ItemWeightHistoryBinding)bind(component, view, R.layout.item_weight_history);
  }
}
