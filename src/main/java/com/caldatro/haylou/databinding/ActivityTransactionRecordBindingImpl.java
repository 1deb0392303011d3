/*
 * Concrete binding for activity_transaction_record. mapBindings fills a 5-slot array from the
 * root, and the constructor sends the four row slots to the parent's fields. invalidateAll sets
 * the single dirty bit and requests a rebind. There are no variables or expressions, so
 * executeBindings just clears that bit.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityTransactionRecordBindingImpl extends ActivityTransactionRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and slots 1 to 4 are the rows, giving the 5 passed to
        // mapBindings. For example, rlyt_expenses_record goes to bindings[2], which becomes
        // rlytExpensesRecord.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlyt_recharge_record, 1);
        sViewsWithIds.put(R.id.rlyt_expenses_record, 2);
        sViewsWithIds.put(R.id.rlyt_invoice_description, 3);
        sViewsWithIds.put(R.id.rlyt_service_fee_invoice, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTransactionRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: rlytRechargeRecord is bindings[1] but is the
        // third row argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then records this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and hasPendingBindings reports true while it is set.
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
            // Nothing is bound, so only the flags are reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
