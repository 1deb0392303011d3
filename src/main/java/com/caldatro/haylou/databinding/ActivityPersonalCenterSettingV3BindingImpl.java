/*
 * Binds the v3 settings layout to its nine view fields. The static table places nine view ids in
 * slots 1 to 9. mapBindings collects the root and those views into an array, and the constructor
 * reorders them into the parent's parameter list. One dirty bit, guarded by a lock on this object,
 * records a pending rebind. Because the layout has no variables or observable fields, a rebind
 * only clears that bit.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityPersonalCenterSettingV3BindingImpl extends ActivityPersonalCenterSettingV3Binding {

    /**
     * Null because no other bound layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Index 0 is left for the root; cb_ear_switcher takes slot 1 and tv_logout slot 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_ear_switcher, 1);
        sViewsWithIds.put(R.id.tvStepTarget, 2);
        sViewsWithIds.put(R.id.tvDistanceUnit, 3);
        sViewsWithIds.put(R.id.ll_step_target, 4);
        sViewsWithIds.put(R.id.ll_unit_change, 5);
        sViewsWithIds.put(R.id.ll_account_safe, 6);
        sViewsWithIds.put(R.id.ll_third_service, 7);
        sViewsWithIds.put(R.id.ll_about_us, 8);
        sViewsWithIds.put(R.id.tv_logout, 9);
    }
    /**
     * The root ScrollView from slot 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityPersonalCenterSettingV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root plus nine ids, so index 9 is the highest read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalCenterSettingV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the parent's parameters: the CheckBox is slot 1, llAboutUs slot 8 and
        // tvStepTarget, passed last, slot 2. The leading 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the inflation tag, stores this binding as the root's tag, then marks a bind
        // pending.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, replacing the all-ones start value, then asks for executeBindings
     * to be scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while a bind requested by invalidateAll has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing to store, since the layout declares no variables; the result is true for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The only work is resetting the flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
