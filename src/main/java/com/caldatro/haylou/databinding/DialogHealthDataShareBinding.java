/*
 * Declares typed fields for the dialog_health_data_share layout. These are a photo, a nickname, a
 * date, four DataUnitView items, a divider, source and app-name texts, several containers, and the
 * binding of an included share-platform layout. Unlike the view fields, includeLayoutSharePlatform
 * is a nested binding object with its own views and pending state. Static inflate and bind
 * overloads without a component supply DataBindingUtil's default and forward to deprecated
 * overloads that call ViewDataBinding with R.layout.dialog_health_data_share.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.CircleImageView;
import com.caldatro.haylou.view.DataUnitView;

public abstract class DialogHealthDataShareBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * This is the binding of the included layout, not a view. The subclass keeps it in step on
   * invalidation, pending checks, lifecycle owner and execution.
   */
  @NonNull
  public final IncludeLayoutSharePlatformBinding includeLayoutSharePlatform;

  @NonNull
  public final DataUnitView itemData1;

  @NonNull
  public final DataUnitView itemData2;

  @NonNull
  public final DataUnitView itemData3;

  @NonNull
  public final DataUnitView itemData4;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final RelativeLayout layoutDataCard;

  /**
   * The dialog's root view, held in slot 0 of the subclass's array.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvDataSources;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * The local field count is passed through; the subclass passes 1, reserving local field 0 for
   * the include.
   */
  protected DialogHealthDataShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, IncludeLayoutSharePlatformBinding includeLayoutSharePlatform,
      DataUnitView itemData1, DataUnitView itemData2, DataUnitView itemData3,
      DataUnitView itemData4, CircleImageView ivPhoto, LinearLayout layoutData,
      RelativeLayout layoutDataCard, RelativeLayout layoutRoot, LinearLayout layoutTop,
      AppCompatTextView tvAppName, AppCompatTextView tvDataSources, AppCompatTextView tvDate,
      AppCompatTextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.includeLayoutSharePlatform = includeLayoutSharePlatform;
    this.itemData1 = itemData1;
    this.itemData2 = itemData2;
    this.itemData3 = itemData3;
    this.itemData4 = itemData4;
    this.ivPhoto = ivPhoto;
    this.layoutData = layoutData;
    this.layoutDataCard = layoutDataCard;
    this.layoutRoot = layoutRoot;
    this.layoutTop = layoutTop;
    this.tvAppName = tvAppName;
    this.tvDataSources = tvDataSources;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static DialogHealthDataShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHealthDataShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<DialogHealthDataShareBinding>inflateInternal(inflater, R.layout.dialog_health_data_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHealthDataShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHealthDataShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the tree detached.
    return ViewDataBinding.<DialogHealthDataShareBinding>inflateInternal(inflater, R.layout.dialog_health_data_share, null, false, component);
  }

  public static DialogHealthDataShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHealthDataShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from dialog_health_data_share; the cast assumes that layout.
    return (DialogHealthDataShareBinding)bind(component, view, R.layout.dialog_health_data_share);
  }
}
