/*
 * Finds the root RelativeLayout and six id-tagged views in one pass, hands them to
 * ActivityStartCheckBinding, and tracks pending work in a single dirty flag. The layout binds no
 * variables or observed fields. So setVariable, onFieldChange and executeBindings only answer
 * calls or clear the flag, and they never write to a view. Construction ends with invalidateAll,
 * which sets the flag and requests a rebind.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityStartCheckBindingImpl extends ActivityStartCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // six ids take slots 1 to 6 and mapBindings is asked for 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_check_title, 1);
        sViewsWithIds.put(R.id.tv_check_tip, 2);
        sViewsWithIds.put(R.id.iv_hand, 3);
        sViewsWithIds.put(R.id.iv_card, 4);
        sViewsWithIds.put(R.id.btn_check, 5);
        sViewsWithIds.put(R.id.tv_door_card_range, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStartCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStartCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnCheck
        // comes from slot 5 and tvCheckTitle from slot 1, so changing one order without the other
        // passes the wrong view. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so a later
        // bind on it can find the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 makes hasPendingBindings report true until executeBindings clears
                // it.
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
        // No variables exist here, so any id and value are ignored and true is returned.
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
            // Only resets the flag, which ends the pending state; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
