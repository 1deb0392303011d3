/*
 * Connects the personal-data settings layout to its seventeen view fields. A static table assigns
 * seventeen view ids to slots 1 to 17. mapBindings gathers the root and those views into an array,
 * and the constructor passes them to the parent in its field order. A single dirty bit, read and
 * written under a lock on this object, marks a pending rebind. The layout has no variables or
 * observable fields, so executing a rebind only clears that bit.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityPersonalDataSettingV3BindingImpl extends ActivityPersonalDataSettingV3Binding {

    /**
     * Null: the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Index 0 is the root; ivHeader takes slot 1 and iv_submit slot 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 1);
        sViewsWithIds.put(R.id.tvGender, 2);
        sViewsWithIds.put(R.id.tvNickName, 3);
        sViewsWithIds.put(R.id.tv_age, 4);
        sViewsWithIds.put(R.id.tv_birth, 5);
        sViewsWithIds.put(R.id.tv_height, 6);
        sViewsWithIds.put(R.id.tvWeightTarget, 7);
        sViewsWithIds.put(R.id.tvWeightCurrent, 8);
        sViewsWithIds.put(R.id.layout_avatar, 9);
        sViewsWithIds.put(R.id.layout_nickname, 10);
        sViewsWithIds.put(R.id.layout_gender, 11);
        sViewsWithIds.put(R.id.layout_height, 12);
        sViewsWithIds.put(R.id.layout_weight_current, 13);
        sViewsWithIds.put(R.id.layout_weight_target, 14);
        sViewsWithIds.put(R.id.layout_sleep, 15);
        sViewsWithIds.put(R.id.layout_birth, 16);
        sViewsWithIds.put(R.id.iv_submit, 17);
    }
    /**
     * The root ScrollView at slot 0.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityPersonalDataSettingV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, the root plus 17 ids, so index 17 is the largest read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalDataSettingV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order, not slot order: ivHeader is slot 1, ivSubmit slot 17, and
        // tvWeightTarget, passed last, slot 7. A view of the wrong type in any slot throws
        // ClassCastException here; the 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Its inflation tag is cleared, then setRootTag stores this binding on the root, and
        // invalidateAll leaves the first bind pending.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, overwriting the all-ones start value, and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings clears the flag.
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
     * No variables exist in the layout, so nothing is kept and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag and writes nothing into views.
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
