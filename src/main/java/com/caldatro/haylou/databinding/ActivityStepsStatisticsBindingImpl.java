/*
 * Resolves the LinearLayout root and fifteen id-tagged views of activity_steps_statistics in one
 * mapBindings pass. It passes them to ActivityStepsStatisticsBinding in that class's parameter
 * order and tracks rebind state in one dirty flag. The layout declares no variables or observed
 * fields, so setVariable, onFieldChange and executeBindings never touch a view. The constructor
 * finishes with invalidateAll, which marks the binding dirty and requests a rebind.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityStepsStatisticsBindingImpl extends ActivityStepsStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so these fifteen ids fill slots 1 to 15 and the bindings array
        // passed to mapBindings has 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_date, 1);
        sViewsWithIds.put(R.id.bt_last, 2);
        sViewsWithIds.put(R.id.tv_cur_date, 3);
        sViewsWithIds.put(R.id.bt_next, 4);
        sViewsWithIds.put(R.id.histogramView, 5);
        sViewsWithIds.put(R.id.tv_date_step, 6);
        sViewsWithIds.put(R.id.tv_target, 7);
        sViewsWithIds.put(R.id.iv_target_edit, 8);
        sViewsWithIds.put(R.id.tv_steps_total, 9);
        sViewsWithIds.put(R.id.tv_duration, 10);
        sViewsWithIds.put(R.id.tv_distance, 11);
        sViewsWithIds.put(R.id.tv_colories, 12);
        sViewsWithIds.put(R.id.tv_unit, 13);
        sViewsWithIds.put(R.id.layout_calendarView, 14);
        sViewsWithIds.put(R.id.calendarView, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStepsStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityStepsStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: btLast is slot 2,
        // calendarView slot 15, layoutDate slot 1 and tvUnit slot 13. The type of each cast must
        // match the view at that slot, or construction throws ClassCastException. The count 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.caldatro.haylou.view.calendar.CalendarView) bindings[15]
            , (com.caldatro.haylou.view.curve.HistogramView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view so a
        // later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings answer true until executeBindings
                // resets it.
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
        // No variables belong to this binding, so the id and value are ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notice never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag ends the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
