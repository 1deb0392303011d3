/*
 * Declares the step card's binding type. It has ten public view references, which a subclass fills
 * once through the constructor, and static factories that either inflate layout card_step or wrap
 * a view already inflated from it. The inflate overloads without a component, and the one-argument
 * bind, fetch the default component from DataBindingUtil and forward to the deprecated overloads,
 * which call the ViewDataBinding helpers. cardStep need not be the root: CardStepBindingImpl takes
 * it from slot 1 under a RelativeLayout root.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.CircularStepView;

@SuppressWarnings("unchecked")
public abstract class CardStepBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The fields are final and set once in the constructor, so a binding always refers to the same
     * inflated views.
     */
    @NonNull
    public final android.widget.LinearLayout cardStep;
    @NonNull
    public final CircularStepView circularStepView;
    @NonNull
    public final RelativeLayout rlSportHour;
    @NonNull
    public final RelativeLayout rlSportMin;
    @NonNull
    public final MyTextView tvCal;
    @NonNull
    public final TextView tvDistanceUnit;
    @NonNull
    public final MyTextView tvDurHour;
    @NonNull
    public final MyTextView tvDurMin;
    @NonNull
    public final MyTextView tvKmToday;
    @NonNull
    public final MyTextView tvStepsToday;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks.
     * CardStepBindingImpl passes 0.
     */
    protected CardStepBinding(Object _bindingComponent, View _root, int _localFieldCount
                              , android.widget.LinearLayout cardStep
                              , CircularStepView circularStepView
                              , RelativeLayout rlSportHour
                              , RelativeLayout rlSportMin
                              , MyTextView tvCal
                              , TextView tvDistanceUnit
                              , MyTextView tvDurHour
                              , MyTextView tvDurMin
                              , MyTextView tvKmToday
                              , MyTextView tvStepsToday) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStep = cardStep;
        this.circularStepView = circularStepView;
        this.rlSportHour = rlSportHour;
        this.rlSportMin = rlSportMin;
        this.tvCal = tvCal;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDurHour = tvDurHour;
        this.tvDurMin = tvDurMin;
        this.tvKmToday = tvKmToday;
        this.tvStepsToday = tvStepsToday;
    }


    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    public static CardStepBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component can be null, in which case no component is supplied to the
        // binding.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToParent false, the view is created detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<CardStepBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_step, null, false, component);
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    public static CardStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the same default component lookup as the one-argument inflate, then keeps the
        // caller's parent and attach choice.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // A non-null parent supplies layout params for the root; when attachToParent is true, the
        // new view is also added to that parent.
        return ViewDataBinding.<CardStepBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_step, parent, attachToParent, component);
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    public static CardStepBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardStepBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the helper which binding class to build for the view. The cast holds
        // when view was inflated from card_step.
        return (CardStepBinding) bind(component, view, com.caldatro.haylou.R.layout.card_step);
    }

}
