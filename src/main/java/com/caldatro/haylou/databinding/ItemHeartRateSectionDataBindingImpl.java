/*
 * Binds a heart-rate section item layout to one DataState variable: the loading, no-data and error
 * views each show only while the state equals LOADING, EMPTY or ERROR, and stay invisible
 * otherwise. The constructor finds six views through mapBindings, hands them to the base binding
 * and calls invalidateAll so the first frame is bound. setDataState, directly or through
 * setVariable, stores the state, sets dirty bit 0x1 and asks for a rebind, while invalidateAll
 * sets bit 0x2. executeBindings later takes and clears the bits under the object lock and, when
 * either bit is set, applies the three visibilities.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.net.DataState;

public class ItemHeartRateSectionDataBindingImpl extends ItemHeartRateSectionDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3..5 of the six-slot bindings array; slots 0..2 are found through
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.bar_chat, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout loadingContainer;

    public ItemHeartRateSectionDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHeartRateSectionDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so it no longer carries binding data.
        this.rootLayout.setTag(null);
        this.loadingContainer = (android.widget.FrameLayout) bindings[1];
        this.loadingContainer.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 so the first executeBindings applies the
        // state, even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full rebind covers any pending 0x1 change.
                mDirtyFlags = 0x2L;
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
        // 3 is the binding id of the dataState variable
        if (3 == variableId) {
            setDataState((com.caldatro.haylou.net.DataState) variable);
        }
        else {
            // Any other id is reported back as not set, so the caller can tell this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataState(@Nullable com.caldatro.haylou.net.DataState DataState) {
        this.mDataState = DataState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Asks for a rebind rather than binding now; several setDataState calls before the next
        // frame yield one pass using the last state.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock means a setDataState arriving during this pass sets the
            // flag again and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.caldatro.haylou.net.DataState dataState = mDataState;
        int dataStateLoadingViewVISIBLEViewINVISIBLE = 0;
        int dataStateEmptyViewVISIBLEViewINVISIBLE = 0;
        int dataStateErrorTvErrorAndroidVISIBLETvErrorAndroidINVISIBLE = 0;

        // Mask 0x3 is true for either a changed state (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                    // read dataState == DataState.EMPTY
                    boolean dataStateEmptyJavaLangObjectNull = (dataState) == (DataState.EMPTY);
                    // read dataState == DataState.ERROR
                    boolean dataStateErrorJavaLangObjectNull = (dataState) == (DataState.ERROR);
                    // read dataState == DataState.LOADING
                    boolean dataStateLoadingJavaLangObjectNull = (dataState) == (DataState.LOADING);
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataStateEmptyJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataStateErrorJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(dataStateLoadingJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read dataState == DataState.EMPTY ? View.VISIBLE : View.INVISIBLE
                    dataStateEmptyViewVISIBLEViewINVISIBLE = ((dataStateEmptyJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read dataState == DataState.ERROR ? tvError.VISIBLE : tvError.INVISIBLE
                    dataStateErrorTvErrorAndroidVISIBLETvErrorAndroidINVISIBLE = ((dataStateErrorJavaLangObjectNull) ? (tvError.VISIBLE) : (tvError.INVISIBLE));
                    // read dataState == DataState.LOADING ? View.VISIBLE : View.INVISIBLE
                    dataStateLoadingViewVISIBLEViewINVISIBLE = ((dataStateLoadingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.loading.setVisibility(dataStateLoadingViewVISIBLEViewINVISIBLE);
            this.noData.setVisibility(dataStateEmptyViewVISIBLEViewINVISIBLE);
            this.tvError.setVisibility(dataStateErrorTvErrorAndroidVISIBLETvErrorAndroidINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
