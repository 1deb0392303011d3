/*
 * Concrete binding for activity_warn_heartrate. It maps the layout's tagged views into a 15-slot
 * array, hands those slots to the parent constructor, and tracks pending work in one dirty-flag
 * word. The constructor ends with invalidateAll, which marks the binding dirty and asks the
 * framework to schedule executeBindings. executeBindings then only clears the flags, because
 * nothing in this class writes a view attribute. setVariable is the generic entry point and
 * forwards variable id 8 to setSelectIndex.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityWarnHeartrateBindingImpl extends ActivityWarnHeartrateBinding {

    /**
     * sIncludes is null, so mapBindings processes no included sub-layouts. sViewsWithIds maps each
     * view id to its slot in the bindings array, and slot 0 is left for the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_heartrate_auto_check, 1);
        sViewsWithIds.put(R.id.tvHrAutoCheck, 2);
        sViewsWithIds.put(R.id.rl_hr_high, 3);
        sViewsWithIds.put(R.id.tvHighWarn, 4);
        sViewsWithIds.put(R.id.ivArrow1, 5);
        sViewsWithIds.put(R.id.tv_blood_higher_tip, 6);
        sViewsWithIds.put(R.id.rl_hr_low, 7);
        sViewsWithIds.put(R.id.tvLowWarn, 8);
        sViewsWithIds.put(R.id.ivArrow2, 9);
        sViewsWithIds.put(R.id.tv_blood_lower_tip, 10);
        sViewsWithIds.put(R.id.rl_spo2_high, 11);
        sViewsWithIds.put(R.id.cbSpo2, 12);
        sViewsWithIds.put(R.id.layout_night_time_blood_oxygen_monitoring, 13);
        sViewsWithIds.put(R.id.cb_blood_oxygen_monitoring, 14);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWarnHeartrateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills a 15-entry array: slot 0 holds the root
        // and slots 1 to 14 are filled through sViewsWithIds. For example, R.id.rl_hr_high maps to
        // 3, so bindings[3] becomes rlHrHigh.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWarnHeartrateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order: bindings[14] comes
        // first as cbBloodOxygenMonitoring and bindings[8] comes last as tvLowWarn. Swapping two
        // slots would cast a view to the wrong type or store it in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared here.
        // setRootTag then stores this binding on the root view, where bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
                // Only bit 0x2 is ever set here.
                mDirtyFlags = 0x2L;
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
        // Only variable id 8 is accepted, and a non-Integer value throws ClassCastException at the
        // cast. Any other id returns false, which tells the caller this binding has no such
        // variable.
        if (8 == variableId) {
            setSelectIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectIndex(@Nullable Integer SelectIndex) {
        // Stores the value without setting a dirty bit or calling requestRebind, so setting it
        // changes no view.
        this.mSelectIndex = SelectIndex;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, because no view here reads mSelectIndex.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so there are no observable fields and every
        // change is reported as not handled.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
