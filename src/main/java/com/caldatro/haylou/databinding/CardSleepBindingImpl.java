/*
 * Connects the sleep card's layout to CardSleepBinding. It finds the root and five id-tagged views
 * in one mapBindings pass and hands them to the superclass in that class's parameter order. The
 * root LinearLayout also serves as the cardSleep field, so no separate root reference is kept.
 * Nothing is data-bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.caldatro.haylou.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.CircleProgressView;
import com.caldatro.haylou.view.MyTextView;

public class CardSleepBindingImpl extends CardSleepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is a slot in the mapBindings array. Slot 0 is the root, which is why the
        // array size is 6 for these five ids.
        sViewsWithIds.put(R.id.iv_sleep, 1);
        sViewsWithIds.put(R.id.tvDurHour, 2);
        sViewsWithIds.put(R.id.tvDurHourUnit, 3);
        sViewsWithIds.put(R.id.tvDurMin, 4);
        sViewsWithIds.put(R.id.cp, 5);
    }

    private long dirtyFlags = -1L;

    public CardSleepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardSleepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameters, not the slot numbers. For example, cp
        // comes from slot 5 but is passed second, and ivSleep from slot 1 is passed third.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (CircleProgressView) bindings[5]
                , (ImageView) bindings[1]
                , (MyTextView) bindings[2]
                , (TextView) bindings[3]
                , (MyTextView) bindings[4]
        );
        // Clears the plain tag that mapBindings read on the root. setRootTag then records this
        // binding on the root under the library's own tag key.
        this.cardSleep.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable or field has its own flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
