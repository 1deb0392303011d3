/*
 * Implements the activity_card_details binding. Eight layout ids are mapped to slots 1 through 8
 * of the array that mapBindings fills, and slot 0 is the root ScrollView. The constructor casts
 * each slot into the parent's field in the parent's argument order. There are no variables or
 * observed fields, so the dirty flag only tracks whether a rebind is pending.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityCardDetailsBindingImpl extends ActivityCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers come from this table. For example, R.id.btn_add is 8, so bindings[8]
        // becomes btnAdd, and R.id.vLineRemove is 3, so bindings[3] becomes vLineRemove.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCardBalance, 1);
        sViewsWithIds.put(R.id.rlytRemoveCard, 2);
        sViewsWithIds.put(R.id.vLineRemove, 3);
        sViewsWithIds.put(R.id.rlytCardBg, 4);
        sViewsWithIds.put(R.id.tvEnabled, 5);
        sViewsWithIds.put(R.id.rlyt_enable_card, 6);
        sViewsWithIds.put(R.id.tvCardNo, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 holds the root in slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. A wrong slot or a view of
        // another type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores the binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 marks the binding dirty until the next executeBindings.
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
        // Accepts every variable id without keeping the object.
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
            // There are no expressions, so the pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
