/*
 * Binds a layout whose root is a LinearLayout to four child views found by id: a CheckBox, two
 * TextViews and a RecyclerView. The constructor locates the views once through mapBindings, hands
 * them to the parent binding, and marks everything dirty. With no variables and no observed
 * fields, executeBindings only clears the dirty state and never writes to a view.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;

public class ActivityNoDisturbModeBindingImpl extends ActivityNoDisturbModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the four ids
     * take slots 1 to 4 and the array size passed to mapBindings is 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_switch, 1);
        sViewsWithIds.put(R.id.tv_start_time, 2);
        sViewsWithIds.put(R.id.tv_end_time, 3);
        sViewsWithIds.put(R.id.list_repeate, 4);
    }
    /**
     * Starts with every bit set so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNoDisturbModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNoDisturbModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapBindings has located it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind pass happens after the parent has stored every view field.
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
        // No variable is declared here, so the id and value are ignored and every call reports
        // true.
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
}
