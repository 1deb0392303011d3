/*
 * Concrete binding for the door-card details layout, whose root is a ScrollView. mapBindings fills
 * an eleven-slot array from the view tree using sViewsWithIds, and the private constructor
 * reorders slots 1 to 10 into the parent's alphabetical parameter list, keeping slot 0 as the
 * root. The layout declares no variables or observed fields, so executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityDoorCardDetailsBindingImpl extends ActivityDoorCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order ids are listed here, starting at 1 because slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_remark, 1);
        sViewsWithIds.put(R.id.tvEnabled, 2);
        sViewsWithIds.put(R.id.rlyt_enable_card, 3);
        sViewsWithIds.put(R.id.vLine3, 4);
        sViewsWithIds.put(R.id.iv_card_type, 5);
        sViewsWithIds.put(R.id.btn_complete, 6);
        sViewsWithIds.put(R.id.rlyt_common_problem, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
        sViewsWithIds.put(R.id.btn_delete, 9);
        sViewsWithIds.put(R.id.llyt_custom_card, 10);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityDoorCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot: the root plus ten identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDoorCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument selects its view's slot, for example btnAdd, the first parameter, comes
        // from slot 8 (R.id.btn_add), and vLine3, the last, from slot 4; moving an id above means
        // updating the matching index here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the root handed to mapBindings, so this cast needs the layout's root to be a
        // ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Instance initializers already set mDirtyFlags to all ones; this replaces it with 0x1 and
        // queues a rebind.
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
            // Any nonzero value, initial or set by invalidateAll, counts as a pending binding.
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
        // No views receive values, so resetting the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
