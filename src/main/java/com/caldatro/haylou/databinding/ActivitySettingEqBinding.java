/*
 * Holds typed references to nine views of the activity_setting_eq layout, plus static factories
 * that inflate that layout or attach to a view already inflated from it. Each overload without a
 * component argument passes DataBindingUtil's default component to its deprecated counterpart.
 * That counterpart hands the layout id to the data-binding runtime, which builds the concrete
 * subclass whose constructor fills the fields. The fields are final and assigned once, so they
 * stay fixed for the binding's lifetime.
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

public abstract class ActivitySettingEqBinding extends ViewDataBinding {
  @NonNull
  public final com.caldatro.haylou.view.BezierView bezierView;

  @NonNull
  public final android.widget.LinearLayout layoutDb;

  @NonNull
  public final android.widget.LinearLayout layoutItem;

  @NonNull
  public final android.widget.LinearLayout layoutLowSound;

  @NonNull
  public final android.widget.LinearLayout layoutProgress;

  @NonNull
  public final android.widget.LinearLayout layoutSeekbar;

  @NonNull
  public final com.caldatro.haylou.view.MyHorizontalScrollView myHorizontalScrollView;

  @NonNull
  public final android.widget.RadioButton rb;

  @NonNull
  public final android.widget.TextView tvProgress;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. Each view argument
   * arrives already cast by the subclass, in the same order as the fields.
   */
  protected ActivitySettingEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.caldatro.haylou.view.BezierView bezierView,
      android.widget.LinearLayout layoutDb,
      android.widget.LinearLayout layoutItem,
      android.widget.LinearLayout layoutLowSound,
      android.widget.LinearLayout layoutProgress,
      android.widget.LinearLayout layoutSeekbar,
      com.caldatro.haylou.view.MyHorizontalScrollView myHorizontalScrollView,
      android.widget.RadioButton rb,
      android.widget.TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bezierView = bezierView;
    this.layoutDb = layoutDb;
    this.layoutItem = layoutItem;
    this.layoutLowSound = layoutLowSound;
    this.layoutProgress = layoutProgress;
    this.layoutSeekbar = layoutSeekbar;
    this.myHorizontalScrollView = myHorizontalScrollView;
    this.rb = rb;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static ActivitySettingEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form only supplies DataBindingUtil's default component. With attachToRoot true the
    // inflated layout is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingEqBinding>inflateInternal(inflater, R.layout.activity_setting_eq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivitySettingEqBinding>inflateInternal(inflater, R.layout.activity_setting_eq, null, false, component);
  }

  public static ActivitySettingEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingEqBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_setting_eq. The cast to this type relies on the
    // runtime choosing the binding class from the layout id passed here.
    return (ActivitySettingEqBinding)bind(component, view, R.layout.activity_setting_eq);
  }
}
