/*
 * Gives typed access to the nine views of the item_weight_report layout: icon and expand-status
 * images, the item name, data, data unit, standard value and description texts, an
 * ExpandableLayout and a MultiProgressView. Instances come from inflating that layout or from
 * binding to a tree already inflated from it. Overloads without a component argument pass
 * DataBindingUtil's default component to deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with this layout id. A subclass resolves the views and passes them to
 * the constructor.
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

public abstract class ItemWeightReportBinding extends ViewDataBinding {
  /**
   * Comes from the net.cachapa expandablelayout library rather than the platform widgets.
   */
  @NonNull
  public final net.cachapa.expandablelayout.ExpandableLayout expandableLayout;

  @NonNull
  public final android.widget.ImageView ivExpandStatus;

  @NonNull
  public final android.widget.ImageView ivWeightReportItemIcon;

  @NonNull
  public final com.caldatro.haylou.view.MultiProgressView multiProgress;

  @NonNull
  public final android.widget.TextView tvStandardValue;

  @NonNull
  public final android.widget.TextView tvWeightReportItemData;

  @NonNull
  public final android.widget.TextView tvWeightReportItemDataUnit;

  @NonNull
  public final android.widget.TextView tvWeightReportItemDesc;

  @NonNull
  public final android.widget.TextView tvWeightReportItemName;

  /**
   * The nine views arrive ordered by field name, which is neither the slot order nor the id-table
   * order used by ItemWeightReportBindingImpl; a subclass must match them by type and name.
   */
  protected ItemWeightReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.cachapa.expandablelayout.ExpandableLayout expandableLayout,
      android.widget.ImageView ivExpandStatus,
      android.widget.ImageView ivWeightReportItemIcon,
      com.caldatro.haylou.view.MultiProgressView multiProgress,
      android.widget.TextView tvStandardValue,
      android.widget.TextView tvWeightReportItemData,
      android.widget.TextView tvWeightReportItemDataUnit,
      android.widget.TextView tvWeightReportItemDesc,
      android.widget.TextView tvWeightReportItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.ivExpandStatus = ivExpandStatus;
    this.ivWeightReportItemIcon = ivWeightReportItemIcon;
    this.multiProgress = multiProgress;
    this.tvStandardValue = tvStandardValue;
    this.tvWeightReportItemData = tvWeightReportItemData;
    this.tvWeightReportItemDataUnit = tvWeightReportItemDataUnit;
    this.tvWeightReportItemDesc = tvWeightReportItemDesc;
    this.tvWeightReportItemName = tvWeightReportItemName;
  }

  @NonNull
  public static ItemWeightReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only applies when root is non-null; otherwise the view is returned detached.
    return ViewDataBinding.<ItemWeightReportBinding>inflateInternal(inflater, R.layout.item_weight_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeightReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeightReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means the root element's layout parameters are not resolved against
    // a container.
    return ViewDataBinding.<ItemWeightReportBinding>inflateInternal(inflater, R.layout.item_weight_report, null, false, component);
  }

  public static ItemWeightReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeightReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view is the root of an item_weight_report tree.
    return (ItemWeightReportBinding)bind(component, view, R.layout.item_weight_report);
  }
}
