/*
 * Creates FragmentContentBinding from an inflated content fragment layout. A single mapBindings
 * pass fills an 18-slot array, with slot 0 holding the LinearLayout root and slots 1 to 17 the
 * views listed in sViewsWithIds. The constructor then hands those views to the superclass in its
 * alphabetical parameter order. With no variables or observed fields, the only state is
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class FragmentContentBindingImpl extends FragmentContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this map, which is unrelated to the superclass field order. The constructor
        // below translates between the two.
        sViewsWithIds.put(R.id.tvUnit, 1);
        sViewsWithIds.put(R.id.tvTotalKm, 2);
        sViewsWithIds.put(R.id.rl_mapView, 3);
        sViewsWithIds.put(R.id.tvVoice, 4);
        sViewsWithIds.put(R.id.tvTarget, 5);
        sViewsWithIds.put(R.id.tvTargetUnit, 6);
        sViewsWithIds.put(R.id.llyt_set_target, 7);
        sViewsWithIds.put(R.id.layout_target, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.rb_run, 10);
        sViewsWithIds.put(R.id.rb_ride, 11);
        sViewsWithIds.put(R.id.rb_on_foot, 12);
        sViewsWithIds.put(R.id.llBottom, 13);
        sViewsWithIds.put(R.id.iv_bound, 14);
        sViewsWithIds.put(R.id.ll_km, 15);
        sViewsWithIds.put(R.id.iv_arrow, 16);
        sViewsWithIds.put(R.id.tvStart, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17 for tvStart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the translation: the first parameter, ivArrow, comes from slot 16
        // (R.id.iv_arrow), and the last, tvVoice, from slot 4 (R.id.tvVoice). Moving an id to a
        // different slot requires updating both the map and the matching index here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nonzero from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, though the layout has none and nothing is
            // stored.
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
