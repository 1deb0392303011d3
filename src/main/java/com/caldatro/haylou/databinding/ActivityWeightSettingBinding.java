/*
 * Gives typed access to three views of the activity_weight_setting layout, a ConstraintLayout and
 * two image views, and offers the static ways to obtain it. The inflate and bind overloads that
 * take no component fetch DataBindingUtil's default component. They forward to the overloads that
 * take one, which name R.layout.activity_weight_setting so the library builds the matching
 * binding.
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
 * The fields are final and assigned once from the subclass constructor, so each one refers to a
 * view of a single inflated tree.
 */
public abstract class ActivityWeightSettingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWeightDeviceQuestion;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHelper;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHelperNext;

    /**
     * ivHelper and ivHelperNext share a type, so swapping their arguments would compile yet point
     * each field at the other view.
     */
    protected ActivityWeightSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clWeightDeviceQuestion,
        androidx.appcompat.widget.AppCompatImageView ivHelper,
        androidx.appcompat.widget.AppCompatImageView ivHelperNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clWeightDeviceQuestion = clWeightDeviceQuestion;
        this.ivHelper = ivHelper;
        this.ivHelperNext = ivHelperNext;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
     * is added to it.
     */
    @NonNull
    public static ActivityWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightSettingBinding>inflateInternal(inflater, R.layout.activity_weight_setting, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and attachToRoot false, leaving the caller to attach the returned root
     * view.
     */
    @NonNull
    public static ActivityWeightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightSettingBinding>inflateInternal(inflater, R.layout.activity_weight_setting, null, false, component);
    }

    /**
     * Binds to a view tree already inflated from activity_weight_setting rather than creating a
     * new one.
     */
    public static ActivityWeightSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeightSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWeightSettingBinding)bind(component, view, R.layout.activity_weight_setting);
    }
}
