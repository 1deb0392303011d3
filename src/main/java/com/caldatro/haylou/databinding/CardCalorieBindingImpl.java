/*
 * Fills CardCalorieBinding's fields from a 13-slot array and tracks a single dirty bit. Slot 0 is
 * the root linear layout, kept as cardStep, and slots 1 to 12 are found by id. There are no
 * variables or observed fields, so binding work amounts to clearing the flag.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardCalorieBindingImpl extends CardCalorieBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Each id maps to the slot the constructor reads; for example, tvSteps goes to slot 3 and
        // is passed as the eleventh view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldatro.haylou.R.id.layoutToSport, 1);
        sViewsWithIds.put(com.caldatro.haylou.R.id.calorieView, 2);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvSteps, 3);
        sViewsWithIds.put(com.caldatro.haylou.R.id.layoutClick, 4);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvWalk, 5);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvWalkPercent, 6);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvRun, 7);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvRunPercent, 8);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvRide, 9);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvRidePercent, 10);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvOther, 11);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tvOtherPercent, 12);
    }

    public CardCalorieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 13-element array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CardCalorieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields. The arguments follow the parent constructor's
        // order, so slot 0, the root, arrives second as cardStep.
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.curve.CircularCalorieView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.caldatro.haylou.view.MyTextView) bindings[11]
            , (com.caldatro.haylou.view.MyTextView) bindings[12]
            , (com.caldatro.haylou.view.MyTextView) bindings[9]
            , (com.caldatro.haylou.view.MyTextView) bindings[10]
            , (com.caldatro.haylou.view.MyTextView) bindings[7]
            , (com.caldatro.haylou.view.MyTextView) bindings[8]
            , (com.caldatro.haylou.view.MyTextView) bindings[3]
            , (com.caldatro.haylou.view.MyTextView) bindings[5]
            , (com.caldatro.haylou.view.MyTextView) bindings[6]
            );
        // Once the root is stored, its tag is reset to null; setRootTag then links this binding to
        // root for later lookup.
        this.cardStep.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is observed; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
