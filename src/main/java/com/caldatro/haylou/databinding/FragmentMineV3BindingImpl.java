/*
 * Connects a MineViewModel_V3 to the nickname text, the unit text and the ear-switch checkbox of
 * fragment_mine_v3. setMineVm stores the model and sets its dirty bit. executeBindings then reads
 * the model's three MutableLiveData fields, registers each one as observed local field 0, 1 or 2,
 * and copies their values into the views. When one of those LiveData values later changes,
 * onFieldChange maps its local field id to a dirty bit, so the next pass refreshes only the view
 * that depends on it. All dirty bits live in one long guarded by synchronized(this).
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

public class FragmentMineV3BindingImpl extends FragmentMineV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_ear_switcher, 1);
        sViewsWithIds.put(R.id.cl_userInfo, 2);
        sViewsWithIds.put(R.id.ivHeadIcon, 3);
        sViewsWithIds.put(R.id.tv_nick_name, 4);
        sViewsWithIds.put(R.id.ll_account_safe, 5);
        sViewsWithIds.put(R.id.ll_help, 6);
        sViewsWithIds.put(R.id.ll_sport_tip, 7);
        sViewsWithIds.put(R.id.ll_app_run_tip, 8);
        sViewsWithIds.put(R.id.ll_feedback, 9);
        sViewsWithIds.put(R.id.ll_setting, 10);
        sViewsWithIds.put(R.id.tv_unit, 11);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMineV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root at 0 plus the eleven ids at 1 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMineV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one for each observed LiveData: 0 is the nickname, 1 the unit and 2 the
        // ear switch. The casts take slots in the superclass's parameter order, not the id-table
        // order; for example llAppRunTip is slot 8 but the fifth view argument.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which appears in each of the masks 0x19, 0x1a and 0x1c, so a
                // full invalidation refreshes all three views.
                mDirtyFlags = 0x10L;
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
        // 6 is the BR id for mineVm, the same value given to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (6 == variableId) {
            setMineVm((com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMineVm(@Nullable com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3 MineVm) {
        this.mMineVm = MineVm;
        synchronized(this) {
            // Flag 3 (0x8) is in all three masks, so a new model rereads and re-registers every
            // LiveData and rewrites every view.
            mDirtyFlags |= 0x8L;
        }
        // Tells callbacks registered on this binding that mineVm changed; the flag is already set,
        // so the rebind requested next will see it.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings; an
        // unknown index returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeMineVmMUserNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMineVmMUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMineVmMEarSwitcher((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineVmMUserNickName(androidx.lifecycle.MutableLiveData<java.lang.String> MineVmMUserNickName, int fieldId) {
        // LiveData changes arrive with BR._all as fieldId; flag 0 then reruns only the nickname
        // branch, through mask 0x19.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineVmMUnit(androidx.lifecycle.MutableLiveData<java.lang.String> MineVmMUnit, int fieldId) {
        // Flag 1 reruns only the unit branch, through mask 0x1a.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineVmMEarSwitcher(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MineVmMEarSwitcher, int fieldId) {
        // Flag 2 reruns only the checkbox branch, through mask 0x1c.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a flag set by another thread
        // during this pass is kept for the next pass instead of lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means every branch below works on the same model, even if
        // setMineVm runs during the pass.
        com.caldatro.haylou.ui.main.mine.viewmodel.MineViewModel_V3 mineVm = mMineVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> mineVmMUserNickName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mineVmMUnit = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> mineVmMEarSwitcher = null;
        java.lang.String mineVmMUserNickNameGetValue = null;
        java.lang.String mineVmMUnitGetValue = null;
        boolean mineVmMEarSwitcherGetValue = false;

        // Example: with only flag 0 set, 0x1 & 0x19 is 0x1, so this branch runs; 0x1 & 0x1a and
        // 0x1 & 0x1c are 0, so the other branches are skipped.
        if ((dirtyFlags & 0x19L) != 0) {
                if (mineVm != null) {
                    // read mineVm.mUserNickName
                    mineVmMUserNickName = mineVm.mUserNickName;
                }
                // This runs even when the model or field is null, so any observer left on slot 0
                // from an older LiveData is replaced or dropped.
                updateLiveDataRegistration(0, mineVmMUserNickName);
                if (mineVmMUserNickName != null) {
                    mineVmMUserNickNameGetValue = mineVmMUserNickName.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (mineVm != null) {
                    // read mineVm.mUnit
                    mineVmMUnit = mineVm.mUnit;
                }
                updateLiveDataRegistration(1, mineVmMUnit);
                if (mineVmMUnit != null) {
                    mineVmMUnitGetValue = mineVmMUnit.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (mineVm != null) {
                    // read mineVm.mEarSwitcher
                    mineVmMEarSwitcher = mineVm.mEarSwitcher;
                }
                updateLiveDataRegistration(2, mineVmMEarSwitcher);
                if (mineVmMEarSwitcher != null) {
                    // safeUnbox turns a null Boolean into false, so a missing value leaves the box
                    // unchecked.
                    mineVmMEarSwitcherGetValue = ViewDataBinding.safeUnbox(mineVmMEarSwitcher.getValue());
                }
        }
        // Same mask as the read above, so the view is written only when its value was recomputed;
        // a null model or value sets null text.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, mineVmMUserNickNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, mineVmMUnitGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // An unset model leaves mineVmMEarSwitcherGetValue at false, so the box is unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbEarSwitcher, mineVmMEarSwitcherGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineVm.mUserNickName
        flag 1 (0x2L): mineVm.mUnit
        flag 2 (0x4L): mineVm.mEarSwitcher
        flag 3 (0x8L): mineVm
        flag 4 (0x10L): null
    flag mapping end*/
}
