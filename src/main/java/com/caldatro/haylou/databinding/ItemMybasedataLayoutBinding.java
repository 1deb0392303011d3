/*
 * Exposes ivHeadIcon and ivSetting from item_mybasedata_layout and holds one bindable MyBasicData
 * variable. Static factories inflate the layout or wrap an inflated view through the data binding
 * library, which returns the concrete subclass; that subclass fills the view fields and implements
 * setBasicData, and getBasicData here reads back the last value it stored.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public abstract class ItemMybasedataLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivHeadIcon;

  @NonNull
  public final android.widget.ImageView ivSetting;

  /**
   * Stays null until setBasicData runs, and null is accepted there.
   */
  @Bindable
  protected com.caldatro.haylou.ui.main.mine.bean.MyBasicData mBasicData;

  protected ItemMybasedataLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHeadIcon,
      android.widget.ImageView ivSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadIcon = ivHeadIcon;
    this.ivSetting = ivSetting;
  }

  /**
   * Also reached through setVariable with this variable's id, so both paths store into mBasicData.
   */
  public abstract void setBasicData(@Nullable com.caldatro.haylou.ui.main.mine.bean.MyBasicData basicData);

  @Nullable
  public com.caldatro.haylou.ui.main.mine.bean.MyBasicData getBasicData() {
    return mBasicData;
  }

  @NonNull
  public static ItemMybasedataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMybasedataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the
    // inflated view is added to it as well.
    return ViewDataBinding.<ItemMybasedataLayoutBinding>inflateInternal(inflater, R.layout.item_mybasedata_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMybasedataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMybasedataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMybasedataLayoutBinding>inflateInternal(inflater, R.layout.item_mybasedata_layout, null, false, component);
  }

  public static ItemMybasedataLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMybasedataLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_mybasedata_layout.
    return (ItemMybasedataLayoutBinding)bind(component, view, R.layout.item_mybasedata_layout);
  }
}
