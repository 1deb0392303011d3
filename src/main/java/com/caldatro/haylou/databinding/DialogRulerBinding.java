/*
 * Exposes the ruler dialog's cancel and submit icons, RulerView and title as final fields and
 * creates bindings for R.layout.dialog_ruler. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call ViewDataBinding with
 * the fixed layout id; the concrete subclass supplies the found views through the protected
 * constructor.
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

public abstract class DialogRulerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final android.widget.ImageView ivSubmit;

  @NonNull
  public final com.caldatro.haylou.view.RulerView rulerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Fields are set once from the views the subclass cast; _localFieldCount goes to the base class
   * as the number of observed fields.
   */
  protected DialogRulerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCancel,
      android.widget.ImageView ivSubmit,
      com.caldatro.haylou.view.RulerView rulerView,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivSubmit = ivSubmit;
    this.rulerView = rulerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRulerBinding>inflateInternal(inflater, R.layout.dialog_ruler, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRulerBinding>inflateInternal(inflater, R.layout.dialog_ruler, null, false, component);
  }

  public static DialogRulerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRulerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from R.layout.dialog_ruler, cast to this type.
    return (DialogRulerBinding)bind(component, view, R.layout.dialog_ruler);
  }
}
