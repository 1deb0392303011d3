/*
 * Declares the view references for R.layout.activity_door_card_banner, including a Banner from the
 * com.youth.banner library, a ProgressBar, a back image and three texts. It also provides the
 * static inflate and bind entry points. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants that call the
 * library. The fields are filled once by the concrete binding class's constructor.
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

public abstract class ActivityDoorCardBannerBinding extends ViewDataBinding {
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
   * Receives the Banner, back image, progress bar and three texts already found in _root, in this
   * order. Final fields keep those references fixed.
   */
  protected ActivityDoorCardBannerBinding(@Nullable Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, Banner bannerCard, ImageView ivBack,
      ProgressBar progressbar, TextView tvCardTitle, TextView tvOpening, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCard = bannerCard;
    this.ivBack = ivBack;
    this.progressbar = progressbar;
    this.tvCardTitle = tvCardTitle;
    this.tvOpening = tvOpening;
    this.tvTip = tvTip;
  }

  /**
   * attachToRoot true adds the tree to root; false lets root only supply layout parameters.
   */
  @NonNull
  public static ActivityDoorCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardBannerBinding>inflateInternal(inflater, R.layout.activity_door_card_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ActivityDoorCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoorCardBannerBinding>inflateInternal(inflater, R.layout.activity_door_card_banner, null, false, component);
  }

  /**
   * Expects a view inflated from activity_door_card_banner, because the result is cast to this
   * binding type.
   */
  @NonNull
  public static ActivityDoorCardBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoorCardBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDoorCardBannerBinding)bind(component, view, R.layout.activity_door_card_banner);
  }
}
