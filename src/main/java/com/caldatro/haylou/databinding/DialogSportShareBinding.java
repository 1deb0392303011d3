/*
 * Gives typed access to the views of the dialog_sport_share layout. It holds one final reference
 * per named view, plus the binding of an included share-platform layout. Static factories either
 * inflate the layout or wrap a view that is already inflated, and every path ends in a
 * ViewDataBinding helper keyed by R.layout.dialog_sport_share. The overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.CircleImageView;
import com.caldatro.haylou.view.LockableNestedScrollView;

public abstract class DialogSportShareBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * Typed as the include's own binding rather than a View, so the included views are reached
   * through that binding's fields.
   */
  @NonNull
  public final IncludeLayoutSharePlatformBinding includeLayoutSharePlatform;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout layoutLogo;

  @NonNull
  public final LinearLayout layoutShareModule;

  @NonNull
  public final LinearLayout layoutUserInfo;

  /**
   * Declared with the app's own scroll view class, so callers can use its methods without a cast.
   */
  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Only stores the views handed in by the subclass. _localFieldCount tells the base class how
   * many observable slots the subclass tracks.
   */
  protected DialogSportShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, IncludeLayoutSharePlatformBinding includeLayoutSharePlatform,
      AppCompatImageView ivAppLogo, CircleImageView ivAvatar, AppCompatImageView ivShare,
      RelativeLayout layoutLogo, LinearLayout layoutShareModule, LinearLayout layoutUserInfo,
      LockableNestedScrollView scrollView, TextView tvAppName, AppCompatTextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.includeLayoutSharePlatform = includeLayoutSharePlatform;
    this.ivAppLogo = ivAppLogo;
    this.ivAvatar = ivAvatar;
    this.ivShare = ivShare;
    this.layoutLogo = layoutLogo;
    this.layoutShareModule = layoutShareModule;
    this.layoutUserInfo = layoutUserInfo;
    this.scrollView = scrollView;
    this.tvAppName = tvAppName;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public static DialogSportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false mean the returned root has no parent until the caller
    // adds it somewhere.
    return ViewDataBinding.<DialogSportShareBinding>inflateInternal(inflater, R.layout.dialog_sport_share, null, false, component);
  }

  @NonNull
  public static DialogSportShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, LayoutInflater still builds layout params from
    // root but does not add the view to it.
    return ViewDataBinding.<DialogSportShareBinding>inflateInternal(inflater, R.layout.dialog_sport_share, root, attachToRoot, component);
  }

  public static DialogSportShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSportShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for dialog_sport_share and casts it, so the view passed in must come
    // from that layout.
    return (DialogSportShareBinding)bind(component, view, R.layout.dialog_sport_share);
  }
}
