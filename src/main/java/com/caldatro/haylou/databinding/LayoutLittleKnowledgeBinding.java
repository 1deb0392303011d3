/*
 * Holds one typed field, a TextView, from layout_little_knowledge, and static factories that
 * inflate that layout or bind an existing view of it. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.layout_little_knowledge. Those without a component
 * pass DataBindingUtil.getDefaultComponent(). A concrete subclass finds the view and passes it to
 * the protected constructor.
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

public abstract class LayoutLittleKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMsg;

  protected LayoutLittleKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LayoutLittleKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false, in which case it only shapes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLittleKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<LayoutLittleKnowledgeBinding>inflateInternal(inflater, R.layout.layout_little_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLittleKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLittleKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view must be attached by the caller.
    return ViewDataBinding.<LayoutLittleKnowledgeBinding>inflateInternal(inflater, R.layout.layout_little_knowledge, null, false, component);
  }

  public static LayoutLittleKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLittleKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_little_knowledge.
    return (LayoutLittleKnowledgeBinding)bind(component, view, R.layout.layout_little_knowledge);
  }
}
