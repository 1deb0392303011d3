/*
 * Abstract binding for the online watch plate layout, exposing five views and two bindable values,
 * a view model and an update state. Callers set the values through the abstract setters, which the
 * subclass implements to mark dirty bits and schedule a rebind. The getters return the last value
 * set, or null before any set. The static inflate and bind methods create a binding for
 * activity_onlie_watch_plate, and the non-deprecated forms go through DataBindingUtil's default
 * component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.vm.OnlineWatchPlateVm;
import com.caldatro.haylou.view.button.DownloadProgressButton;

public abstract class ActivityOnlieWatchPlateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWatchPlate;

  @NonNull
  public final TextView tvConnState;

  @NonNull
  public final TextView tvPlateName;

  @NonNull
  public final TextView tvPlateSize;

  @NonNull
  public final DownloadProgressButton tvSyncPlate;

  /**
   * Kept here so the getter works; writes go through setWatchPlateVm so the change is recorded and
   * the rebind is requested.
   */
  @Bindable
  protected OnlineWatchPlateVm mWatchPlateVm;

  /**
   * Boxed so it can be null; the subclass unboxes a null state to 0 when it binds.
   */
  @Bindable
  protected Integer mUpdateState;

  protected ActivityOnlieWatchPlateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivWatchPlate, TextView tvConnState, TextView tvPlateName,
      TextView tvPlateSize, DownloadProgressButton tvSyncPlate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWatchPlate = ivWatchPlate;
    this.tvConnState = tvConnState;
    this.tvPlateName = tvPlateName;
    this.tvPlateSize = tvPlateSize;
    this.tvSyncPlate = tvSyncPlate;
  }

  /**
   * Implementations must record the change and request a rebind; assigning mWatchPlateVm directly
   * would leave the views unchanged until something else triggers a rebind.
   */
  public abstract void setWatchPlateVm(@Nullable OnlineWatchPlateVm watchPlateVm);

  @Nullable
  public OnlineWatchPlateVm getWatchPlateVm() {
    return mWatchPlateVm;
  }

  /**
   * Same contract as setWatchPlateVm: store the value, mark it dirty and request a rebind.
   */
  public abstract void setUpdateState(@Nullable Integer updateState);

  @Nullable
  public Integer getUpdateState() {
    return mUpdateState;
  }

  @NonNull
  public static ActivityOnlieWatchPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlieWatchPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityOnlieWatchPlateBinding>inflateInternal(inflater, R.layout.activity_onlie_watch_plate, null, false, component);
  }

  @NonNull
  public static ActivityOnlieWatchPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOnlieWatchPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlieWatchPlateBinding>inflateInternal(inflater, R.layout.activity_onlie_watch_plate, parent, attachToParent, component);
  }

  public static ActivityOnlieWatchPlateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlieWatchPlateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for the view against the activity_onlie_watch_plate layout id and casts
    // it to this type.
    return (ActivityOnlieWatchPlateBinding)bind(component, view, R.layout.activity_onlie_watch_plate);
  }
}
