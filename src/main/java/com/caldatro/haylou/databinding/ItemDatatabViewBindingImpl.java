/*
 * Concrete binding for the data-tab item that shows at most one of its four charts, chosen by
 * visibilChild. setVisibilChild sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the flags under the lock; when either bit is set, it recomputes and applies all
 * four visibilities in one pass.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDatatabViewBindingImpl extends ItemDatatabViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no id table, mapBindings fills the slots from the views' binding tags. The constructor
    // clears those tags once the views are found.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout rootLayout;

  public ItemDatatabViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemDatatabViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is sleep, 2 step, 3 heartRate, 4 blood and 0 the FrameLayout root, matching the 5
    // slots requested above.
    super(bindingComponent, root, 0
        , (com.caldatro.haylou.view.curve.SpOxHistogramView) bindings[4]
        , (com.caldatro.haylou.view.curve.HistogramView) bindings[3]
        , (com.caldatro.haylou.view.curve.SleepHistogramView) bindings[1]
        , (com.caldatro.haylou.view.curve.HistogramView) bindings[2]
        );
    this.blood.setTag(null);
    this.heartRate.setTag(null);
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sleep.setTag(null);
    this.step.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2 and drops bit 0x1. That is enough for executeBindings, whose mask 0x3
        // covers both bits.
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
    if (12 == variableId) {
      setVisibilChild((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVisibilChild(@Nullable Integer VisibilChild) {
    this.mVisibilChild = VisibilChild;
    synchronized(this) {
      // The bit is set under the same lock executeBindings uses to read and clear the word. A
      // change made while a bind is running therefore stays pending for the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Announces the change to property listeners before the rebind is scheduled.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing the flags in one synchronized block means a setter running afterwards
      // leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.Integer visibilChild = mVisibilChild;
    int bloodVisibility = 0;
    int heartRateVisibility = 0;
    int sleepVisibility = 0;
    int stepVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // only the chart matching the selected child index is shown
        int childIndex = ViewDataBinding.safeUnbox(visibilChild);
        // safeUnbox turns a null visibilChild into 0, so null hides every chart. For example,
        // visibilChild 3 gives sleep VISIBLE and step, heartRate and blood GONE.
        boolean isSleepVisible = childIndex == 3;
        boolean isBloodVisible = childIndex == 4;
        boolean isStepVisible = childIndex == 1;
        boolean isHeartRateVisible = childIndex == 2;
        if((dirtyFlags & 0x3L) != 0) {
            if(isSleepVisible) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isBloodVisible) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isStepVisible) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isHeartRateVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

            sleepVisibility = ((isSleepVisible) ? (View.VISIBLE) : (View.GONE));
            bloodVisibility = ((isBloodVisible) ? (View.VISIBLE) : (View.GONE));
            stepVisibility = ((isStepVisible) ? (View.VISIBLE) : (View.GONE));
            heartRateVisibility = ((isHeartRateVisible) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // All four views are updated together, so the chart shown before is hidden in the same
        // pass the new one appears.
        this.blood.setVisibility(bloodVisibility);
        this.heartRate.setVisibility(heartRateVisibility);
        this.sleep.setVisibility(sleepVisibility);
        this.step.setVisibility(stepVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
