/*
 * Concrete binding for the complete-userinfo layout, whose root is a ScrollView. mapBindings fills
 * a 22-slot array from the view tree using sViewsWithIds, and the private constructor reorders
 * those slots into the alphabetical parameter list of the parent class while keeping slot 0 as the
 * root. The layout declares no variables or observed fields, so the dirty flag only marks a
 * pending rebind that executeBindings clears.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityCompleteUserinfoBindingImpl extends ActivityCompleteUserinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 21 follow the order the ids are listed here, which differs from the parent's
        // field order; the private constructor does the reordering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNikeName, 1);
        sViewsWithIds.put(R.id.tv_age, 2);
        sViewsWithIds.put(R.id.tv_birth, 3);
        sViewsWithIds.put(R.id.tvGender, 4);
        sViewsWithIds.put(R.id.ivHeader, 5);
        sViewsWithIds.put(R.id.tv_height, 6);
        sViewsWithIds.put(R.id.tv_weight, 7);
        sViewsWithIds.put(R.id.tvTargetWeight, 8);
        sViewsWithIds.put(R.id.tvStepGoal, 9);
        sViewsWithIds.put(R.id.tvSleepGoal, 10);
        sViewsWithIds.put(R.id.tv_complete, 11);
        sViewsWithIds.put(R.id.ivSkip, 12);
        sViewsWithIds.put(R.id.rl_nick_name, 13);
        sViewsWithIds.put(R.id.rl_user_gender, 14);
        sViewsWithIds.put(R.id.rl_user_birth, 15);
        sViewsWithIds.put(R.id.rl_user_height, 16);
        sViewsWithIds.put(R.id.rl_user_weight, 17);
        sViewsWithIds.put(R.id.rl_target_weight, 18);
        sViewsWithIds.put(R.id.rl_sleep_target, 19);
        sViewsWithIds.put(R.id.rl_step_target, 20);
        sViewsWithIds.put(R.id.iv_submit, 21);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCompleteUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one past the highest slot: the root at 0 plus 21 identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks the slot of its view, for example ivHeader is the first parameter
        // and comes from slot 5 (R.id.ivHeader), while tvNikeName is the seventeenth parameter and
        // comes from slot 1; editing an id's slot above requires changing the matching index here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root passed to mapBindings, so this cast needs the layout's root to be a
        // ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Instance initializers have already set mDirtyFlags to all ones; this call replaces that
        // with 0x1 and queues a rebind.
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
            // Any nonzero value counts as pending, whether the all-ones initial value or the 0x1
            // set by invalidateAll.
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
        // No views receive values; clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
