/*
 * Resolves the NestedScrollView root and ten id-tagged views of activity_steps_detail in one
 * mapBindings pass. It gives them to ActivityStepsDetailBinding in that class's parameter order
 * and keeps one dirty flag for rebind state. No variables or observed fields exist, so
 * executeBindings only clears the flag. The constructor ends with invalidateAll, which marks the
 * binding dirty and requests a rebind.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityStepsDetailBindingImpl extends ActivityStepsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so the ten ids fill slots 1 to 10 and the bindings array needs 11
        // entries, the count given to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_tab_view, 1);
        sViewsWithIds.put(R.id.tv_step, 2);
        sViewsWithIds.put(R.id.tv_step_unit, 3);
        sViewsWithIds.put(R.id.tvDistance, 4);
        sViewsWithIds.put(R.id.tvDistanceUnit, 5);
        sViewsWithIds.put(R.id.tvCals, 6);
        sViewsWithIds.put(R.id.rl_goal, 7);
        sViewsWithIds.put(R.id.ivIconGoal, 8);
        sViewsWithIds.put(R.id.tvTarget, 9);
        sViewsWithIds.put(R.id.iconArrow, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityStepsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStepsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that sCViewsWithIds gave that view, while the order follows the
        // parent constructor: dataTabView is slot 1, iconArrow slot 10, tvStep slot 2. A mismatch
        // would pass the wrong view or fail the cast. The count 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.DataTabView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.caldatro.haylou.view.MyTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.caldatro.haylou.view.MyTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's own tag, and setRootTag then records this binding on the root so bind
        // can return it later for the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 keeps hasPendingBindings true until executeBindings runs.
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
        // This layout binds no variables, so the call stores nothing and reports true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of the work; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
