/*
 * Exposes the views of the activity_weight_user_info layout as final, non-null fields: a
 * ClearEditText, four image views, four plain View fields named line, line1, line2 and line4, and
 * twelve text views. The constructor stores the twenty-one views passed by a subclass in argument
 * order. The inflate and bind overloads that take no component fetch DataBindingUtil's default
 * component. They forward to the overloads that take one, which pass
 * R.layout.activity_weight_user_info to the data binding library.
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

/**
 * Abstract, so an instance comes from a concrete subclass obtained through inflate or bind; each
 * field is set once and refers to a view of one inflated tree.
 */
public abstract class ActivityWeightUserInfoBinding extends ViewDataBinding {
    /**
     * Its type is the app's own ClearEditText class rather than an AppCompat widget, so code
     * reading it works through that class.
     */
    @NonNull
    public final com.caldatro.haylou.view.text.ClearEditText etUserNikeName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNext;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNext1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNext3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWeightUserAvatar;

    /**
     * line, line1, line2 and line4 are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final android.view.View line;

    @NonNull
    public final android.view.View line1;

    @NonNull
    public final android.view.View line2;

    @NonNull
    public final android.view.View line4;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAge;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAgeUnit;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBirth;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvChangeAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGender;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHeight;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightUserAge;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightUserBirth;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightUserGender;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightUserHeight;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightUserName;

    /**
     * Many arguments share a type: four AppCompatImageViews, twelve AppCompatTextViews and four
     * Views. A wrong argument order still compiles and binds fields to the wrong views, and each
     * value is stored exactly as passed.
     */
    protected ActivityWeightUserInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.caldatro.haylou.view.text.ClearEditText etUserNikeName,
        androidx.appcompat.widget.AppCompatImageView ivNext,
        androidx.appcompat.widget.AppCompatImageView ivNext1,
        androidx.appcompat.widget.AppCompatImageView ivNext3,
        androidx.appcompat.widget.AppCompatImageView ivWeightUserAvatar, android.view.View line,
        android.view.View line1, android.view.View line2, android.view.View line4,
        androidx.appcompat.widget.AppCompatTextView tvAge,
        androidx.appcompat.widget.AppCompatTextView tvAgeUnit,
        androidx.appcompat.widget.AppCompatTextView tvBirth,
        androidx.appcompat.widget.AppCompatTextView tvButton,
        androidx.appcompat.widget.AppCompatTextView tvChangeAvatar,
        androidx.appcompat.widget.AppCompatTextView tvGender,
        androidx.appcompat.widget.AppCompatTextView tvHeight,
        androidx.appcompat.widget.AppCompatTextView tvWeightUserAge,
        androidx.appcompat.widget.AppCompatTextView tvWeightUserBirth,
        androidx.appcompat.widget.AppCompatTextView tvWeightUserGender,
        androidx.appcompat.widget.AppCompatTextView tvWeightUserHeight,
        androidx.appcompat.widget.AppCompatTextView tvWeightUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etUserNikeName = etUserNikeName;
        this.ivNext = ivNext;
        this.ivNext1 = ivNext1;
        this.ivNext3 = ivNext3;
        this.ivWeightUserAvatar = ivWeightUserAvatar;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.line4 = line4;
        this.tvAge = tvAge;
        this.tvAgeUnit = tvAgeUnit;
        this.tvBirth = tvBirth;
        this.tvButton = tvButton;
        this.tvChangeAvatar = tvChangeAvatar;
        this.tvGender = tvGender;
        this.tvHeight = tvHeight;
        this.tvWeightUserAge = tvWeightUserAge;
        this.tvWeightUserBirth = tvWeightUserBirth;
        this.tvWeightUserGender = tvWeightUserGender;
        this.tvWeightUserHeight = tvWeightUserHeight;
        this.tvWeightUserName = tvWeightUserName;
    }

    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters,
     * and with true, the inflated tree is added to it.
     */
    @NonNull
    public static ActivityWeightUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightUserInfoBinding>inflateInternal(inflater, R.layout.activity_weight_user_info, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root view itself.
     */
    @NonNull
    public static ActivityWeightUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false attachToRoot are fixed here, so this path never adds the tree
        // to a container.
        return ViewDataBinding.<ActivityWeightUserInfoBinding>inflateInternal(inflater, R.layout.activity_weight_user_info, null, false, component);
    }

    public static ActivityWeightUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeightUserInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the library returning the binding class registered for
        // R.layout.activity_weight_user_info.
        return (ActivityWeightUserInfoBinding)bind(component, view, R.layout.activity_weight_user_info);
    }
}
