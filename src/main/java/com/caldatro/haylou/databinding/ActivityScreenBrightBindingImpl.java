/*
 * Supplies the concrete screen-brightness binding. It maps three ids into a four-slot array, hands
 * the containers to the base class, and accepts the selectIndex variable by id. Dirty flags are
 * set in the constructor and cleared by executeBindings. Storing selectIndex neither sets a flag
 * nor triggers a rebind.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityScreenBrightBindingImpl extends ActivityScreenBrightBinding {

    /**
     * Null: mapBindings gets no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ScrollView, so the three ids take slots 1, 2 and 3, and mapBindings
        // needs 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout5, 1);
        sViewsWithIds.put(R.id.layout10, 2);
        sViewsWithIds.put(R.id.layout15, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityScreenBrightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityScreenBrightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is layout10, layout15, layout5, so the slots read are 2, 3 and 1,
        // matching the ids put into sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero, so hasPendingBindings reports true until executeBindings runs.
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
        // Only id 8 is accepted. For example, setVariable(8, Integer.valueOf(3)) stores 3 and
        // returns true, while any other id returns false and stores nothing. A non-Integer value
        // with id 8 throws ClassCastException at the cast.
        if (8 == variableId) {
            setSelectIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectIndex(@Nullable java.lang.Integer SelectIndex) {
        // Assigns the field only: it sets no dirty bit and requests no rebind, so getSelectIndex
        // sees the value at once.
        this.mSelectIndex = SelectIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (the super call passed 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock and reads neither mSelectIndex nor any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
