/*
 * Builds the order-screen binding from a ScrollView root and sixteen id-mapped children, including
 * a FlowTagLayout from this app's view package. The public constructor lets mapBindings fill a
 * seventeen-slot array from the id table. The private constructor passes slots 1 to 16 to the
 * superclass constructor in slot order, then tags the root and calls invalidateAll. The dirty
 * flag, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and
 * reset by executeBindings.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityOrderBindingImpl extends ActivityOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 16 in the order the superclass takes them, so slot n is the n-th
        // constructor argument after the field count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_open, 1);
        sViewsWithIds.put(R.id.flowTagLayout, 2);
        sViewsWithIds.put(R.id.iv_card_type, 3);
        sViewsWithIds.put(R.id.ivDiscountSlice, 4);
        sViewsWithIds.put(R.id.iv_next, 5);
        sViewsWithIds.put(R.id.ivPaymentSlice, 6);
        sViewsWithIds.put(R.id.ivPhoneSlice, 7);
        sViewsWithIds.put(R.id.iv_select, 8);
        sViewsWithIds.put(R.id.ivServiceCharge, 9);
        sViewsWithIds.put(R.id.rlyt_phone, 10);
        sViewsWithIds.put(R.id.tv_agree, 11);
        sViewsWithIds.put(R.id.tvDescription, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
        sViewsWithIds.put(R.id.tvMoneyDiscount, 14);
        sViewsWithIds.put(R.id.tvMoneyPay, 15);
        sViewsWithIds.put(R.id.tvPhone, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is root slot 0 plus the highest mapped slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields since no observable is tracked; the cast of slot 2 needs a
        // FlowTagLayout at R.id.flowTagLayout in the layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.caldatro.haylou.view.FlowTagLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so the first executeBindings call finds
        // work pending and resets it.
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
