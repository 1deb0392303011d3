/*
 * Concrete binding for the device list item. mapBindings fills twelve slots. The private
 * constructor passes slots 1 to 11 to the parent in index order, as four BatteryViews, two
 * ImageViews and five TextViews, and keeps slot 0 as the root LinearLayout. setVariable routes id
 * 13 to setVm, which stores an EquipmentItemVm. executeBindings reads no variable and sets no
 * view, so a bind pass only clears mDirtyFlags.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ItemDeviceListBindingImpl extends ItemDeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow this list, from bar_box at 1 through tveLectricleft at 11. The
        // constructor's casts must use the same indexes; for example, bindings[4] is bvWatch.
        sViewsWithIds.put(R.id.bar_box, 1);
        sViewsWithIds.put(R.id.bar_left, 2);
        sViewsWithIds.put(R.id.bar_right, 3);
        sViewsWithIds.put(R.id.bvWatch, 4);
        sViewsWithIds.put(R.id.iBSelect, 5);
        sViewsWithIds.put(R.id.ivHandler, 6);
        sViewsWithIds.put(R.id.tvBlueName, 7);
        sViewsWithIds.put(R.id.tvBoxShow, 8);
        sViewsWithIds.put(R.id.tvLectricRight, 9);
        sViewsWithIds.put(R.id.tvWatchBattery, 10);
        sViewsWithIds.put(R.id.tveLectricleft, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.BatteryView) bindings[1]
            , (com.caldatro.haylou.view.BatteryView) bindings[2]
            , (com.caldatro.haylou.view.BatteryView) bindings[3]
            , (com.caldatro.haylou.view.BatteryView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is 0x2 here. No method in this class sets 0x1; only the
                // field initializer's all-ones value includes it.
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
        // 13 is the id this binding maps to the vm variable. Other ids return false, so the caller
        // knows this layout lacks them.
        if (13 == variableId) {
            setVm((com.caldatro.haylou.ui.main.equipment.EquipmentItemVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caldatro.haylou.ui.main.equipment.EquipmentItemVm Vm) {
        // Only stores the model. No dirty bit, change notification or rebind request follows, and
        // executeBindings does not read mVm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
