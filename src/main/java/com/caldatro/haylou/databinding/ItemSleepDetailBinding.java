/*
 * Declares typed, final references to the nine views of the sleep detail row, plus the static
 * entry points that return a binding for R.layout.item_sleep_detail. The inflate and bind
 * overloads that take no component use DataBindingUtil's default component. The overloads that
 * take one pass the layout id to ViewDataBinding.inflateInternal, or to the library's bind for an
 * existing view. The constructor only copies its arguments into the public fields; which inflated
 * view becomes which field is settled by the subclass. Callers set text and ratings through these
 * fields directly, because the binding holds no data of its own.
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
public abstract class ItemSleepDetailBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected ItemSleepDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cardSleep
        , com.idlestar.ratingstar.RatingStarView ratingStarView
        , android.widget.TextView tvDate
        , android.widget.TextView tvDeepDur
        , android.widget.TextView tvDur
        , android.widget.TextView tvLightlyDur
        , android.widget.TextView tvTarget
        , android.widget.TextView tvTime
        , android.widget.TextView tvWakeDur
    ) {
        // The parent must be set up before the view fields are assigned; the subclass passes 0
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSleep = cardSleep;
        this.ratingStarView = ratingStarView;
        this.tvDate = tvDate;
        this.tvDeepDur = tvDeepDur;
        this.tvDur = tvDur;
        this.tvLightlyDur = tvLightlyDur;
        this.tvTarget = tvTarget;
        this.tvTime = tvTime;
        this.tvWakeDur = tvWakeDur;
    }
    /**
     * The subclass fills this with the layout's root view, not a child, so changes made to it
     * affect the whole row.
     */
    public final android.widget.LinearLayout cardSleep;
    /**
     * This view's type comes from the com.idlestar.ratingstar library, so this class needs that
     * library at compile time.
     */
    public final com.idlestar.ratingstar.RatingStarView ratingStarView;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDeepDur;
    public final android.widget.TextView tvDur;
    public final android.widget.TextView tvLightlyDur;
    public final android.widget.TextView tvTarget;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvWakeDur;
    @NonNull
    public static ItemSleepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSleepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null and is passed to inflateInternal unchanged.
        return androidx.databinding.ViewDataBinding.<ItemSleepDetailBinding>inflateInternal(inflater, R.layout.item_sleep_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSleepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSleepDetailBinding>inflateInternal(inflater, R.layout.item_sleep_detail, null, false, component);
    }
    public static ItemSleepDetailBinding bind(@NonNull View view) {
        // Works on a view already inflated from item_sleep_detail instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSleepDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns a general binding, which is cast here to this type.
        return (ItemSleepDetailBinding)bind(component, view, R.layout.item_sleep_detail);
    }
}
