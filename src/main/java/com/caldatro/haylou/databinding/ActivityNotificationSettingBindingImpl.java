/*
 * Concrete binding for the notification setting layout: it finds the root and three id-tagged
 * children once, passes them to the abstract parent, and keeps a single dirty flag. The layout has
 * no variables or observed fields, so every rebind pass only resets that flag.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.CommItemView;

public class ActivityNotificationSettingBindingImpl extends ActivityNotificationSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 hold the id-tagged views and slot 0 holds the root, which gives the array size
     * of 4 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_tips, 1);
        sViewsWithIds.put(R.id.item_master_switch, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    private long mDirtyFlags = -1L;

    public ActivityNotificationSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the CommItemView comes
        // from slot 2 because item_master_switch maps to 2.
        super(bindingComponent, root, 0
            , (CommItemView) bindings[2]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is exposed as layoutContainer rather than as a private field, so its tag is
        // cleared through that field.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses; any nonzero value makes hasPendingBindings
                // return true until executeBindings zeroes it.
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
            mDirtyFlags = 0;
        }
    }
}
