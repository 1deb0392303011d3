/*
 * Builds the concrete binding for the weight report screen. The public constructor collects the
 * layout's views into an array indexed by the slots in sViewsWithIds, and the private one passes
 * those entries to the parent's fields, keeps the NestedScrollView root, tags the root and queues
 * a first rebind. Nothing is bound by expression, so the dirty-flag cycle only marks and clears
 * one bit: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityWeightReportBindingImpl extends ActivityWeightReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the bindings array that mapBindings fills; slot 0 is the
        // root, so ids start at 1. For example, iv_report_tips goes to slot 10, and bindings[10]
        // is passed first to become ivReportTips.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_weight_user_avatar, 1);
        sViewsWithIds.put(R.id.tv_weight_user_nikeName, 2);
        sViewsWithIds.put(R.id.tv_weight_record_date, 3);
        sViewsWithIds.put(R.id.iv_weight_body, 4);
        sViewsWithIds.put(R.id.tv_body_score, 5);
        sViewsWithIds.put(R.id.tv_body_score_value, 6);
        sViewsWithIds.put(R.id.tv_body_shape, 7);
        sViewsWithIds.put(R.id.tv_body_shape_value, 8);
        sViewsWithIds.put(R.id.rv_weight_report_list, 9);
        sViewsWithIds.put(R.id.iv_report_tips, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityWeightReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten ids above in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWeightReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.caldatro.haylou.view.text.AutoScaleTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's plain tag is cleared once mapping has used it; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // reset under the same lock; requestRebind is called outside it.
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
        // The constructor registers zero local fields, so nothing observable reports a change
        // here, and false means no rebind is triggered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression writes to any view, so a rebind only resets the flags; afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
