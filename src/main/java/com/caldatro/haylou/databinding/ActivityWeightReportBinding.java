/*
 * Exposes the views of the activity_weight_report layout as typed, non-null fields and offers the
 * static ways to create or attach to that layout. The inflate and bind overloads that take no
 * component fetch DataBindingUtil's default component. They then forward to the overloads that
 * take one, which pass R.layout.activity_weight_report to the data binding library. A concrete
 * subclass fills every field once in the constructor, so callers read the views directly instead
 * of looking them up by id.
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
 * Abstract, so instances come from a concrete subclass through inflate or bind; the final fields
 * stay tied to the view tree of one inflation.
 */
public abstract class ActivityWeightReportBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivReportTips;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWeightBody;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWeightUserAvatar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWeightReportList;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBodyScore;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBodyScoreValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBodyShape;

    /**
     * Unlike its neighbours, this field has the app's own AutoScaleTextView type, so code using it
     * works with that class rather than AppCompatTextView.
     */
    @NonNull
    public final com.caldatro.haylou.view.text.AutoScaleTextView tvBodyShapeValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightRecordDate;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeightUserNikeName;

    /**
     * _localFieldCount tells the base class how many observable fields to track. Several arguments
     * share a type, so a caller passing views in the wrong order would still compile but bind
     * fields to the wrong views.
     */
    protected ActivityWeightReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView ivReportTips,
        androidx.appcompat.widget.AppCompatImageView ivWeightBody,
        androidx.appcompat.widget.AppCompatImageView ivWeightUserAvatar,
        androidx.recyclerview.widget.RecyclerView rvWeightReportList,
        androidx.appcompat.widget.AppCompatTextView tvBodyScore,
        androidx.appcompat.widget.AppCompatTextView tvBodyScoreValue,
        androidx.appcompat.widget.AppCompatTextView tvBodyShape,
        com.caldatro.haylou.view.text.AutoScaleTextView tvBodyShapeValue,
        androidx.appcompat.widget.AppCompatTextView tvWeightRecordDate,
        androidx.appcompat.widget.AppCompatTextView tvWeightUserNikeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReportTips = ivReportTips;
        this.ivWeightBody = ivWeightBody;
        this.ivWeightUserAvatar = ivWeightUserAvatar;
        this.rvWeightReportList = rvWeightReportList;
        this.tvBodyScore = tvBodyScore;
        this.tvBodyScoreValue = tvBodyScoreValue;
        this.tvBodyShape = tvBodyShape;
        this.tvBodyShapeValue = tvBodyShapeValue;
        this.tvWeightRecordDate = tvWeightRecordDate;
        this.tvWeightUserNikeName = tvWeightUserNikeName;
    }

    /**
     * Uses the default component. With attachToRoot true the inflated tree is added to root;
     * otherwise root only supplies layout parameters for the inflated root view.
     */
    @NonNull
    public static ActivityWeightReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightReportBinding>inflateInternal(inflater, R.layout.activity_weight_report, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no container layout parameters apply and the caller attaches the
     * returned root view itself.
     */
    @NonNull
    public static ActivityWeightReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWeightReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityWeightReportBinding>inflateInternal(inflater, R.layout.activity_weight_report, null, false, component);
    }

    public static ActivityWeightReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWeightReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup keyed by R.layout.activity_weight_report returning this
        // binding type.
        return (ActivityWeightReportBinding)bind(component, view, R.layout.activity_weight_report);
    }
}
