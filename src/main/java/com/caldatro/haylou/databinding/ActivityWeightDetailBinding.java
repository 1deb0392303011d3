package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.home.vm.WeightDetailVm;
import com.caldatro.haylou.view.curve.CircularWeightView;

/**
 * Binding for R.layout.activity_weight_detail. It holds a final reference to every view with an
 * id, plus the view-model variable mVm. Each view field is assigned once, in the constructor.
 */
public abstract class ActivityWeightDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMsgTip;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clWeightInfo;

  @NonNull
  public final FrameLayout flBmiHistory;

  @NonNull
  public final FrameLayout flWeightHistory;

  @NonNull
  public final AppCompatImageView headLeft;

  @NonNull
  public final ConstraintLayout headRight;

  @NonNull
  public final AppCompatImageView icMessage;

  @NonNull
  public final AppCompatImageView ivDelMsgTip;

  @NonNull
  public final AppCompatImageView ivMoreUser;

  @NonNull
  public final AppCompatImageView ivNext1;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvBodyScore;

  @NonNull
  public final AppCompatTextView tvBodyScoreValue;

  @NonNull
  public final AppCompatTextView tvMyFatRate;

  @NonNull
  public final AppCompatTextView tvMyFatRateValue;

  @NonNull
  public final AppCompatTextView tvMyFatWeight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserNike;

  @NonNull
  public final AppCompatTextView tvWeightMsg;

  @NonNull
  public final AppCompatTextView tvWeightMsgCount;

  @NonNull
  public final CircularWeightView weightView;

  /**
   * Read by getVm and by the subclass when it rebinds. Assign it only through setVm, because a
   * direct write schedules no rebind and the views keep their old values.
   */
  @Bindable
  protected WeightDetailVm mVm;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks. The argument order
   * follows the field order here, not the layout order.
   */
  protected ActivityWeightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMsgTip, ConstraintLayout clUser, ConstraintLayout clWeightInfo,
      FrameLayout flBmiHistory, FrameLayout flWeightHistory, AppCompatImageView headLeft,
      ConstraintLayout headRight, AppCompatImageView icMessage, AppCompatImageView ivDelMsgTip,
      AppCompatImageView ivMoreUser, AppCompatImageView ivNext1, AppCompatImageView ivUserAvatar,
      View line, AppCompatTextView tvBodyScore, AppCompatTextView tvBodyScoreValue,
      AppCompatTextView tvMyFatRate, AppCompatTextView tvMyFatRateValue,
      AppCompatTextView tvMyFatWeight, AppCompatTextView tvTitle, AppCompatTextView tvUserNike,
      AppCompatTextView tvWeightMsg, AppCompatTextView tvWeightMsgCount,
      CircularWeightView weightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMsgTip = clMsgTip;
    this.clUser = clUser;
    this.clWeightInfo = clWeightInfo;
    this.flBmiHistory = flBmiHistory;
    this.flWeightHistory = flWeightHistory;
    this.headLeft = headLeft;
    this.headRight = headRight;
    this.icMessage = icMessage;
    this.ivDelMsgTip = ivDelMsgTip;
    this.ivMoreUser = ivMoreUser;
    this.ivNext1 = ivNext1;
    this.ivUserAvatar = ivUserAvatar;
    this.line = line;
    this.tvBodyScore = tvBodyScore;
    this.tvBodyScoreValue = tvBodyScoreValue;
    this.tvMyFatRate = tvMyFatRate;
    this.tvMyFatRateValue = tvMyFatRateValue;
    this.tvMyFatWeight = tvMyFatWeight;
    this.tvTitle = tvTitle;
    this.tvUserNike = tvUserNike;
    this.tvWeightMsg = tvWeightMsg;
    this.tvWeightMsgCount = tvWeightMsgCount;
    this.weightView = weightView;
  }

  /**
   * Implementations must mark the vm as dirty and request a rebind. Null is allowed: it clears the
   * views as if the unread count were 0.
   */
  public abstract void setVm(@Nullable WeightDetailVm vm);

  @Nullable
  public WeightDetailVm getVm() {
    return mVm;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate. root supplies the layout params, and
   * attachToRoot also adds the inflated view to it.
   */
  @NonNull
  public static ActivityWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightDetailBinding>inflateInternal(inflater, R.layout.activity_weight_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params and is not attached.
   */
  @NonNull
  public static ActivityWeightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightDetailBinding>inflateInternal(inflater, R.layout.activity_weight_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_weight_detail layout.
   */
  public static ActivityWeightDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWeightDetailBinding)bind(component, view, R.layout.activity_weight_detail);
  }
}
