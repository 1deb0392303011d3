/*
 * Gives typed access to the TabLayout and ViewPager of the activity_watch_plate_setting layout and
 * declares no binding variables. The inflate overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call inflateInternal with the
 * layout id. bind goes through ViewDataBinding.bind in the same way. A subclass passes both views
 * to the protected constructor.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldatro.haylou.R;

public abstract class ActivityWatchPlateSettingBinding extends ViewDataBinding {
  /**
   * Both fields are set once in the constructor and never reassigned.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding to size its observed-field table.
   */
  protected ActivityWatchPlateSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityWatchPlateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the new tree.
   */
  @NonNull
  @Deprecated
  public static ActivityWatchPlateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchPlateSettingBinding>inflateInternal(inflater, R.layout.activity_watch_plate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchPlateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach, so the caller must place the root view.
   */
  @NonNull
  @Deprecated
  public static ActivityWatchPlateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchPlateSettingBinding>inflateInternal(inflater, R.layout.activity_watch_plate_setting, null, false, component);
  }

  public static ActivityWatchPlateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast requires view to be the root of an activity_watch_plate_setting tree.
   */
  @Deprecated
  public static ActivityWatchPlateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWatchPlateSettingBinding)bind(component, view, R.layout.activity_watch_plate_setting);
  }
}
