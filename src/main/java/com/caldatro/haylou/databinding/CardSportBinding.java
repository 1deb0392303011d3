package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Only three TextViews are exposed. The root LinearLayout stays private in CardSportBindingImpl,
 * so callers reach it through getRoot().
 */
@SuppressWarnings("unchecked")
public abstract class CardSportBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvCal;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSportTimes;

    /**
     * All three arguments are TextView, so a swapped order compiles unnoticed.
     * CardSportBindingImpl passes them from slots 3, 2 and 1 in that order.
     */
    protected CardSportBinding(Object _bindingComponent, View _root, int _localFieldCount
                               , TextView tvCal
                               , TextView tvDuration
                               , TextView tvSportTimes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCal = tvCal;
        this.tvDuration = tvDuration;
        this.tvSportTimes = tvSportTimes;
    }


    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    public static CardSportBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A detached inflate: no parent, no attach, no parent layout params.
        return ViewDataBinding.<CardSportBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_sport, null, false, component);
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    public static CardSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the root is added to parent.
        return ViewDataBinding.<CardSportBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_sport, parent, attachToParent, component);
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    public static CardSportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSportBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of a card_sport layout.
        return (CardSportBinding) bind(component, view, com.caldatro.haylou.R.layout.card_sport);
    }

}
