/*
 * Fills CardStepBinding by finding the RelativeLayout root and ten id-tagged views in one
 * mapBindings pass, then passing each slot to its superclass parameter. The root is kept privately
 * because cardStep is a child LinearLayout, not the root. No variables or observable fields exist,
 * so executeBindings only clears the one flag that invalidateAll sets.
 */
package com.caldatro.haylou.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.CircularStepView;

public class CardStepBindingImpl extends CardStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // card_step takes slot 1 because slot 0 is the root, which makes the array size 11 for ten
        // ids.
        sViewsWithIds.put(R.id.card_step, 1);
        sViewsWithIds.put(R.id.tvKmToday, 2);
        sViewsWithIds.put(R.id.tvDistanceUnit, 3);
        sViewsWithIds.put(R.id.tvCal, 4);
        sViewsWithIds.put(R.id.rl_sport_hour, 5);
        sViewsWithIds.put(R.id.tvDurHour, 6);
        sViewsWithIds.put(R.id.rl_sport_min, 7);
        sViewsWithIds.put(R.id.tvDurMin, 8);
        sViewsWithIds.put(R.id.circularStepView, 9);
        sViewsWithIds.put(R.id.tvStepsToday, 10);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public CardStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CardStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow the parameter order. For example, circularStepView is slot 9 but
        // the second argument, and tvKmToday is slot 2 but the ninth. Any change to the id table
        // must be matched here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (CircularStepView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[7]
                , (MyTextView) bindings[4]
                , (TextView) bindings[3]
                , (MyTextView) bindings[6]
                , (MyTextView) bindings[8]
                , (MyTextView) bindings[2]
                , (MyTextView) bindings[10]
        );
        // Only the root is cast to RelativeLayout. Every other view is typed by its superclass
        // field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This read uses the same lock that invalidateAll and executeBindings use to write the
            // flag.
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
