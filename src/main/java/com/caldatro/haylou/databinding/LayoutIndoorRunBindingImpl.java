/*
 * Maps the layout_indoor_run view tree onto LayoutIndoorRunBinding. A static table assigns slots 1
 * to 15 to the id'd views. One mapBindings walk fills a 16-slot array, and each slot is cast and
 * passed to the superclass. No variables or observed fields exist, so the dirty-flag cycle runs
 * but executeBindings writes to no view.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class LayoutIndoorRunBindingImpl extends LayoutIndoorRunBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this insertion order, not field order: ivEnd is 1 and tvSpeedAllocation is
        // 15, with slot 0 reserved for the root.
        sViewsWithIds.put(R.id.ivEnd, 1);
        sViewsWithIds.put(R.id.ivVoice, 2);
        sViewsWithIds.put(R.id.tv_unit_1, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvGoal, 5);
        sViewsWithIds.put(R.id.ivIndoorPase, 6);
        sViewsWithIds.put(R.id.llStartEnd, 7);
        sViewsWithIds.put(R.id.tvMode, 8);
        sViewsWithIds.put(R.id.tvCalItem, 9);
        sViewsWithIds.put(R.id.tvCalorie, 10);
        sViewsWithIds.put(R.id.tvEnd, 11);
        sViewsWithIds.put(R.id.tvDuration, 12);
        sViewsWithIds.put(R.id.ivContinue, 13);
        sViewsWithIds.put(R.id.tvMileage, 14);
        sViewsWithIds.put(R.id.tvSpeedAllocation, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutIndoorRunBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 equals the fifteen mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutIndoorRunBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot that matches its superclass parameter. For example,
        // ivContinue is first but takes slot 13, and tvUnit1 is last but takes slot 3. If an id is
        // added above, the count and these indices must move together, or a view lands in the
        // wrong field or fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (com.caldatro.haylou.view.CircleImgView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones initial flag to 1 and requests the first rebind.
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
        // Zero local fields were registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
