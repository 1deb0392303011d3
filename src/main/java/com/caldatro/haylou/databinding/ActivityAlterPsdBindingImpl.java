/*
 * Concrete binding for activity_alter_psd that locates all nine views in one pass and then only
 * tracks whether a rebind is pending, because the layout declares no variables or expressions.
 * mapBindings returns a nine-slot array in which slot 0 is the root ScrollView and slots 1 to 8
 * follow sViewsWithIds. The private constructor reorders those slots to match the parent's
 * alphabetical parameter list. mDirtyFlags starts with all bits set, invalidateAll narrows it to
 * one bit, and executeBindings clears it.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityAlterPsdBindingImpl extends ActivityAlterPsdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, so the parent receives them shuffled. For example, cbOldPwd
        // maps to 1 and etOldPsw maps to 2, and these become the fourth and seventh constructor
        // arguments.
        sViewsWithIds.put(R.id.cb_old_pwd, 1);
        sViewsWithIds.put(R.id.etOldPsw, 2);
        sViewsWithIds.put(R.id.cb_new_pwd, 3);
        sViewsWithIds.put(R.id.etNewPsw, 4);
        sViewsWithIds.put(R.id.cb_new_pwd_again, 5);
        sViewsWithIds.put(R.id.etAffirmPsw, 6);
        sViewsWithIds.put(R.id.affirmRescan, 7);
        sViewsWithIds.put(R.id.tv_delete_account, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityAlterPsdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers slot 0 for the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAlterPsdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Clearing the flags is all a rebind does here, so hasPendingBindings reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
