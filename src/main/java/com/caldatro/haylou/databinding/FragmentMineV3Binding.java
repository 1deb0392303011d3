/*
 * Gives typed access to the eleven views with ids in fragment_mine_v3, plus the MineViewModel_V3
 * variable that the layout's expressions read. The constructor fills the view fields once. The
 * model field is set only through the abstract setMineVm, whose subclass also marks the bindings
 * dirty, while getMineVm just returns what is stored. Static inflate and bind factories go through
 * ViewDataBinding with the default component, in the same way as the other binding types here.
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

public abstract class FragmentMineV3Binding extends ViewDataBinding {
  /**
   * Its checked state is written from the model's mEarSwitcher value on each matching rebind.
   */
  @NonNull
  public final android.widget.CheckBox cbEarSwitcher;

  @NonNull
  public final android.widget.LinearLayout clUserInfo;

  @NonNull
  public final android.widget.ImageView ivHeadIcon;

  @NonNull
  public final android.widget.LinearLayout llAccountSafe;

  @NonNull
  public final android.widget.LinearLayout llAppRunTip;

  @NonNull
  public final android.widget.LinearLayout llFeedback;

  @NonNull
  public final android.widget.LinearLayout llHelp;

  @NonNull
  public final android.widget.LinearLayout llSetting;

  @NonNull
  public final android.widget.LinearLayout llSportTip;

  /**
   * Its text is written from the model's mUserNickName value.
   */
  @NonNull
  public final android.widget.TextView tvNickName;

  /**
   * Its text is written from the model's mUnit value.
   */
  @NonNull
  public final android.widget.TextView tvUnit;

  @Bindable
  protected com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3 mMineVm;

  /**
   * Parameter order must match the casts in the subclass's super call, because each view comes
   * from a fixed slot of the bindings array.
   */
  protected FragmentMineV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbEarSwitcher,
      android.widget.LinearLayout clUserInfo,
      android.widget.ImageView ivHeadIcon,
      android.widget.LinearLayout llAccountSafe,
      android.widget.LinearLayout llAppRunTip,
      android.widget.LinearLayout llFeedback,
      android.widget.LinearLayout llHelp,
      android.widget.LinearLayout llSetting,
      android.widget.LinearLayout llSportTip,
      android.widget.TextView tvNickName,
      android.widget.TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEarSwitcher = cbEarSwitcher;
    this.clUserInfo = clUserInfo;
    this.ivHeadIcon = ivHeadIcon;
    this.llAccountSafe = llAccountSafe;
    this.llAppRunTip = llAppRunTip;
    this.llFeedback = llFeedback;
    this.llHelp = llHelp;
    this.llSetting = llSetting;
    this.llSportTip = llSportTip;
    this.tvNickName = tvNickName;
    this.tvUnit = tvUnit;
  }

  /**
   * The implementation stores the model, flags it dirty and schedules a rebind; a null model
   * leaves both texts null and the checkbox unchecked.
   */
  public abstract void setMineVm(@Nullable com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3 mineVm);

  @Nullable
  public com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3 getMineVm() {
    // Returns null until setMineVm has been called.
    return mMineVm;
  }

  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks fragment_mine_v3; the cast to this type happens inside inflateInternal's
    // generic return.
    return ViewDataBinding.<FragmentMineV3Binding>inflateInternal(inflater, R.layout.fragment_mine_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout params.
    return ViewDataBinding.<FragmentMineV3Binding>inflateInternal(inflater, R.layout.fragment_mine_v3, null, false, component);
  }

  public static FragmentMineV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_mine_v3.
    return (FragmentMineV3Binding)bind(component, view, R.layout.fragment_mine_v3);
  }
}
