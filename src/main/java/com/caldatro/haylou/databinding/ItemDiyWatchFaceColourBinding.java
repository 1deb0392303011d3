/*
 * Gives typed access to the item_diy_watch_face_colour layout, whose one referenced child is a
 * CircleView, and creates instances either by inflating that layout or by binding a view already
 * inflated from it. Every factory method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id, and uses DataBindingUtil's default component when the
 * caller passes none.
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
import com.caldatro.haylou.ui.main.diywatchface.CircleView;

public abstract class ItemDiyWatchFaceColourBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the layout maps to this field, so it cannot be
   * reassigned later.
   */
  @NonNull
  public final CircleView ivColour;

  protected ItemDiyWatchFaceColourBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleView ivColour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColour = ivColour;
  }

  @NonNull
  public static ItemDiyWatchFaceColourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiyWatchFaceColourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDiyWatchFaceColourBinding>inflateInternal(inflater, R.layout.item_diy_watch_face_colour, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiyWatchFaceColourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiyWatchFaceColourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ItemDiyWatchFaceColourBinding>inflateInternal(inflater, R.layout.item_diy_watch_face_colour, null, false, component);
  }

  public static ItemDiyWatchFaceColourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiyWatchFaceColourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_diy_watch_face_colour.
    return (ItemDiyWatchFaceColourBinding)bind(component, view, R.layout.item_diy_watch_face_colour);
  }
}
