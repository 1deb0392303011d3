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

import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.SpOxHistogramView;

/**
 * Exposes the card_spo2 views as fields. cardHeartRate is the layout's root LinearLayout, which is
 * slot 0 in CardSpo2BindingImpl.
 */
@SuppressWarnings("unchecked")
public abstract class CardSpo2Binding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout cardHeartRate;
    @NonNull
    public final ImageView ivSpo2;
    @NonNull
    public final SpOxHistogramView spo2View;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final MyTextView tvSpO2;

    /**
     * The argument order must match the casts in CardSpo2BindingImpl. Those casts take array slots
     * out of order: spo2View comes from slot 3 and tvSpO2 from slot 2.
     */
    protected CardSpo2Binding(Object _bindingComponent, View _root, int _localFieldCount
                              , android.widget.LinearLayout cardHeartRate
                              , ImageView ivSpo2
                              , SpOxHistogramView spo2View
                              , TextView tvDate
                              , MyTextView tvSpO2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardHeartRate = cardHeartRate;
        this.ivSpo2 = ivSpo2;
        this.spo2View = spo2View;
        this.tvDate = tvDate;
        this.tvSpO2 = tvSpO2;
    }


    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    public static CardSpo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Relies on the default component, which can be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root receives no parent layout params.
        return ViewDataBinding.<CardSpo2Binding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_spo2, null, false, component);
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    public static CardSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent may be null only when attachToParent is false.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSpo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the inflated root is added to parent.
        return ViewDataBinding.<CardSpo2Binding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_spo2, parent, attachToParent, component);
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    public static CardSpo2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardSpo2Binding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a card_spo2 layout for this cast to hold.
        return (CardSpo2Binding) bind(component, view, com.caldatro.haylou.R.layout.card_spo2);
    }

}
