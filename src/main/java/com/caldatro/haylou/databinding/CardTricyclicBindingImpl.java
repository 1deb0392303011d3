/*
 * Binds the views of a card layout that declares no data variables, so the binding only locates
 * views. The static block gives five view IDs slots 1 to 5, and the public constructor has
 * mapBindings fill a six-slot array from the view tree, with the RelativeLayout root in slot 0. It
 * then casts the slots and passes them to CardTricyclicBinding. One dirty bit, read and written
 * under the instance lock, records a pending rebind: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class CardTricyclicBindingImpl extends CardTricyclicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is the view's index in the array that mapBindings fills, and the casts in
        // the private constructor read the same indices, so changing one without the other makes a
        // cast fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_root, 1);
        sViewsWithIds.put(R.id.duv_step, 2);
        sViewsWithIds.put(R.id.duv_sport_time, 3);
        sViewsWithIds.put(R.id.duv_calorie, 4);
        sViewsWithIds.put(R.id.tricyclic_view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CardTricyclicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root at slot 0 plus the five mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardTricyclicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.caldatro.haylou.view.DataUnitView) bindings[4]
            , (com.caldatro.haylou.view.DataUnitView) bindings[3]
            , (com.caldatro.haylou.view.DataUnitView) bindings[2]
            , (com.caldatro.haylou.view.TricyclicView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
