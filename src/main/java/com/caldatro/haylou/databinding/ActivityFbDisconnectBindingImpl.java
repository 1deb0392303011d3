/*
 * Concrete binding for the fb disconnect layout, rooted at a ScrollView. The constructor walks the
 * tree once into a twenty-two-slot array and hands twenty-one slots to the base class in its
 * parameter order. It keeps slot 0 as the root, which it untags, records itself on and marks
 * dirty. There are no variables or observed fields, so mDirtyFlags under the instance lock is the
 * only state: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching a view.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityFbDisconnectBindingImpl extends ActivityFbDisconnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order the views are listed here, starting at 1 because slot 0 is the
        // root; iv_pic and btn_submit use underscored ids while their fields are camel case.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb5, 1);
        sViewsWithIds.put(R.id.edtInputOther, 2);
        sViewsWithIds.put(R.id.iv_pic, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.cb1, 5);
        sViewsWithIds.put(R.id.cb2, 6);
        sViewsWithIds.put(R.id.cb3, 7);
        sViewsWithIds.put(R.id.cb4, 8);
        sViewsWithIds.put(R.id.rg2, 9);
        sViewsWithIds.put(R.id.tv2, 10);
        sViewsWithIds.put(R.id.rg3, 11);
        sViewsWithIds.put(R.id.tv3, 12);
        sViewsWithIds.put(R.id.rg4, 13);
        sViewsWithIds.put(R.id.tv4, 14);
        sViewsWithIds.put(R.id.rg5, 15);
        sViewsWithIds.put(R.id.tv5, 16);
        sViewsWithIds.put(R.id.rg6, 17);
        sViewsWithIds.put(R.id.tv6, 18);
        sViewsWithIds.put(R.id.tv7, 19);
        sViewsWithIds.put(R.id.edtInput, 20);
        sViewsWithIds.put(R.id.btn_submit, 21);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityFbDisconnectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots: the root plus the twenty-one ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityFbDisconnectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's order, not slot order: btnSubmit comes first
        // from slot 21, and cb5 from slot 1 is the fifth CheckBox, after cb1 to cb4 from slots 5
        // to 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set and every view is stored.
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
            // Any nonzero flag means a rebind is still owed.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
