/*
 * Concrete binding for activity_warn_spo2. A 6-slot array from mapBindings supplies the root
 * ScrollView and five tagged views, and a dirty-flag word records whether a rebind is pending. The
 * constructor calls invalidateAll, which schedules executeBindings, and that method only clears
 * the flags. setVariable forwards variable id 8 to setSelectIndex.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityWarnSpo2BindingImpl extends ActivityWarnSpo2Binding {

    /**
     * There are no included layouts. Slots 1 to 5 come from these ids, and slot 0 is the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_heartrate_auto_check, 1);
        sViewsWithIds.put(R.id.switcher, 2);
        sViewsWithIds.put(R.id.rl_high, 3);
        sViewsWithIds.put(R.id.tvHighWarn, 4);
        sViewsWithIds.put(R.id.ivArrow1, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityWarnSpo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is one root slot plus five mapped ids. R.id.switcher maps to 2, so
        // bindings[2] becomes the switcher checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWarnSpo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, so bindings[2] is passed fourth. A
        // mismatch would cast a view to the wrong type.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it. setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit set. Any nonzero value keeps hasPendingBindings true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // A non-Integer value throws ClassCastException at the cast, and every other id returns
        // false.
        if (8 == variableId) {
            setSelectIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectIndex(@Nullable Integer SelectIndex) {
        // No dirty bit or rebind request follows, so storing the value changes no view.
        this.mSelectIndex = SelectIndex;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all that a rebind does here.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
