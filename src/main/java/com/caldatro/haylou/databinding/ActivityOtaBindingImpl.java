/*
 * Concrete binding for the OTA screen that shows the view model's progressValue string in
 * tvProgress. Setting the view model, or a change inside its progressValue field, sets a dirty bit
 * and leads to a rebind. executeBindings then snapshots and clears the bits, re-registers the
 * observed field in slot 0 and writes the text.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.BR;
import com.caldatro.haylou.R;

public class ActivityOtaBindingImpl extends ActivityOtaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProgressCircle, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityOtaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityOtaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which updateRegistration later uses
        // for vm.progressValue.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 13 is the one routed to setVm, the same id setVm announces; any other id is refused
        // with false.
        if (13 == variableId) {
            setVm((com.caldatro.haylou.ui.setting.vm.OtaVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caldatro.haylou.ui.setting.vm.OtaVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks vm dirty so the next pass reads progressValue from the new model, even when
            // the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProgressValue(androidx.databinding.ObservableField<java.lang.String> VmProgressValue, int fieldId) {
        // Only a change reported with BR._all marks bit 0x1. Other field ids return false and
        // leave the flags as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldatro.haylou.ui.setting.vm.OtaVm vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> vmProgressValue = null;
        java.lang.String vmProgressValueGet = null;

        // Mask 0x7 covers all three bits, so any of them rereads the field. For example, after
        // setVm alone the flags are 0x2; 0x2 & 0x7 is nonzero, so the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.progressValue
                    vmProgressValue = vm.progressValue;
                }
                // Moves the observer in slot 0 to the current field, or drops it when
                // vmProgressValue is null, so a replaced model's field no longer marks this
                // binding dirty.
                updateRegistration(0, vmProgressValue);
                if (vmProgressValue != null) {
                    vmProgressValueGet = vmProgressValue.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgress, vmProgressValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.progressValue
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
