/*
 * Builds the concrete binding for activity_setting_eq. A static id table assigns each of nine
 * views a slot, the public constructor walks the root into a ten-slot array, and the private
 * constructor casts each slot into the field the superclass expects. The layout has no variables
 * or observed fields, so the dirty-flag methods only track that one rebind is pending and clear it
 * when it runs.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivitySettingEqBindingImpl extends ActivitySettingEqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root. The constructor reads each slot
        // back: for example, R.id.bezierView is put at 5, and bindings[5] becomes the bezierView
        // field.
        sViewsWithIds.put(R.id.myHorizontalScrollView, 1);
        sViewsWithIds.put(R.id.rb, 2);
        sViewsWithIds.put(R.id.layoutProgress, 3);
        sViewsWithIds.put(R.id.layoutSeekbar, 4);
        sViewsWithIds.put(R.id.bezierView, 5);
        sViewsWithIds.put(R.id.tvProgress, 6);
        sViewsWithIds.put(R.id.layoutItem, 7);
        sViewsWithIds.put(R.id.layoutDb, 8);
        sViewsWithIds.put(R.id.layout_low_sound, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivitySettingEqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus the nine ids in the table above, so it must grow along with
        // that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingEqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order. Each index must therefore
        // match the id table, not its position in this list.
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.BezierView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.caldatro.haylou.view.MyHorizontalScrollView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The plain tag that marked the root for mapBindings is no longer needed, so it is
        // cleared. setRootTag then attaches this binding to the root so it can be found from the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last so that the first scheduled pass sees every field assigned.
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
            // Resetting to 0 under the lock makes hasPendingBindings report false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
