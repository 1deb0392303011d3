/*
 * Concrete binding for the clock-add item: finds the weekday text view by id, keeps the
 * RelativeLayout root and follows a dirty-flag cycle. In that cycle invalidateAll marks work
 * pending and executeBindings clears it. No view is written from the view model, so setVm only
 * stores it.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.equipment.EquipmentItemVm;

public class ItemClockAddBindingImpl extends ItemClockAddBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // tv_weekday takes slot 1 and slot 0 is the root, so mapBindings below needs 2 slots.
    sViewsWithIds.put(R.id.tv_weekday, 1);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ItemClockAddBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemClockAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2L marks a rebind pending; hasPendingBindings stays true until
        // executeBindings zeroes the word.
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
    // Variable id 13 is the only one handled; any other id makes this return false, and a value of
    // another type fails the cast.
    if (13 == variableId) {
      setVm((EquipmentItemVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable EquipmentItemVm Vm) {
    // Stores the value without touching the dirty flags or requesting a rebind, since
    // executeBindings reads nothing from it.
    this.mVm = Vm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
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
