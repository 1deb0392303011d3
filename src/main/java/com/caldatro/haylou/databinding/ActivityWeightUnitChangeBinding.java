/*
 * Holds the views of the activity_weight_unit_change layout, two RadioGroups, five RadioButtons
 * and an image view, each in a final non-null field. The inflate and bind overloads that take no
 * component get DataBindingUtil's default component. They forward to the overloads that take one,
 * which pass R.layout.activity_weight_unit_change to the data binding library.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

/**
 * Abstract, so the fields are filled by a concrete subclass constructor and then never reassigned.
 */
public abstract class ActivityWeightUnitChangeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWeightTips;

    @NonNull
    public final RadioButton rbCm;

    @NonNull
    public final RadioButton rbInch;

    @NonNull
    public final RadioButton rbKg;

    @NonNull
    public final RadioButton rbLb;

    @NonNull
    public final RadioButton rbSt;

    @NonNull
    public final RadioGroup rgUserHeight;

    @NonNull
    public final RadioGroup rgUserWeight;

    /**
     * The five RadioButtons share one type, as do the two RadioGroups, so argument order alone
     * decides which field receives which view; a wrong order still compiles.
     */
    protected ActivityWeightUnitChangeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivWeightTips,
        RadioButton rbCm, RadioButton rbInch, RadioButton rbKg, RadioButton rbLb, RadioButton rbSt,
        RadioGroup rgUserHeight, RadioGroup rgUserWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWeightTips = ivWeightTips;
        this.rbCm = rbCm;
        this.rbInch = rbInch;
        this.rbKg = rbKg;
        this.rbLb = rbLb;
        this.rbSt = rbSt;
        this.rgUserHeight = rgUserHeight;
        this.rgUserWeight = rgUserWeight;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated root view;
     * with true, the tree is added to root.
     */
    @NonNull
    public static ActivityWeightUnitChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightUnitChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightUnitChangeBinding>inflateInternal(inflater, R.layout.activity_weight_unit_change, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must attach the root view returned by getRoot.
     */
    @NonNull
    public static ActivityWeightUnitChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightUnitChangeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightUnitChangeBinding>inflateInternal(inflater, R.layout.activity_weight_unit_change, null, false, component);
    }

    /**
     * Gets the binding for a view tree already inflated from this layout instead of inflating
     * again.
     */
    public static ActivityWeightUnitChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeightUnitChangeBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityWeightUnitChangeBinding)bind(component, view, R.layout.activity_weight_unit_change);
    }
}
