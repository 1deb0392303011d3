/*
 * Declares typed references to seven views of the DIY watch face fragment layout, along with
 * inflate and bind factories for R.layout.fragment_diy_watch_face. The views mix platform types
 * with a RecyclerView, an LVCircularRing from the loadingviewlib library and the app's own
 * DownloadProgressButton. The protected constructor stores each view in a final field, so a
 * binding's view references are fixed once it exists.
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

public abstract class FragmentDiyWatchFaceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivChangeBg;

  @NonNull
  public final android.widget.ImageView ivPrev;

  /**
   * Holds an LVCircularRing, so the layout must use that class for this view.
   */
  @NonNull
  public final com.ldoublem.loadingviewlib.view.LVCircularRing loading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.TextView tvChangeBg;

  @NonNull
  public final android.widget.TextView tvConnState;

  @NonNull
  public final com.caldatro.haylou.view.button.DownloadProgressButton tvSyncPlate;

  /**
   * Parameters follow the field order. ivChangeBg and ivPrev share a type, as do tvChangeBg and
   * tvConnState, so swapping either pair compiles but wires the wrong view.
   */
  protected FragmentDiyWatchFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivChangeBg,
      android.widget.ImageView ivPrev,
      com.ldoublem.loadingviewlib.view.LVCircularRing loading,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      android.widget.TextView tvChangeBg,
      android.widget.TextView tvConnState,
      com.caldatro.haylou.view.button.DownloadProgressButton tvSyncPlate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChangeBg = ivChangeBg;
    this.ivPrev = ivPrev;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.tvChangeBg = tvChangeBg;
    this.tvConnState = tvConnState;
    this.tvSyncPlate = tvSyncPlate;
  }

  @NonNull
  public static FragmentDiyWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that
    // reaches ViewDataBinding.inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiyWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiyWatchFaceBinding>inflateInternal(inflater, R.layout.fragment_diy_watch_face, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiyWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiyWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back unattached.
    return ViewDataBinding.<FragmentDiyWatchFaceBinding>inflateInternal(inflater, R.layout.fragment_diy_watch_face, null, false, component);
  }

  public static FragmentDiyWatchFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiyWatchFaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a fragment_diy_watch_face tree, and the
    // library result is cast to this class.
    return (FragmentDiyWatchFaceBinding)bind(component, view, R.layout.fragment_diy_watch_face);
  }
}
