/*
 * Ties the personal-center layout to its binding. A static table gives eighteen view ids the slots
 * 1 to 18, and the constructor has mapBindings collect the root and those views into an array. It
 * then passes them to the parent class in that class's parameter order. The remaining methods
 * track a single dirty bit under a lock on this object, and since the layout declares no variables
 * or observable fields, a rebind only clears that bit.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityPersonalCenterBindingImpl extends ActivityPersonalCenterBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings reserves no include
     * slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array mapBindings returns; index 0 is kept for the
     * root, so the ids use 1 to 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_num, 1);
        sViewsWithIds.put(R.id.tv_card_num, 2);
        sViewsWithIds.put(R.id.tv_sport_days, 3);
        sViewsWithIds.put(R.id.tvSportTime, 4);
        sViewsWithIds.put(R.id.tvCalToday, 5);
        sViewsWithIds.put(R.id.tvCm, 6);
        sViewsWithIds.put(R.id.tvKg, 7);
        sViewsWithIds.put(R.id.tvStepGoal, 8);
        sViewsWithIds.put(R.id.tv_height, 9);
        sViewsWithIds.put(R.id.tv_weight, 10);
        sViewsWithIds.put(R.id.ivLoginPhoto, 11);
        sViewsWithIds.put(R.id.tvNickName, 12);
        sViewsWithIds.put(R.id.ivSportData, 13);
        sViewsWithIds.put(R.id.ll_sport, 14);
        sViewsWithIds.put(R.id.ivBobyData, 15);
        sViewsWithIds.put(R.id.ll_weight, 16);
        sViewsWithIds.put(R.id.ll_my_goal, 17);
        sViewsWithIds.put(R.id.ivGoal, 18);
    }
    /**
     * The root ScrollView from slot 0, kept so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityPersonalCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root at 0 plus 18 id entries, so the highest index read below,
        // 18, stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; slot 15 is
        // the first ImageView passed and slot 11 the third. A slot whose view does not match its
        // cast fails here with ClassCastException. The 0 means no observable fields are watched,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag inflation left on the root, then setRootTag stores this binding on the
        // root view, and invalidateAll leaves the first bind pending.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit and asks the library to schedule executeBindings; called from the
     * constructor, it also replaces the all-ones start value of mDirtyFlags with 1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until the next executeBindings; the read takes the same lock as
     * those writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the value is not stored and the call returns true
     * whatever variableId is.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only resets the flag, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
