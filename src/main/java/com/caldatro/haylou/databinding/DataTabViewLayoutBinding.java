/*
 * Holds typed references to the views of the data_tab_view_layout layout. These are four
 * UnderLineTextView tabs for day, week, month and year, a TabDateRecycleView list for each of
 * those periods, a content frame, left and right ImageViews, an indicator frame and a section
 * TextView. Callers get an instance from inflate or bind. Each overload that omits the component
 * fills in DataBindingUtil's default and forwards to a deprecated overload, which passes
 * R.layout.data_tab_view_layout to ViewDataBinding.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.TabDateRecycleView;
import com.caldatro.haylou.view.UnderLineTextView;

public abstract class DataTabViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FrameLayout layoutIndicate;

  @NonNull
  public final TabDateRecycleView listDay;

  @NonNull
  public final TabDateRecycleView listMonth;

  @NonNull
  public final TabDateRecycleView listWeek;

  @NonNull
  public final TabDateRecycleView listYear;

  @NonNull
  public final TextView tvDataSection;

  @NonNull
  public final UnderLineTextView tvDay;

  @NonNull
  public final UnderLineTextView tvMonth;

  @NonNull
  public final UnderLineTextView tvWeek;

  @NonNull
  public final UnderLineTextView tvYear;

  /**
   * Parameters come in alphabetical order of field name. A subclass must pass views in this order,
   * e.g. listMonth before listWeek, or two views of the same type would silently swap.
   */
  protected DataTabViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, ImageView ivLeft, ImageView ivRight, FrameLayout layoutIndicate,
      TabDateRecycleView listDay, TabDateRecycleView listMonth, TabDateRecycleView listWeek,
      TabDateRecycleView listYear, TextView tvDataSection, UnderLineTextView tvDay,
      UnderLineTextView tvMonth, UnderLineTextView tvWeek, UnderLineTextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutIndicate = layoutIndicate;
    this.listDay = listDay;
    this.listMonth = listMonth;
    this.listWeek = listWeek;
    this.listYear = listYear;
    this.tvDataSection = tvDataSection;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @NonNull
  public static DataTabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DataTabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DataTabViewLayoutBinding>inflateInternal(inflater, R.layout.data_tab_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DataTabViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DataTabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree stays detached.
    return ViewDataBinding.<DataTabViewLayoutBinding>inflateInternal(inflater, R.layout.data_tab_view_layout, null, false, component);
  }

  public static DataTabViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataTabViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from data_tab_view_layout; the cast assumes that layout.
    return (DataTabViewLayoutBinding)bind(component, view, R.layout.data_tab_view_layout);
  }
}
