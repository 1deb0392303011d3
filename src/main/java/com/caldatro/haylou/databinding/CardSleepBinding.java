package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.view.CircleProgressView;
import com.caldatro.haylou.view.MyTextView;

/**
 * Exposes the card_sleep views as fields. Every inflate and bind factory below resolves to
 * R.layout.card_sleep, so a view passed to bind must be the root of that layout.
 */
@SuppressWarnings("unchecked")
public abstract class CardSleepBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout cardSleep;
    @NonNull
    public final CircleProgressView cp;
    @NonNull
    public final ImageView ivSleep;
    @NonNull
    public final MyTextView tvDurHour;
    @NonNull
    public final TextView tvDurHourUnit;
    @NonNull
    public final MyTextView tvDurMin;

    /**
     * Fields are set once, from arguments whose order must match the casts in
     * CardSleepBindingImpl. tvDurHour and tvDurMin are both MyTextView, so swapping them still
     * compiles but binds the wrong views.
     */
    protected CardSleepBinding(Object _bindingComponent, View _root, int _localFieldCount
                               , android.widget.LinearLayout cardSleep
                               , CircleProgressView cp
                               , ImageView ivSleep
                               , MyTextView tvDurHour
                               , TextView tvDurHourUnit
                               , MyTextView tvDurMin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardSleep = cardSleep;
        this.cp = cp;
        this.ivSleep = ivSleep;
        this.tvDurHour = tvDurHour;
        this.tvDurHourUnit = tvDurHourUnit;
        this.tvDurMin = tvDurMin;
    }


    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    public static CardSleepBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component, which may be null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false gives a detached view, and no parent layout params are
        // applied to its root.
        return ViewDataBinding.<CardSleepBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_sleep, null, false, component);
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    public static CardSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, parent must be non-null, because the root is added to it.
        return ViewDataBinding.<CardSleepBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_sleep, parent, attachToParent, component);
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    public static CardSleepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSleepBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a card_sleep layout.
        return (CardSleepBinding) bind(component, view, com.caldatro.haylou.R.layout.card_sleep);
    }

}
