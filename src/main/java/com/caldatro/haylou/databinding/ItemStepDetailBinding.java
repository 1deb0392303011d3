/*
 * Declares typed, final references to the seventeen views of the step detail row, plus the static
 * entry points that return a binding for R.layout.item_step_detail. The fields cover a date header
 * (layoutDayTitle, tvDate, tvDayDur), a sport entry (layoutSportItem, ivIcon, tvSportTitle,
 * tvTime), value and unit pairs for distance, duration and calories, and three plain View fields.
 * The inflate and bind overloads that take no component use DataBindingUtil's default component
 * and forward to the overloads that do. Those forward to ViewDataBinding.inflateInternal or to the
 * library's bind. The constructor only stores what it receives, and the subclass decides which
 * inflated view goes into which field.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

@SuppressWarnings("unchecked")
public abstract class ItemStepDetailBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected ItemStepDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout layoutDayTitle
        , android.widget.LinearLayout layoutSportItem
        , android.view.View line
        , android.widget.LinearLayout llContent
        , android.widget.TextView tvDate
        , android.widget.TextView tvDayDur
        , android.widget.TextView tvDistance
        , android.widget.TextView tvDistanceUnit
        , android.widget.TextView tvKcal
        , android.widget.TextView tvKcalUnit
        , android.widget.TextView tvSportDur
        , android.widget.TextView tvSportDurUnit
        , android.widget.TextView tvSportTitle
        , android.widget.TextView tvTime
        , android.view.View view
        , android.view.View viewBottom
    ) {
        // The parent must be set up before any field is assigned; the subclass passes 0 observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutDayTitle = layoutDayTitle;
        this.layoutSportItem = layoutSportItem;
        this.line = line;
        this.llContent = llContent;
        this.tvDate = tvDate;
        this.tvDayDur = tvDayDur;
        this.tvDistance = tvDistance;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvKcal = tvKcal;
        this.tvKcalUnit = tvKcalUnit;
        this.tvSportDur = tvSportDur;
        this.tvSportDurUnit = tvSportDurUnit;
        this.tvSportTitle = tvSportTitle;
        this.tvTime = tvTime;
        this.view = view;
        this.viewBottom = viewBottom;
    }
    /**
     * Each field is final and public: callers write to these views directly, and the binding holds
     * no data of its own for this row.
     */
    public final android.widget.ImageView ivIcon;
    public final android.widget.LinearLayout layoutDayTitle;
    public final android.widget.LinearLayout layoutSportItem;
    /**
     * line, view and viewBottom are typed as plain View, so only View methods such as
     * setVisibility can be used on them without a cast.
     */
    public final android.view.View line;
    /**
     * llContent is a LinearLayout separate from the root, which the subclass keeps in its own
     * field.
     */
    public final android.widget.LinearLayout llContent;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDayDur;
    public final android.widget.TextView tvDistance;
    /**
     * Each value field has a matching unit field, for example tvDistance and tvDistanceUnit, so a
     * value and its unit can be set separately.
     */
    public final android.widget.TextView tvDistanceUnit;
    public final android.widget.TextView tvKcal;
    public final android.widget.TextView tvKcalUnit;
    public final android.widget.TextView tvSportDur;
    public final android.widget.TextView tvSportDurUnit;
    public final android.widget.TextView tvSportTitle;
    public final android.widget.TextView tvTime;
    public final android.view.View view;
    public final android.view.View viewBottom;
    @NonNull
    public static ItemStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null and is passed to inflateInternal unchanged.
        return androidx.databinding.ViewDataBinding.<ItemStepDetailBinding>inflateInternal(inflater, R.layout.item_step_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ItemStepDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemStepDetailBinding>inflateInternal(inflater, R.layout.item_step_detail, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from item_step_detail instead of inflating a new one.
     */
    public static ItemStepDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStepDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns a general binding, which is cast here to this type.
        return (ItemStepDetailBinding)bind(component, view, R.layout.item_step_detail);
    }
}
