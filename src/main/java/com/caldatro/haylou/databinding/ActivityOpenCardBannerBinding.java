/*
 * Abstract binding for the open card banner layout, holding six views found in it, including a
 * Banner and a ProgressBar. It declares no bindable variables, so it serves only as typed access
 * to those views. Instances are created through the static inflate and bind methods, which feed
 * R.layout.activity_open_card_banner to ViewDataBinding. The non-deprecated forms fill in
 * DataBindingUtil's default component.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.youth.banner.Banner;

public abstract class ActivityOpenCardBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvOpening;

  @NonNull
  public final TextView tvTip;

  /**
   * Fields are assigned once here and are final, so a binding never refers to different views
   * later.
   */
  protected ActivityOpenCardBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerCard, ImageView ivBack, ProgressBar progressbar,
      TextView tvCardTitle, TextView tvOpening, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCard = bannerCard;
    this.ivBack = ivBack;
    this.progressbar = progressbar;
    this.tvCardTitle = tvCardTitle;
    this.tvOpening = tvOpening;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityOpenCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must place the returned root into a
    // hierarchy.
    return ViewDataBinding.<ActivityOpenCardBannerBinding>inflateInternal(inflater, R.layout.activity_open_card_banner, null, false, component);
  }

  @NonNull
  public static ActivityOpenCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false lets the inflater size the root for that parent
    // without adding it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOpenCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenCardBannerBinding>inflateInternal(inflater, R.layout.activity_open_card_banner, parent, attachToParent, component);
  }

  public static ActivityOpenCardBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenCardBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up a binding for the view against the activity_open_card_banner layout id and casts it
    // to this type.
    return (ActivityOpenCardBannerBinding)bind(component, view, R.layout.activity_open_card_banner);
  }
}
