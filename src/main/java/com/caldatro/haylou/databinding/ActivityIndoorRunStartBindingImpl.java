/*
 * Builds the indoor-run screen binding from a seven-slot array in which two slots hold bindings of
 * included layouts rather than views. The include table tells mapBindings which include sits under
 * which container and which slot its binding takes, and the id table places four ordinary views.
 * The two child bindings are then observed as local fields 0 and 1, so a change to either sets a
 * dirty bit here. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass on to both children, handling the map first.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.BR;
import com.caldatro.haylou.R;

public class ActivityIndoorRunStartBindingImpl extends ActivityIndoorRunStartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 matches the slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Container 0 is the root LinearLayout, and the map include under it gets slot 1; the
        // second call does the same for container 3, giving layout_indoor_run slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_indoor_run_map"},
            new int[] {1},
            new int[] {R.layout.layout_indoor_run_map});
        // the data page sits in layout_data (tag binding_3), which slides over the map
        sIncludes.setIncludes(3, 
            new String[] {"layout_indoor_run"},
            new int[] {2},
            new int[] {R.layout.layout_indoor_run});
        sViewsWithIds = new SparseIntArray();
        // layout_data takes slot 3, the same index used as the container in the second include
        // entry, so the two must change together.
        sViewsWithIds.put(R.id.layout_data, 3);
        sViewsWithIds.put(R.id.ivSport, 4);
        sViewsWithIds.put(R.id.ivSportMapClose, 5);
        sViewsWithIds.put(R.id.ivMyLocation, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIndoorRunStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root 0, map binding 1, run binding 2, layout_data 3, and the three
        // ImageViews in 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityIndoorRunStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: index 0 for indoorRunMap and 1 for indoorRun, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.caldatro.haylou.databinding.LayoutIndoorRunBinding) bindings[2]
            , (com.caldatro.haylou.databinding.LayoutIndoorRunMapBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.layoutData.setTag(null);
        // Registers the map binding as a child of this one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.indoorRunMap);
        setContainedBinding(this.indoorRun);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit; 0x1 and 0x2 belong to the map child and the run
                // child.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so the next executeBindings has work for each of
        // them.
        indoorRunMap.invalidateAll();
        indoorRun.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole screen pending, even when this binding's own
        // flags are 0.
        if (indoorRunMap.hasPendingBindings()) {
            return true;
        }
        if (indoorRun.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps each child on the same lifecycle owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        indoorRunMap.setLifecycleOwner(lifecycleOwner);
        indoorRun.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 is the map and 1 is the run panel, and any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIndoorRunMap((com.caldatro.haylou.databinding.LayoutIndoorRunMapBinding) object, fieldId);
            case 1 :
                return onChangeIndoorRun((com.caldatro.haylou.databinding.LayoutIndoorRunBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndoorRunMap(com.caldatro.haylou.databinding.LayoutIndoorRunMapBinding IndoorRunMap, int fieldId) {
        // Only a whole-object change (BR._all) marks the map dirty; other field ids set nothing
        // and return false. Example: flags of 0x4 after invalidateAll become 0x5 here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndoorRun(com.caldatro.haylou.databinding.LayoutIndoorRunBinding IndoorRun, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x2 for the run panel; after both children report, the flags read
                    // 0x3, or 0x7 if invalidateAll had also run.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change reported while they run
            // sets a new bit instead of being wiped by this clear.
            mDirtyFlags = 0;
        }
        // The map's pending bindings run before the run panel's.
        executeBindingsOn(indoorRunMap);
        executeBindingsOn(indoorRun);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
