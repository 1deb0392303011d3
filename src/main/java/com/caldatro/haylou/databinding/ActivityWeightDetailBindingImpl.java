package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

/**
 * Keeps clMsgTip and tvWeightMsgCount in step with the unread-message count from vm. All other
 * views are only located, never written.
 */
public class ActivityWeightDetailBindingImpl extends ActivityWeightDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the array built by mapBindings. Slots 0–2 (root, tvWeightMsgCount,
    // clMsgTip) are found by their binding tags instead, so they are not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.head_left, 3);
    sViewsWithIds.put(R.id.head_right, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.ic_message, 6);
    sViewsWithIds.put(R.id.tv_weight_msg, 7);
    sViewsWithIds.put(R.id.iv_del_msg_tip, 8);
    sViewsWithIds.put(R.id.cl_user, 9);
    sViewsWithIds.put(R.id.iv_user_avatar, 10);
    sViewsWithIds.put(R.id.tv_user_nike, 11);
    sViewsWithIds.put(R.id.iv_more_user, 12);
    sViewsWithIds.put(R.id.line, 13);
    sViewsWithIds.put(R.id.cl_weight_info, 14);
    sViewsWithIds.put(R.id.tv_my_fat_weight, 15);
    sViewsWithIds.put(R.id.iv_next1, 16);
    sViewsWithIds.put(R.id.tv_my_fat_rate, 17);
    sViewsWithIds.put(R.id.tv_my_fat_rate_value, 18);
    sViewsWithIds.put(R.id.tv_body_score, 19);
    sViewsWithIds.put(R.id.tv_body_score_value, 20);
    sViewsWithIds.put(R.id.weightView, 21);
    sViewsWithIds.put(R.id.fl_weight_history, 22);
    sViewsWithIds.put(R.id.fl_bmi_history, 23);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public ActivityWeightDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is the array size. It must be larger than every slot index used here, and the highest is
    // 23.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityWeightDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is a single observed source: local field 0, vm.getUnReadMsgLiveData(). The casts are
    // in the superclass parameter order, so slot numbers jump around.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[23]
        , (android.widget.FrameLayout) bindings[22]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (android.view.View) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.caldatro.haylou.view.curve.CircularWeightView) bindings[21]
        );
    // Clears the tags mapBindings used to find these views, so they don't stay on the views.
    this.clMsgTip.setTag(null);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.tvWeightMsgCount.setTag(null);
    setRootTag(root);
    // Forces the first executeBindings to write all three view values, even while vm is still
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 means a full rebind. It is assigned rather than OR-ed because every expression is
        // redone anyway.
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
    // 13 is the id of the vm variable. Any other id returns false, telling the caller that this
    // layout has no such variable.
    if (13 == variableId) {
      setVm((com.caldatro.haylou.ui.main.home.vm.WeightDetailVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.caldatro.haylou.ui.main.home.vm.WeightDetailVm Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Sets the vm bit so the next pass fetches the LiveData again and moves the observer to
        // it.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Only local field 0, the unread-count LiveData, is observed. Its fieldId 0 means the
        // value as a whole changed.
        case 0 :
            return onChangeVmUnReadMsgLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmUnReadMsgLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmUnReadMsgLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock. A change that arrives during this pass then
    // sets fresh bits and gets its own rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Integer> vmUnReadMsgLiveData = null;
    com.caldatro.haylou.ui.main.home.vm.WeightDetailVm vm = mVm;
    java.lang.String stringValueOfVmUnReadMs = null;
    java.lang.Integer vmUnReadMsgLiveDataGetValue = null;
    int vmUnReadMsgGone = 0;
    int vmUnReadMsgVisible = 0;
    int vmUnReadMs = 0;

    // 0x7 covers a LiveData change, a vm change or a full rebind. Each of these affects all three
    // view writes.
    if ((dirtyFlags & 0x7L) != 0) {



            // read vm != null
        boolean vmJavaLangObjectNull = false;
        // read vm
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // read vm.getUnReadMsgLiveData()
            vmUnReadMsgLiveData = vm.getUnReadMsgLiveData();
        }

        // This also runs with null, so replacing or clearing vm stops observing the previous
        // LiveData.
        updateLiveDataRegistration(0, vmUnReadMsgLiveData);


        if (vmUnReadMsgLiveData != null) {


            // read vm.getUnReadMsgLiveData().getValue()
            vmUnReadMsgLiveDataGetValue = vmUnReadMsgLiveData.getValue();
        }


        // read safeUnbox(vm.getUnReadMsgLiveData().getValue())
        vmUnReadMs = androidx.databinding.ViewDataBinding.safeUnbox(vmUnReadMsgLiveDataGetValue);
        // read String.valueOf(safeUnbox(vm.getUnReadMsgLiveData().getValue()))
        stringValueOfVmUnReadMs = java.lang.String.valueOf(vmUnReadMs);
        // read safeUnbox(vm.getUnReadMsgLiveData().getValue()) == 0
        boolean vmUnReadMsgEqualsZero = (vmUnReadMs) == (0);
        if((dirtyFlags & 0x7L) != 0) {
            if(vmUnReadMsgEqualsZero) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


        // read safeUnbox(vm.getUnReadMsgLiveData().getValue()) == 0 ? View.GONE : View.VISIBLE
        vmUnReadMsgGone = ((vmUnReadMsgEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read safeUnbox(vm.getUnReadMsgLiveData().getValue()) == 0 ? View.INVISIBLE : View.VISIBLE
        vmUnReadMsgVisible = ((vmUnReadMsgEqualsZero) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.clMsgTip.setVisibility(vmUnReadMsgGone);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeightMsgCount, stringValueOfVmUnReadMs);
        this.tvWeightMsgCount.setVisibility(vmUnReadMsgVisible);
    }
  }
  // 0x1: vm.unReadMsgLiveData, 0x2: vm, 0x4: full rebind;
  // 0x8-0x40 record which branch of the unread-count check was taken
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
