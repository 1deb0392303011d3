/*
 * Gives typed access to the two RecyclerView lists of activity_sport_record_filter, held as
 * listDate and listType. The inflate overloads create the layout and binding together. bind
 * attaches to a tree already inflated from the same layout. Both fields are set once by the
 * constructor, which the subclass calls with the views it located.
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

public abstract class ActivitySportRecordFilterBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listDate;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listType;

  /**
   * Arguments are taken in field order, listDate then listType. Both are RecyclerViews, so if a
   * caller swapped them, each list would land in the other's field with no type error.
   */
  protected ActivitySportRecordFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView listDate,
      androidx.recyclerview.widget.RecyclerView listType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDate = listDate;
    this.listType = listType;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root at once. Either way, the
   * binding for the layout's root is returned.
   */
  @NonNull
  public static ActivitySportRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySportRecordFilterBinding>inflateInternal(inflater, R.layout.activity_sport_record_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySportRecordFilterBinding>inflateInternal(inflater, R.layout.activity_sport_record_filter, null, false, component);
  }

  /**
   * The view must be the root of this layout. The returned binding comes from the deprecated
   * overload called with DataBindingUtil's default component.
   */
  public static ActivitySportRecordFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportRecordFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySportRecordFilterBinding)bind(component, view, R.layout.activity_sport_record_filter);
  }
}
