/*
 * Concrete binding for dialog_time_picker with no expressions or observed fields. mapBindings
 * fills 7 slots from the id table. The constructor passes slots 1 to 6 to the parent's fields,
 * keeps slot 0 as the root LinearLayout and marks the binding dirty. A binding pass only resets
 * the flag.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class DialogTimePickerBindingImpl extends DialogTimePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids must be spelled as in the layout, in whichever case it uses. For example,
        // R.id.tvTitle maps to slot 2, which the constructor passes last, as tvTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.iv_submit, 3);
        sViewsWithIds.put(R.id.pickerHour, 4);
        sViewsWithIds.put(R.id.pickerMin, 5);
        sViewsWithIds.put(R.id.tv_options_unit, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order, not slot order: bindings[6] becomes tvOptionsUnit
        // before bindings[2] becomes tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.caldatro.haylou.view.scrollpick.StringScrollPicker) bindings[4]
            , (com.caldatro.haylou.view.scrollpick.StringScrollPicker) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflation tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag at bit 0. requestRebind schedules a pass that will clear it.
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
            // No views to update; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
