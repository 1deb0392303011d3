/*
 * Resolves every view of activity_single_movement_record once, at construction, and hands them to
 * the abstract binding as typed fields. The static sViewsWithIds table gives each view id a slot
 * from 1 to 55. mapBindings walks the root and fills a 56-slot array with slot 0 as the root, and
 * the private constructor casts each slot into the matching parameter. The layout declares no
 * variables or observable fields, so the only state is mDirtyFlags, guarded by this object's lock.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * touching any view.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivitySingleMovementRecordBindingImpl extends ActivitySingleMovementRecordBinding {

    /**
     * No included layouts: mapBindings receives null here and builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and these slot numbers are the
        // indexes the private constructor reads. Adding a view therefore means adding an entry
        // here and a matching cast there. For example, R.id.bar_anerobic goes to 46, and
        // bindings[46] is the first ProgressBar argument, stored as barAnerobic.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sprot_type, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvSwimStyle, 3);
        sViewsWithIds.put(R.id.llType1, 4);
        sViewsWithIds.put(R.id.tvDuration1, 5);
        sViewsWithIds.put(R.id.tvCalorie1, 6);
        sViewsWithIds.put(R.id.tv_avr_heartrate1, 7);
        sViewsWithIds.put(R.id.tvMaxHeartRate1, 8);
        sViewsWithIds.put(R.id.llType2, 9);
        sViewsWithIds.put(R.id.tvMileage, 10);
        sViewsWithIds.put(R.id.tv_unit, 11);
        sViewsWithIds.put(R.id.tvStepNumber, 12);
        sViewsWithIds.put(R.id.tvCalorie, 13);
        sViewsWithIds.put(R.id.tvSpeedAllocation, 14);
        sViewsWithIds.put(R.id.tvStep, 15);
        sViewsWithIds.put(R.id.tvCalorieUnit, 16);
        sViewsWithIds.put(R.id.tvSpeedUnit, 17);
        sViewsWithIds.put(R.id.tvDuration, 18);
        sViewsWithIds.put(R.id.tvDurationUnit, 19);
        sViewsWithIds.put(R.id.tvGoalKm, 20);
        sViewsWithIds.put(R.id.tv_goal, 21);
        sViewsWithIds.put(R.id.tv_avr_heartrate, 22);
        sViewsWithIds.put(R.id.tvAvrHeartRateUnit, 23);
        sViewsWithIds.put(R.id.ll_heart_rate, 24);
        sViewsWithIds.put(R.id.tv_heart_rate, 25);
        sViewsWithIds.put(R.id.commonBezierView, 26);
        sViewsWithIds.put(R.id.tv_heartrate_state_rest, 27);
        sViewsWithIds.put(R.id.tvRestRange, 28);
        sViewsWithIds.put(R.id.tv_percent_rest, 29);
        sViewsWithIds.put(R.id.bar_rest, 30);
        sViewsWithIds.put(R.id.tv_heartrate_state_preesure, 31);
        sViewsWithIds.put(R.id.tvPressureRange, 32);
        sViewsWithIds.put(R.id.tv_percent_preesure, 33);
        sViewsWithIds.put(R.id.bar_preesure, 34);
        sViewsWithIds.put(R.id.tv_heartrate_state_fatburning, 35);
        sViewsWithIds.put(R.id.tvFatburningRange, 36);
        sViewsWithIds.put(R.id.tv_percent_fatburning, 37);
        sViewsWithIds.put(R.id.bar_fatburning, 38);
        sViewsWithIds.put(R.id.heart_status, 39);
        sViewsWithIds.put(R.id.tvHeartRange, 40);
        sViewsWithIds.put(R.id.tv_percent_lung, 41);
        sViewsWithIds.put(R.id.bar_lung, 42);
        sViewsWithIds.put(R.id.tv_heartrate_state_anerobic_, 43);
        sViewsWithIds.put(R.id.tvAnerobicRange, 44);
        sViewsWithIds.put(R.id.tv_percent_anerobic, 45);
        sViewsWithIds.put(R.id.bar_anerobic, 46);
        sViewsWithIds.put(R.id.tv_heartrate_state_limit, 47);
        sViewsWithIds.put(R.id.tvLimitRange, 48);
        sViewsWithIds.put(R.id.tv_percent_limit, 49);
        sViewsWithIds.put(R.id.bar_limit, 50);
        sViewsWithIds.put(R.id.line_map, 51);
        sViewsWithIds.put(R.id.rl_mapView, 52);
        sViewsWithIds.put(R.id.iv_map_screenshot, 53);
        sViewsWithIds.put(R.id.ivSwimIcon, 54);
        sViewsWithIds.put(R.id.tvSwolfTip, 55);
    }

    public ActivitySingleMovementRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 is the array size: index 0 for the root plus the 55 ids in sViewsWithIds, so it must
        // stay one more than the highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }

    private ActivitySingleMovementRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the view's class in the layout or construction throws
        // ClassCastException; argument order must follow the parent constructor's parameter list,
        // not slot order.
        super(bindingComponent, root, 0, (android.widget.ProgressBar) bindings[46], (android.widget.ProgressBar) bindings[38], (android.widget.ProgressBar) bindings[50], (android.widget.ProgressBar) bindings[42], (android.widget.ProgressBar) bindings[34], (android.widget.ProgressBar) bindings[30], (com.caldatro.haylou.view.curve.CommonBezierView) bindings[26], (android.widget.TextView) bindings[39], (android.widget.ImageView) bindings[53], (android.widget.ImageView) bindings[54], (android.view.View) bindings[51], (android.widget.LinearLayout) bindings[24], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[9], (com.caldatro.haylou.view.MapRelativeLayout) bindings[52], (android.widget.ScrollView) bindings[0], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[44], (android.widget.TextView) bindings[23], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[7], (com.caldatro.haylou.view.MyTextView) bindings[13], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[2], (com.caldatro.haylou.view.MyTextView) bindings[18], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[21], (com.caldatro.haylou.view.MyTextView) bindings[20], (android.widget.TextView) bindings[40], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[43], (android.widget.TextView) bindings[35], (android.widget.TextView) bindings[47], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[48], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[45], (android.widget.TextView) bindings[37], (android.widget.TextView) bindings[49], (android.widget.TextView) bindings[41], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[28], (com.caldatro.haylou.view.MyTextView) bindings[14], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[55], (android.widget.TextView) bindings[11]);
        // Clears the root's tag before setRootTag stores this binding on the root view, so a later
        // lookup of the binding from that view finds this object.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings
        // take, so a caller on another thread never sees a partly written long.
        synchronized (this) {
            // Only bit 0x1 is set, since there are no variables that would need bits of their own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, including the all-ones start value the field holds until
            // the constructor's invalidateAll lowers it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the constructor passes 0), so a change here never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does: no view is written, so requestRebind only
            // moves the binding from pending to settled.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
