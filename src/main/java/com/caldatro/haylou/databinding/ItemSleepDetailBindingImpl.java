/*
 * Fills the nine view fields of the sleep detail row from the inflated tree and keeps a dirty flag
 * for rebinds. mapBindings, driven by sViewsWithIds, puts the root in slot 0 and eight children in
 * slots 1 to 8. Unlike the other row bindings here, this class keeps no separate root field: the
 * root is passed to the parent as cardSleep. After the fields are set, the constructor records the
 * binding on the root and requests a first rebind. That rebind only clears mDirtyFlags.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

@SuppressWarnings("unchecked")
public class ItemSleepDetailBindingImpl extends ItemSleepDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put assigns the next slot, from 1 to 8; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDate, 1);
        sViewsWithIds.put(R.id.tvTarget, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.tvDur, 4);
        sViewsWithIds.put(R.id.tvDeepDur, 5);
        sViewsWithIds.put(R.id.tvLightlyDur, 6);
        sViewsWithIds.put(R.id.tvWakeDur, 7);
        sViewsWithIds.put(R.id.ratingStarView, 8);
    }

    public ItemSleepDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 9 is the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSleepDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as cardSleep, while ratingStarView is passed second but takes slot 8;
        // the TextViews follow the parent's order, for example tvDeepDur from slot 5 before tvDur
        // from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.idlestar.ratingstar.RatingStarView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // cardSleep is the root here, so this clears the root's plain tag before setRootTag
        // records the binding on it.
        this.cardSleep.setTag(null);
        setRootTag(root);
        // This runs last so that the rebind is requested only after every field has been assigned.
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
        // Only resets the flags; none of the nine views is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
