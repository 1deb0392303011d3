/*
 * Binds the activity_screen_bright layout: it exposes three LinearLayout fields and one nullable
 * Integer property, selectIndex. The static inflate and bind overloads all pass this layout id to
 * ViewDataBinding. The returned subclass fills the view fields and implements the setter. Readers
 * use getSelectIndex, which returns whatever the setter last stored.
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

public abstract class ActivityScreenBrightBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layout10;

  @NonNull
  public final android.widget.LinearLayout layout15;

  @NonNull
  public final android.widget.LinearLayout layout5;

  @Bindable
  protected java.lang.Integer mSelectIndex;

  /**
   * Stores the three containers once into final fields, after the base constructor has run.
   */
  protected ActivityScreenBrightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layout10,
      android.widget.LinearLayout layout15,
      android.widget.LinearLayout layout5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout10 = layout10;
    this.layout15 = layout15;
    this.layout5 = layout5;
  }

  /**
   * Left to the subclass, which decides what else, besides storing the value, a change triggers.
   */
  public abstract void setSelectIndex(@Nullable java.lang.Integer selectIndex);

  @Nullable
  public java.lang.Integer getSelectIndex() {
    return mSelectIndex;
  }

  /**
   * Uses the default component. attachToRoot decides whether the tree is added to root or root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityScreenBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes activity_screen_bright to ViewDataBinding, which inflates it and returns the matching
   * binding.
   */
  @NonNull
  @Deprecated
  public static ActivityScreenBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenBrightBinding>inflateInternal(inflater, R.layout.activity_screen_bright, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityScreenBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScreenBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenBrightBinding>inflateInternal(inflater, R.layout.activity_screen_bright, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_screen_bright, using the default component.
   */
  public static ActivityScreenBrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind finds the binding for this layout id; the cast expects this class.
   */
  @Deprecated
  public static ActivityScreenBrightBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScreenBrightBinding)bind(component, view, R.layout.activity_screen_bright);
  }
}
