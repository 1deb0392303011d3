/*
 * Builds the concrete binding for the weight setting screen. mapBindings places the root
 * RelativeLayout in slot 0 and the three mapped views in slots 1 to 3, and the private constructor
 * passes those slots to the parent fields. Nothing is bound by expression, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty bit under the instance
 * lock.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityWeightSettingBindingImpl extends ActivityWeightSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; for example, cl_weight_device_question
        // at slot 1 becomes clWeightDeviceQuestion through bindings[1].
        sViewsWithIds.put(R.id.cl_weight_device_question, 1);
        sViewsWithIds.put(R.id.iv_helper, 2);
        sViewsWithIds.put(R.id.iv_helper_next, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWeightSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers the root plus the three ids; adding an id to the map needs a larger
        // size and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWeightSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind right after the fields are set, so hasPendingBindings is true
        // until the next executeBindings.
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
            // Resetting the flags is all a rebind does here, since no value is bound to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
