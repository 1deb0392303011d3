/*
 * Builds the data_tab_view_layout binding. The static block gives thirteen view IDs slots 1 to 13,
 * and the public constructor has mapBindings fill a fourteen-slot array from the tree, with the
 * ConstraintLayout root in slot 0. The private constructor casts each slot and passes it to
 * DataTabViewLayoutBinding in that class's parameter order. The layout has no variables, so the
 * only state is one dirty bit under the instance lock, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class DataTabViewLayoutBindingImpl extends DataTabViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_day, 1);
        sViewsWithIds.put(R.id.tv_week, 2);
        sViewsWithIds.put(R.id.tv_month, 3);
        sViewsWithIds.put(R.id.tv_year, 4);
        sViewsWithIds.put(R.id.layoutIndicate, 5);
        sViewsWithIds.put(R.id.iv_left, 6);
        sViewsWithIds.put(R.id.iv_right, 7);
        sViewsWithIds.put(R.id.tv_data_section, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.listDay, 10);
        sViewsWithIds.put(R.id.listWeek, 11);
        sViewsWithIds.put(R.id.listMonth, 12);
        sViewsWithIds.put(R.id.listYear, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DataTabViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen mapped IDs; adding an ID needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DataTabViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ, so each argument is picked by slot: listMonth
        // gets bindings[12] and listWeek gets bindings[11], the slots given to R.id.listMonth and
        // R.id.listWeek.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.caldatro.haylou.view.TabDateRecycleView) bindings[10]
            , (com.caldatro.haylou.view.TabDateRecycleView) bindings[12]
            , (com.caldatro.haylou.view.TabDateRecycleView) bindings[11]
            , (com.caldatro.haylou.view.TabDateRecycleView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.caldatro.haylou.view.UnderLineTextView) bindings[1]
            , (com.caldatro.haylou.view.UnderLineTextView) bindings[3]
            , (com.caldatro.haylou.view.UnderLineTextView) bindings[2]
            , (com.caldatro.haylou.view.UnderLineTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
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
        // Stores nothing, whatever the id.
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
