/*
 * Exposes the views of the card-manager item layout as typed fields and holds one bindable
 * MyBasicData value. The static inflate and bind methods build an instance in one of two ways: by
 * inflating R.layout.item_cardmanager_layout, or by wrapping a view already inflated from it.
 * ItemCardmanagerLayoutBindingImpl supplies the constructor arguments and implements the abstract
 * setter. Each public overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so every creation path ends
 * in inflateInternal or bind.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.mine.bean.MyBasicData;

public abstract class ItemCardmanagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewDel;

  @NonNull
  public final RecyclerView recyclerviewAdd;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ImageView tvFinish;

  /**
   * Written by setBasicData in the subclass; getBasicData returns it as stored, null included.
   */
  @Bindable
  protected MyBasicData mBasicData;

  /**
   * The six views arrive already cast from the subclass's bindings array. The subclass passes 0
   * for _localFieldCount because this layout observes no fields.
   */
  protected ItemCardmanagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewDel, RecyclerView recyclerviewAdd, TextView textView29,
      TextView textView7, ImageView tvCancel, ImageView tvFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewDel = recyclerViewDel;
    this.recyclerviewAdd = recyclerviewAdd;
    this.textView29 = textView29;
    this.textView7 = textView7;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
  }

  public abstract void setBasicData(@Nullable MyBasicData basicData);

  @Nullable
  public MyBasicData getBasicData() {
    return mBasicData;
  }

  @NonNull
  public static ItemCardmanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardmanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardmanagerLayoutBinding>inflateInternal(inflater, R.layout.item_cardmanager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardmanagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardmanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching, so the root view gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ItemCardmanagerLayoutBinding>inflateInternal(inflater, R.layout.item_cardmanager_layout, null, false, component);
  }

  @NonNull
  public static ItemCardmanagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardmanagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_cardmanager_layout.
    return (ItemCardmanagerLayoutBinding)bind(component, view, R.layout.item_cardmanager_layout);
  }
}
