/*
 * Maps the ten id-bearing views of activity_sport_statistics_pager into slots 1 through 10 of an
 * eleven-slot array, with slot 0 holding the root LinearLayout. Each slot is then cast and passed
 * to the base fields. The layout has no variables, so the rebind cycle is only a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivitySportStatisticsPagerBindingImpl extends ActivitySportStatisticsPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the base constructor. For example, tvUnit is slot 2
        // yet the last argument, and iv_filter is slot 10 yet the first.
        sViewsWithIds.put(R.id.recyclerview, 1);
        sViewsWithIds.put(R.id.tvUnit, 2);
        sViewsWithIds.put(R.id.tvFilterDate, 3);
        sViewsWithIds.put(R.id.tvFilterType, 4);
        sViewsWithIds.put(R.id.tvDuration, 5);
        sViewsWithIds.put(R.id.tvKilometres, 6);
        sViewsWithIds.put(R.id.tvRunTimes, 7);
        sViewsWithIds.put(R.id.tvKcal, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
        sViewsWithIds.put(R.id.iv_filter, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySportStatisticsPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is the root slot plus the ten ids above. It must cover the highest slot
        // number, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySportStatisticsPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through: bindings[10] becomes ivFilter, bindings[1] becomes recyclerview,
        // bindings[5] becomes tvDuration and bindings[9] becomes tvEmpty. Any slot change in the
        // table needs the matching index changed here; otherwise a TextView may land in the wrong
        // field without any cast failing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is made under the same lock as the writes, so a flag set on another thread
            // is seen here.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
