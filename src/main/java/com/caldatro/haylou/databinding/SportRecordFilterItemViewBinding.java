/*
 * Abstract data-binding class for sport_record_filter_item_view. It holds the layout's radio
 * button and the text view with id tv_date_durtion, exposed as tvDateDurtion. Its inflate and bind
 * factories all go through ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.sport_record_filter_item_view. SportRecordFilterItemViewBindingImpl sets the two fields
 * through the protected constructor.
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

public abstract class SportRecordFilterItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;

  @NonNull
  public final android.widget.TextView tvDateDurtion;

  /**
   * Arguments come in the order radioButton, then tvDateDurtion, and the subclass must pass its
   * mapped views in that order.
   */
  protected SportRecordFilterItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton radioButton,
      android.widget.TextView tvDateDurtion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.tvDateDurtion = tvDateDurtion;
  }

  @NonNull
  public static SportRecordFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SportRecordFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return ViewDataBinding.<SportRecordFilterItemViewBinding>inflateInternal(inflater, R.layout.sport_record_filter_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SportRecordFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SportRecordFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the returned root view for the caller to
    // place.
    return ViewDataBinding.<SportRecordFilterItemViewBinding>inflateInternal(inflater, R.layout.sport_record_filter_item_view, null, false, component);
  }

  public static SportRecordFilterItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SportRecordFilterItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from sport_record_filter_item_view and
    // casts it to this type.
    return (SportRecordFilterItemViewBinding)bind(component, view, R.layout.sport_record_filter_item_view);
  }
}
