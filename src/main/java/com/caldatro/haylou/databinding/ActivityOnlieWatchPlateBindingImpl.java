/*
 * Keeps the sync button's enabled state in step with the view model and the update state. Each
 * setter stores its value, sets its own dirty bit, notifies property listeners and requests a
 * rebind. executeBindings then takes and clears the dirty bits under the lock and, if any bit of
 * 0x7 was set, asks the view model whether clicking is allowed for the unboxed update state. It
 * applies the answer to tvSyncPlate; the other four views are only located once and never written.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.device.vm.OnlineWatchPlateVm;
import com.caldatro.haylou.view.button.DownloadProgressButton;

public class ActivityOnlieWatchPlateBindingImpl extends ActivityOnlieWatchPlateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1, the sync button, has no entry here, yet the constructor reads it and clears its tag;
     * the four ids take slots 2 to 5, and with the root in slot 0 the array size is 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_watch_plate, 2);
        sViewsWithIds.put(R.id.tv_plate_name, 3);
        sViewsWithIds.put(R.id.tv_plate_size, 4);
        sViewsWithIds.put(R.id.tv_conn_state, 5);
    }
    // dirty flags: 0x1L watchPlateVm, 0x2L updateState, 0x4L invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityOnlieWatchPlateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOnlieWatchPlateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (DownloadProgressButton) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSyncPlate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone still falls inside the 0x7 mask, so a full invalidation re-evaluates
                // the button's enabled state even if neither variable changed.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the id setWatchPlateVm notifies with and id 11 the id setUpdateState notifies
        // with; any other id is rejected by returning false.
        if (1 == variableId) {
            setWatchPlateVm((OnlineWatchPlateVm) variable);
        }
        else if (11 == variableId) {
            // A value that is not an Integer throws ClassCastException here, as a non-view-model
            // value does in the branch above.
            setUpdateState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWatchPlateVm(@Nullable OnlineWatchPlateVm WatchPlateVm) {
        this.mWatchPlateVm = WatchPlateVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setUpdateState(@Nullable Integer updateState) {
        this.mUpdateState = updateState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter that runs during this pass sets a
            // fresh bit and gets its own rebind instead of having its change wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnlineWatchPlateVm watchPlateVm = mWatchPlateVm;
        Integer updateState = mUpdateState;
        boolean watchPlateVmIsClickEnableUpdateState = false;
        int safeUnboxUpdateState = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                    // read safeUnbox(updateState)
                    safeUnboxUpdateState = ViewDataBinding.safeUnbox(updateState);
                // With no view model the flag stays false and the button is disabled; for example,
                // setting only updateState to 2 leaves the button disabled until a view model is
                // set.
                if (watchPlateVm != null) {
                    // read watchPlateVm.isClickEnable(safeUnbox(updateState))
                    watchPlateVmIsClickEnableUpdateState = watchPlateVm.isClickEnable(safeUnboxUpdateState);
                }
        }
        // Both checks use the same mask, so the enabled state is written on every pass that had
        // any dirty bit.
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvSyncPlate.setEnabled(watchPlateVmIsClickEnableUpdateState);
        }
    }
}
