/*
 * Locates the nine views of item_weight_report in an inflated tree and keeps a dirty flag for the
 * binding cycle; no values are bound, so executeBindings only clears it. The public constructor
 * maps the tree into ten slots with the id table, and the private constructor casts each slot to
 * its view type, passes them to the superclass, tags the root and invalidates.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ItemWeightReportBindingImpl extends ItemWeightReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 9 in this order and the root takes slot 0, so mapBindings is asked
        // for 10.
        sViewsWithIds.put(R.id.iv_weight_report_item_icon, 1);
        sViewsWithIds.put(R.id.tv_weight_report_item_name, 2);
        sViewsWithIds.put(R.id.tv_weight_report_item_data, 3);
        sViewsWithIds.put(R.id.tv_weight_report_item_data_unit, 4);
        sViewsWithIds.put(R.id.tv_standard_value, 5);
        sViewsWithIds.put(R.id.iv_expand_status, 6);
        sViewsWithIds.put(R.id.tv_weight_report_item_desc, 7);
        sViewsWithIds.put(R.id.expandable_layout, 8);
        sViewsWithIds.put(R.id.multi_progress, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemWeightReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWeightReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in by superclass parameter order: expandable layout is slot 8, expand-status
        // image 6, icon 1, progress view 9, standard value 5, data 3, unit 4, description 7, name
        // 2; a slot changed in the table must change here too.
        super(bindingComponent, root, 0
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.caldatro.haylou.view.MultiProgressView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so that executeBindings runs once.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
