/*
 * Concrete binding for the card-manager item: maps the layout's views into slots, hands them to
 * the parent constructor and tracks pending work in a dirty-flag word. No view attribute is
 * written from data, so executeBindings only clears the flags. basicData is stored for
 * getBasicData without scheduling a rebind.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.ui.main.mine.bean.MyBasicData;

public class ItemCardmanagerLayoutBindingImpl extends ItemCardmanagerLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root and slots 1 to 6
    // hold the listed views, which is why mapBindings below is asked for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView7, 1);
    sViewsWithIds.put(R.id.tv_finish, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.textView29, 4);
    sViewsWithIds.put(R.id.recyclerView_del, 5);
    sViewsWithIds.put(R.id.recyclerview_add, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemCardmanagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemCardmanagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order must match the table above: slot 5 becomes recyclerViewDel, 6
    // recyclerviewAdd, 4 textView29, 1 textView7, 3 tvCancel and 2 tvFinish.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared first, then setRootTag stores this binding on the root so later
    // bind calls on that view find this instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flags. Any nonzero value makes hasPendingBindings report
        // true until executeBindings resets the word to 0, and the field's all-ones starting value
        // does the same before this runs.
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
    // Only variable id 2 is accepted and any other id returns false, so callers can tell the
    // variable is not part of this layout. A value of the wrong type fails the cast.
    if (2 == variableId) {
      setBasicData((MyBasicData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value without touching the dirty flags or requesting a rebind, since
   * executeBindings reads nothing from it.
   */
  public void setBasicData(@Nullable MyBasicData BasicData) {
    this.mBasicData = BasicData;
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
