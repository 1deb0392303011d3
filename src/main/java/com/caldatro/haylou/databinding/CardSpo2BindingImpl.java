/*
 * Connects the SpO2 card's layout to CardSpo2Binding. It finds the root and four id-tagged views
 * through mapBindings and hands them to the superclass in that class's parameter order. The root
 * LinearLayout is exposed as cardHeartRate, so no separate root field is needed. No data is bound,
 * so a rebind pass only resets the dirty flag.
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
import com.caldatro.haylou.view.MyTextView;
import com.caldatro.haylou.view.curve.SpOxHistogramView;

public class CardSpo2BindingImpl extends CardSpo2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These are slots 1 to 4 of the mapBindings array, with slot 0 reserved for the root,
        // giving the size of 5 below.
        sViewsWithIds.put(R.id.iv_spo2, 1);
        sViewsWithIds.put(R.id.tvSpO2, 2);
        sViewsWithIds.put(R.id.spo2View, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
    }

    private long dirtyFlags = -1L;

    public CardSpo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardSpo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is by superclass parameter. spo2View comes from slot 3 and goes third, tvDate
        // from slot 4 goes fourth, and tvSpO2 from slot 2 goes last.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (SpOxHistogramView) bindings[3]
                , (TextView) bindings[4]
                , (MyTextView) bindings[2]
        );
        this.cardHeartRate.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind pass, which later runs executeBindings.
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
        // No view is written here. After the first pass, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
