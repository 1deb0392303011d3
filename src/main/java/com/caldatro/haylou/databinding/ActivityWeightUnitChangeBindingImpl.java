/*
 * Supplies the concrete binding for the unit change screen. mapBindings walks the ScrollView root
 * and fills a nine-slot array using the slot numbers in sViewsWithIds, and the private constructor
 * casts each slot to the type of the matching parent field. Nothing is bound by expression, so the
 * remaining overrides only manage one dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityWeightUnitChangeBindingImpl extends ActivityWeightUnitChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this map, not the field order. For example, rg_user_height is slot 1 but
        // becomes rgUserHeight, the seventh argument, through bindings[1], while iv_weight_tips at
        // slot 8 is the first argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_user_height, 1);
        sViewsWithIds.put(R.id.rb_cm, 2);
        sViewsWithIds.put(R.id.rb_inch, 3);
        sViewsWithIds.put(R.id.rg_user_weight, 4);
        sViewsWithIds.put(R.id.rb_kg, 5);
        sViewsWithIds.put(R.id.rb_lb, 6);
        sViewsWithIds.put(R.id.rb_st, 7);
        sViewsWithIds.put(R.id.iv_weight_tips, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWeightUnitChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root in slot 0 and the eight ids above in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWeightUnitChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioGroup) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root view
        // so a later lookup from it finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings stays true until executeBindings runs.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
        // No local fields were registered (count 0), so there is nothing to observe and no change
        // ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, a rebind amounts to clearing the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
