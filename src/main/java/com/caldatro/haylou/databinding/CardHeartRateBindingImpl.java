/*
 * Fills CardHeartRateBinding's fields from a 6-slot array and tracks a single dirty bit. Slot 0 is
 * the root linear layout, kept as cardHeartRate, and slots 1 to 5 come from the id table. With no
 * variables or observed fields, a rebind only clears the flag.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardHeartRateBindingImpl extends CardHeartRateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, iv_heart lands in slot 1, which the constructor passes third, as ivHeart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caldatro.haylou.R.id.iv_heart, 1);
        sViewsWithIds.put(com.caldatro.haylou.R.id.tv_recent, 2);
        sViewsWithIds.put(com.caldatro.haylou.R.id.commonBezierView, 3);
        sViewsWithIds.put(com.caldatro.haylou.R.id.iv_heart_rate_graph, 4);
        sViewsWithIds.put(com.caldatro.haylou.R.id.layout_time, 5);
    }

    public CardHeartRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 6-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardHeartRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields; the arguments follow the parent's parameter order,
        // not slot order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.caldatro.haylou.view.curve.CommonBezierView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.caldatro.haylou.view.MyTextView) bindings[2]
            );
        // Once stored, the root's tag is reset to null, and setRootTag then links the binding to
        // root.
        this.cardHeartRate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough since nothing is observed; requestRebind schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as accepted and its value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; there is nothing else to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
