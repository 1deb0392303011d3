/*
 * Builds the concrete binding for activity_sleep_statistics. An id table gives twelve views slots
 * 1 to 12, the public constructor walks the root into a 13-slot array, and the private constructor
 * casts each slot into the matching superclass field. There are no variables or observed fields,
 * so rebinding only sets and clears one dirty bit.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivitySleepStatisticsBindingImpl extends ActivitySleepStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the index read in the constructor: for example, R.id.bt_last
        // is put at 12, and bindings[12] becomes the btLast field.
        sViewsWithIds.put(R.id.sleepHistogramView, 1);
        sViewsWithIds.put(R.id.llSleepEmptyView, 2);
        sViewsWithIds.put(R.id.tvHour, 3);
        sViewsWithIds.put(R.id.tvMin, 4);
        sViewsWithIds.put(R.id.tvWake, 5);
        sViewsWithIds.put(R.id.tvLightly, 6);
        sViewsWithIds.put(R.id.tvDeadSleep, 7);
        sViewsWithIds.put(R.id.bt_next, 8);
        sViewsWithIds.put(R.id.calendarView, 9);
        sViewsWithIds.put(R.id.layout_calendarView, 10);
        sViewsWithIds.put(R.id.tv_cur_date, 11);
        sViewsWithIds.put(R.id.bt_last, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivitySleepStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at slot 0 plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySleepStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order (btLast, btNext, calendarView, and so on),
        // so the indices run 12, 8, 9 rather than ascending.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (com.caldatro.haylou.view.calendar.CalendarView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.caldatro.haylou.view.curve.SleepHistogramView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's marker tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, so the first scheduled pass sees fully assigned fields.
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
            // The binding is pending whenever any dirty bit is set: the value is 0x1 right after
            // construction and 0 after executeBindings.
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
