/*
 * Connects the sport card's layout to CardSportBinding. It fills the three TextView fields from
 * slots found by mapBindings and keeps the root LinearLayout in a private field, since the
 * superclass has no root field. The binding has no variables, so invalidateAll and executeBindings
 * only set and clear one dirty flag under the binding's lock.
 */
package com.caldatro.haylou.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class CardSportBindingImpl extends CardSportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The slots count up from 1 in this table's order. Slot 0 is the root, hence the array
        // size of 4.
        sViewsWithIds.put(R.id.tv_sport_times, 1);
        sViewsWithIds.put(R.id.tv_duration, 2);
        sViewsWithIds.put(R.id.tv_cal, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public CardSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reversed against the parameter order: tvCal is slot 3 but the first
        // argument, and tvSportTimes is slot 1 but the last.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking keeps this write from interleaving with executeBindings clearing the flag during
        // a scheduled pass.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is still due, including the initial all-bits value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
