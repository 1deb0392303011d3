/*
 * Connects the settings layout to its fifteen view fields. A static table gives each view id a
 * slot from 1 to 15. mapBindings fills an array from the root using that table, and the
 * constructor passes the slots to the parent class in its field order. The other methods keep one
 * dirty bit under a lock on this object; with no variables or observable fields in the layout,
 * rebinding only clears it.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityPersonalCenterSettingBindingImpl extends ActivityPersonalCenterSettingBinding {

    /**
     * Null since the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers set array positions: tvVersion takes 1 and tv_about 15, with 0 left for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Resource ids here mix underscore and camel-case names, exactly as declared in the
        // layout.
        sViewsWithIds.put(R.id.tvVersion, 1);
        sViewsWithIds.put(R.id.tvUnit, 2);
        sViewsWithIds.put(R.id.tv_logout, 3);
        sViewsWithIds.put(R.id.cbAlter, 4);
        sViewsWithIds.put(R.id.fl_headset_alert, 5);
        sViewsWithIds.put(R.id.tv_headset_dialog, 6);
        sViewsWithIds.put(R.id.tv_bind_account, 7);
        sViewsWithIds.put(R.id.tv_account_and_safty, 8);
        sViewsWithIds.put(R.id.tv_unit_set, 9);
        sViewsWithIds.put(R.id.tv_feedback, 10);
        sViewsWithIds.put(R.id.tv_contact, 11);
        sViewsWithIds.put(R.id.tv_help, 12);
        sViewsWithIds.put(R.id.tv_protocol, 13);
        sViewsWithIds.put(R.id.tv_privacy, 14);
        sViewsWithIds.put(R.id.tv_about, 15);
    }
    /**
     * The root ScrollView at index 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityPersonalCenterSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus 15 ids, so index 15 is the last one read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalCenterSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in parameter order: cbAlter comes from slot 4, tvAbout from slot 15, and
        // tvVersion, passed last, from slot 1. A wrong cast would throw ClassCastException here,
        // at construction.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Its inflation tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a bind pending so the library can run executeBindings later.
        invalidateAll();
    }

    /**
     * The lock makes this write visible to hasPendingBindings and executeBindings, which take the
     * same lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Non-zero from invalidateAll until executeBindings clears the bits.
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
     * Ignores both arguments; with no variables in the layout, the call only returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The 0 passed to the parent means no fields are observed, so there is never a change to
     * handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; there are no values to write into views.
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
