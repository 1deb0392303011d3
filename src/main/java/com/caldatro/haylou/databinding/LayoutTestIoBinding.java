/*
 * Abstract data-binding class for the layout_test_io layout that holds final references to its
 * seven id-bearing views: four buttons, an edit text, a scroll view and a text view. Its static
 * factories either inflate the layout or attach to a view that is already inflated. Every factory
 * ends in ViewDataBinding.inflateInternal or the inherited bind with R.layout.layout_test_io.
 * LayoutTestIoBindingImpl fills the fields through the protected constructor.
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

public abstract class LayoutTestIoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnClear;

  @NonNull
  public final android.widget.Button btnClose;

  @NonNull
  public final android.widget.Button btnCommit;

  @NonNull
  public final android.widget.Button btnPause;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.ScrollView scrollview;

  @NonNull
  public final android.widget.TextView textView41;

  /**
   * Each field is assigned once here and never reassigned. _localFieldCount is the number of
   * observed fields the subclass tracks and goes straight to ViewDataBinding.
   */
  protected LayoutTestIoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnClear,
      android.widget.Button btnClose,
      android.widget.Button btnCommit,
      android.widget.Button btnPause,
      android.widget.EditText etCode,
      android.widget.ScrollView scrollview,
      android.widget.TextView textView41) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.btnPause = btnPause;
    this.etCode = etCode;
    this.scrollview = scrollview;
    this.textView41 = textView41;
  }

  @NonNull
  public static LayoutTestIoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component, so callers need not pass one; the deprecated
    // overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTestIoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LayoutTestIoBinding>inflateInternal(inflater, R.layout.layout_test_io, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTestIoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTestIoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root view without parent layout params
    // and leaves it unattached, so the caller must add it somewhere.
    return ViewDataBinding.<LayoutTestIoBinding>inflateInternal(inflater, R.layout.layout_test_io, null, false, component);
  }

  public static LayoutTestIoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTestIoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view against the layout_test_io id and casts
    // the result to this type.
    return (LayoutTestIoBinding)bind(component, view, R.layout.layout_test_io);
  }
}
