/*
 * Builds the health-data share dialog binding, which nests the binding of an included
 * share-platform layout. The static block registers that include as a child of slot 0 placed in
 * slot 1, and maps thirteen view IDs to slots 2 to 14. mapBindings then fills a fifteen-slot array
 * with the views and the included binding. Two dirty bits share the instance lock: invalidateAll
 * sets 0x2, and a change reported by the include sets 0x1. Invalidation, pending checks, lifecycle
 * owner and execution are each passed on to the included binding after this binding's own work.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldatro.haylou.R;

public class DialogHealthDataShareBindingImpl extends DialogHealthDataShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match the slot array. setIncludes(0, ...) places the include under the root,
        // tagged include_layout_share_platform, in slot 1 using
        // R.layout.include_layout_share_platform.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_share_platform"},
            new int[] {1},
            new int[] {R.layout.include_layout_share_platform});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_data_card, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.iv_photo, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.layout_data, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.item_data1, 8);
        sViewsWithIds.put(R.id.item_data2, 9);
        sViewsWithIds.put(R.id.item_data3, 10);
        sViewsWithIds.put(R.id.item_data4, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.tv_data_sources, 13);
        sViewsWithIds.put(R.id.tv_app_name, 14);
    }

    public DialogHealthDataShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots hold the root at 0, the included binding at 1 and the mapped views at 2 to
        // 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogHealthDataShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBinding) bindings[1]
            , (com.caldatro.haylou.view.DataUnitView) bindings[8]
            , (com.caldatro.haylou.view.DataUnitView) bindings[9]
            , (com.caldatro.haylou.view.DataUnitView) bindings[10]
            , (com.caldatro.haylou.view.DataUnitView) bindings[11]
            , (com.caldatro.haylou.view.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this one.
        setContainedBinding(this.includeLayoutSharePlatform);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so a full rebind also refreshes its views.
        includeLayoutSharePlatform.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own bits are clear; a pending include still counts as
        // pending.
        if (includeLayoutSharePlatform.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        includeLayoutSharePlatform.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutSharePlatform((com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutSharePlatform(com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBinding IncludeLayoutSharePlatform, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in the bit so a pending 0x2 survives: flags 0x2 become 0x3, and the next
                    // executeBindings clears both.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the include applies its own pending bindings in the
        // same pass.
        executeBindingsOn(includeLayoutSharePlatform);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutSharePlatform
        flag 1 (0x2L): null
    flag mapping end*/
}
