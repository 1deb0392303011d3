/*
 * Exposes the twenty-one named views of the complete-userinfo layout (three ImageViews, eight
 * RelativeLayouts and ten TextViews) and offers static factories that inflate or bind that layout.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass R.layout.activity_complete_userinfo to inflateInternal or the
 * superclass bind. Each field is final and set once by the protected constructor, which a concrete
 * subclass calls after locating the views.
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

public abstract class ActivityCompleteUserinfoBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of their names, not in the order the views appear in
   * the layout.
   */
  @NonNull
  public final android.widget.ImageView ivHeader;

  @NonNull
  public final android.widget.ImageView ivSkip;

  @NonNull
  public final android.widget.ImageView ivSubmit;

  /**
   * The eight RelativeLayout fields are held only as views; this class attaches no behaviour to
   * them.
   */
  @NonNull
  public final android.widget.RelativeLayout rlNickName;

  @NonNull
  public final android.widget.RelativeLayout rlSleepTarget;

  @NonNull
  public final android.widget.RelativeLayout rlStepTarget;

  @NonNull
  public final android.widget.RelativeLayout rlTargetWeight;

  @NonNull
  public final android.widget.RelativeLayout rlUserBirth;

  @NonNull
  public final android.widget.RelativeLayout rlUserGender;

  @NonNull
  public final android.widget.RelativeLayout rlUserHeight;

  @NonNull
  public final android.widget.RelativeLayout rlUserWeight;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvBirth;

  @NonNull
  public final android.widget.TextView tvComplete;

  @NonNull
  public final android.widget.TextView tvGender;

  @NonNull
  public final android.widget.TextView tvHeight;

  /**
   * The field keeps the name tvNikeName exactly as written, matching the view id the subclass
   * looks up.
   */
  @NonNull
  public final android.widget.TextView tvNikeName;

  @NonNull
  public final android.widget.TextView tvSleepGoal;

  @NonNull
  public final android.widget.TextView tvStepGoal;

  @NonNull
  public final android.widget.TextView tvTargetWeight;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * Parameters follow the alphabetical field order, so a subclass must pass views in exactly this
   * sequence; since many share the TextView or RelativeLayout type, a swapped pair would still
   * compile and silently bind the wrong view.
   */
  protected ActivityCompleteUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivHeader,
      android.widget.ImageView ivSkip,
      android.widget.ImageView ivSubmit,
      android.widget.RelativeLayout rlNickName,
      android.widget.RelativeLayout rlSleepTarget,
      android.widget.RelativeLayout rlStepTarget,
      android.widget.RelativeLayout rlTargetWeight,
      android.widget.RelativeLayout rlUserBirth,
      android.widget.RelativeLayout rlUserGender,
      android.widget.RelativeLayout rlUserHeight,
      android.widget.RelativeLayout rlUserWeight,
      android.widget.TextView tvAge,
      android.widget.TextView tvBirth,
      android.widget.TextView tvComplete,
      android.widget.TextView tvGender,
      android.widget.TextView tvHeight,
      android.widget.TextView tvNikeName,
      android.widget.TextView tvSleepGoal,
      android.widget.TextView tvStepGoal,
      android.widget.TextView tvTargetWeight,
      android.widget.TextView tvWeight) {
    // super must run first; the final fields below can only be assigned once it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivSkip = ivSkip;
    this.ivSubmit = ivSubmit;
    this.rlNickName = rlNickName;
    this.rlSleepTarget = rlSleepTarget;
    this.rlStepTarget = rlStepTarget;
    this.rlTargetWeight = rlTargetWeight;
    this.rlUserBirth = rlUserBirth;
    this.rlUserGender = rlUserGender;
    this.rlUserHeight = rlUserHeight;
    this.rlUserWeight = rlUserWeight;
    this.tvAge = tvAge;
    this.tvBirth = tvBirth;
    this.tvComplete = tvComplete;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNikeName = tvNikeName;
    this.tvSleepGoal = tvSleepGoal;
    this.tvStepGoal = tvStepGoal;
    this.tvTargetWeight = tvTargetWeight;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityCompleteUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers never pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; the returned binding is the
    // same either way.
    return ViewDataBinding.<ActivityCompleteUserinfoBinding>inflateInternal(inflater, R.layout.activity_complete_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompleteUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompleteUserinfoBinding>inflateInternal(inflater, R.layout.activity_complete_userinfo, null, false, component);
  }

  public static ActivityCompleteUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_complete_userinfo layout.
    return (ActivityCompleteUserinfoBinding)bind(component, view, R.layout.activity_complete_userinfo);
  }
}
