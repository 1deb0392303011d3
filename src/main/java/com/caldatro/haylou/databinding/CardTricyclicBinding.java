package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.view.DataUnitView;
import com.caldatro.haylou.view.TricyclicView;

/**
 * Exposes the card_tricyclic views as fields. The inflate and bind factories all resolve to
 * R.layout.card_tricyclic.
 */
@SuppressWarnings("unchecked")
public abstract class CardTricyclicBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout cardRoot;
    @NonNull
    public final DataUnitView duvCalorie;
    @NonNull
    public final DataUnitView duvSportTime;
    @NonNull
    public final DataUnitView duvStep;
    @NonNull
    public final TricyclicView tricyclicView;

    /**
     * duvCalorie, duvSportTime and duvStep share the type DataUnitView, so a swap in argument
     * order compiles but attaches the wrong view to each field.
     */
    protected CardTricyclicBinding(Object _bindingComponent, View _root, int _localFieldCount
                                   , android.widget.LinearLayout cardRoot
                                   , DataUnitView duvCalorie
                                   , DataUnitView duvSportTime
                                   , DataUnitView duvStep
                                   , TricyclicView tricyclicView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.duvCalorie = duvCalorie;
        this.duvSportTime = duvSportTime;
        this.duvStep = duvStep;
        this.tricyclicView = tricyclicView;
    }


    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    public static CardTricyclicBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardTricyclicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so no parent layout params reach the root.
        return ViewDataBinding.<CardTricyclicBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_tricyclic, null, false, component);
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    public static CardTricyclicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view using the specified parent view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardTricyclicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the root is added to parent.
        return ViewDataBinding.<CardTricyclicBinding>inflateInternal(inflater, com.caldatro.haylou.R.layout.card_tricyclic, parent, attachToParent, component);
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    public static CardTricyclicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view and returns a new instance of this class.
     */
    @NonNull
    @Deprecated
    public static CardTricyclicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of a card_tricyclic layout.
        return (CardTricyclicBinding) bind(component, view, com.caldatro.haylou.R.layout.card_tricyclic);
    }

}
