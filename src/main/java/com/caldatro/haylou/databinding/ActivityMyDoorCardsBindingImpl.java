/*
 * Builds the door-cards binding from a LinearLayout root and nine id-mapped children. The public
 * constructor has mapBindings fill a ten-slot array using the id table. The private constructor
 * casts slots 1 to 9 into the superclass fields, keeps slot 0 as mboundView0, sets the root tag
 * and marks the binding dirty. mDirtyFlags is then shared, under the instance lock, by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityMyDoorCardsBindingImpl extends ActivityMyDoorCardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unlike the my-cards table, llytEnabled takes slot 5 and iv_enabled_card slot 7 here,
        // with tv_remark at 6, so the two constructors cast different slots for the same field
        // names.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardStackView, 1);
        sViewsWithIds.put(R.id.llytContent, 2);
        sViewsWithIds.put(R.id.rlytAddCard, 3);
        sViewsWithIds.put(R.id.btn_add, 4);
        sViewsWithIds.put(R.id.llytEnabled, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
        sViewsWithIds.put(R.id.iv_enabled_card, 7);
        sViewsWithIds.put(R.id.llyt_delete_card_record, 8);
        sViewsWithIds.put(R.id.llyt_card_order, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyDoorCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 covers root slot 0 plus the highest mapped slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyDoorCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.loopeer.cardstack.CardStackView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
                // Any nonzero value counts as pending, including the initial all-ones value and
                // the 1 set by invalidateAll.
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
            // Clears every bit because no expression needs evaluating; after this,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
