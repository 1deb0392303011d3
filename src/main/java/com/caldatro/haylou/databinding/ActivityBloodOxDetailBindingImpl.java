/*
 * Concrete binding for activity_blood_ox_detail that locates all thirteen views in one pass and
 * afterwards only tracks whether a rebind is pending, because the layout binds no variables or
 * expressions. mapBindings returns a thirteen-slot array: slot 0 is the root ScrollView, and slots
 * 1 to 12 follow sViewsWithIds. The private constructor reorders these slots into the parent's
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

public class ActivityBloodOxDetailBindingImpl extends ActivityBloodOxDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order. For example, iv_target_edit maps to 11, so
        // ivTargetEdit, the parent's second parameter, receives bindings[11].
        sViewsWithIds.put(R.id.data_tab_view, 1);
        sViewsWithIds.put(R.id.llTips, 2);
        sViewsWithIds.put(R.id.tvLast, 3);
        sViewsWithIds.put(R.id.tvLastTime, 4);
        sViewsWithIds.put(R.id.tvLowHigh, 5);
        sViewsWithIds.put(R.id.llytDay, 6);
        sViewsWithIds.put(R.id.llytOther, 7);
        sViewsWithIds.put(R.id.tvMax, 8);
        sViewsWithIds.put(R.id.tvMin, 9);
        sViewsWithIds.put(R.id.rl_knowledge, 10);
        sViewsWithIds.put(R.id.iv_target_edit, 11);
        sViewsWithIds.put(R.id.tv_target, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityBloodOxDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the root in slot 0 plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBloodOxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.DataTabView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root view.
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
        // Reports success for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false tells the base class that no observed field change needs a rebind; with zero
     * local fields passed to the parent, none is ever registered.
     */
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
