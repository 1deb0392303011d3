/*
 * Builds the view binding for a ScrollView-rooted screen that has no bound data. The static table
 * gives each child view id a slot, mapBindings fills a 22-entry array from the inflated tree, and
 * the private constructor hands those slots to the superclass as typed views. The dirty-flag long,
 * guarded by synchronized blocks, is the only shared state. invalidateAll sets it and asks for a
 * rebind, and executeBindings only clears it, so no view is written to after inflation.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldatro.haylou.R;

public class ActivityWeightUserInfoBindingImpl extends ActivityWeightUserInfoBinding  {

    /**
     * Null because no other layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The numbers stored here are indexes into the bindings array. Slot 0 is the root ScrollView,
     * which is found without an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.et_user_nike_name maps to 5, so bindings[5] is later cast to
        // ClearEditText and passed first to the superclass. A slot number changed here must match
        // the casts in the private constructor.
        sViewsWithIds.put(R.id.iv_weight_user_avatar, 1);
        sViewsWithIds.put(R.id.tv_change_avatar, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.tv_weight_user_name, 4);
        sViewsWithIds.put(R.id.et_user_nike_name, 5);
        sViewsWithIds.put(R.id.tv_weight_user_gender, 6);
        sViewsWithIds.put(R.id.tv_gender, 7);
        sViewsWithIds.put(R.id.iv_next, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.tv_weight_user_birth, 10);
        sViewsWithIds.put(R.id.tv_birth, 11);
        sViewsWithIds.put(R.id.iv_next1, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.tv_weight_user_age, 14);
        sViewsWithIds.put(R.id.tv_age, 15);
        sViewsWithIds.put(R.id.tv_age_unit, 16);
        sViewsWithIds.put(R.id.line4, 17);
        sViewsWithIds.put(R.id.tv_weight_user_height, 18);
        sViewsWithIds.put(R.id.tv_height, 19);
        sViewsWithIds.put(R.id.iv_next3, 20);
        sViewsWithIds.put(R.id.tv_button, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWeightUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root in slot 0 plus the 21 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWeightUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. The views follow the superclass
        // constructor's parameter order, not slot order, which is why the indexes jump about.
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.text.ClearEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later bind or getBinding calls on that view
        // return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this binding uses; any nonzero value makes
                // hasPendingBindings report true.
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
        // Nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // With no variables or expressions, a binding pass only resets the flags, which ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
