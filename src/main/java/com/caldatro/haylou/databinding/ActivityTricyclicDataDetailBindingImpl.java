/*
 * Concrete binding for activity_tricyclic_data_detail that keeps three included bindings in step
 * with its own state. The static tables tell mapBindings to bind the three includes inside slot 1
 * into slots 2 to 4 and to place the bar view in slot 5. The constructor then registers each
 * include as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to all three includes. When an include reports that it changed as a
 * whole, onFieldChange sets that include's dirty bit.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityTricyclicDataDetailBindingImpl extends ActivityTricyclicDataDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the NestedScrollView root, 1 is the LinearLayout holding the includes, 2
        // to 4 are the included bindings and 5 is the bar view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 1 names the parent slot. The three arrays line up by position, so the second
        // entry, include_date_switch, is bound into slot 3 with the include_date_switch layout.
        sIncludes.setIncludes(1, 
            new String[] {"include_date_format_selector", "include_date_switch", "include_target_setting_layout"},
            new int[] {2, 3, 4},
            new int[] {com.caldatro.haylou.R.layout.include_date_format_selector, com.caldatro.haylou.R.layout.include_date_switch,
                com.caldatro.haylou.R.layout.include_target_setting_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_view, 5);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTricyclicDataDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTricyclicDataDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observed local fields, one per include, matching the three cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.caldatro.haylou.view.ActivityStatisticsBarView) bindings[5]
            , (com.caldatro.haylou.databinding.IncludeDateFormatSelectorBinding) bindings[2]
            , (com.caldatro.haylou.databinding.IncludeDateSwitchBinding) bindings[3]
            , (com.caldatro.haylou.databinding.IncludeTargetSettingLayoutBinding) bindings[4]
            );
        // Makes this binding the container of each include, so rebind requests from an include are
        // routed through this one.
        setContainedBinding(this.includeDateFormat);
        setContainedBinding(this.includeDateSwitch);
        setContainedBinding(this.includeTargetSetting);
        // Both wrapper views have their layout tags cleared once mapped, and setRootTag then
        // records this binding on the root.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is this binding's own bit; bits 0x1, 0x2 and 0x4 belong to the includes and
                // are set only through onFieldChange.
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated as well, so the next pass refreshes them and not only this
        // binding.
        includeDateFormat.invalidateAll();
        includeDateSwitch.invalidateAll();
        includeTargetSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, so a caller checking before
        // executePendingBindings sees nested changes.
        if (includeDateFormat.hasPendingBindings()) {
            return true;
        }
        if (includeDateSwitch.hasPendingBindings()) {
            return true;
        }
        if (includeTargetSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so each include observes with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeDateFormat.setLifecycleOwner(lifecycleOwner);
        includeDateSwitch.setLifecycleOwner(lifecycleOwner);
        includeTargetSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeTargetSetting, 1 is includeDateFormat and 2 is
        // includeDateSwitch, matching flag bits 0x1, 0x2 and 0x4; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTargetSetting((com.caldatro.haylou.databinding.IncludeTargetSettingLayoutBinding) object, fieldId);
            case 1 :
                return onChangeIncludeDateFormat((com.caldatro.haylou.databinding.IncludeDateFormatSelectorBinding) object, fieldId);
            case 2 :
                return onChangeIncludeDateSwitch((com.caldatro.haylou.databinding.IncludeDateSwitchBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means all fields of the included binding changed
    private boolean onChangeIncludeTargetSetting(com.caldatro.haylou.databinding.IncludeTargetSettingLayoutBinding IncludeTargetSetting, int fieldId) {
        // Any other fieldId returns false and leaves the flags alone, so only a whole-object
        // change triggers a rebind from here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDateFormat(com.caldatro.haylou.databinding.IncludeDateFormatSelectorBinding IncludeDateFormat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDateSwitch(com.caldatro.haylou.databinding.IncludeDateSwitchBinding IncludeDateSwitch, int fieldId) {
        // For example, includeDateSwitch reporting fieldId 0 ORs in 0x4, and returning true tells
        // the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, so a change raised while they bind
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings within this same pass.
        executeBindingsOn(includeDateFormat);
        executeBindingsOn(includeDateSwitch);
        executeBindingsOn(includeTargetSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTargetSetting
        flag 1 (0x2L): includeDateFormat
        flag 2 (0x4L): includeDateSwitch
        flag 3 (0x8L): null
    flag mapping end*/
}
