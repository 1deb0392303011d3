/*
 * Connects an inflated device-settings layout to its binding fields. The static table gives each
 * view with an id a slot. The public constructor has the library fill a 70-slot array by walking
 * the view tree, and the private constructor hands those slots to the superclass and tags the
 * root. The single variable, vm, reaches setVm through setVariable, but nothing reads it, so
 * executeBindings only clears the dirty bits that invalidateAll sets. mDirtyFlags is read and
 * written only while synchronized on this, and hasPendingBindings reports true until the first
 * rebind has run.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldatro.haylou.R;

public class ActivityDeviceConcatenateBindingImpl extends ActivityDeviceConcatenateBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the ids take 1 to 69, one below the size 70 passed to mapBindings. Adding a
        // view needs a new put here, a larger size there, and the new slot passed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootScrollView, 1);
        sViewsWithIds.put(R.id.imgBox, 2);
        sViewsWithIds.put(R.id.tv_box, 3);
        sViewsWithIds.put(R.id.bv_box, 4);
        sViewsWithIds.put(R.id.imgLeftHeadset, 5);
        sViewsWithIds.put(R.id.tv_left, 6);
        sViewsWithIds.put(R.id.bv_left, 7);
        sViewsWithIds.put(R.id.imgRightHeadset, 8);
        sViewsWithIds.put(R.id.tv_right, 9);
        sViewsWithIds.put(R.id.bv_right, 10);
        sViewsWithIds.put(R.id.tvSetting, 11);
        sViewsWithIds.put(R.id.ll_universal, 12);
        sViewsWithIds.put(R.id.rlDeviceName, 13);
        sViewsWithIds.put(R.id.img_headset, 14);
        sViewsWithIds.put(R.id.tv_devicename_left, 15);
        sViewsWithIds.put(R.id.tvDeviceName, 16);
        sViewsWithIds.put(R.id.line_device_name, 17);
        sViewsWithIds.put(R.id.rlMap, 18);
        sViewsWithIds.put(R.id.img_find, 19);
        sViewsWithIds.put(R.id.tvLocation, 20);
        sViewsWithIds.put(R.id.line_location, 21);
        sViewsWithIds.put(R.id.layout_left_click, 22);
        sViewsWithIds.put(R.id.img_left_earbud, 23);
        sViewsWithIds.put(R.id.tv_click_left, 24);
        sViewsWithIds.put(R.id.tv_click_left_tip, 25);
        sViewsWithIds.put(R.id.tv_left_click, 26);
        sViewsWithIds.put(R.id.line_left_earbud, 27);
        sViewsWithIds.put(R.id.layout_right_click, 28);
        sViewsWithIds.put(R.id.img_right_earbud, 29);
        sViewsWithIds.put(R.id.tv_click_right, 30);
        sViewsWithIds.put(R.id.tv_click_right_tip, 31);
        sViewsWithIds.put(R.id.tv_right_click, 32);
        sViewsWithIds.put(R.id.line_right_earbud, 33);
        sViewsWithIds.put(R.id.rlHeadsetLeft, 34);
        sViewsWithIds.put(R.id.img_left_earbud2, 35);
        sViewsWithIds.put(R.id.tv_double_click_left, 36);
        sViewsWithIds.put(R.id.tv_double_click_left_tip, 37);
        sViewsWithIds.put(R.id.tv_double_left, 38);
        sViewsWithIds.put(R.id.line_left_double, 39);
        sViewsWithIds.put(R.id.rlHeadsetRight, 40);
        sViewsWithIds.put(R.id.img_right_earbud2, 41);
        sViewsWithIds.put(R.id.tv_double_click_right, 42);
        sViewsWithIds.put(R.id.tv_double_click_right_tip, 43);
        sViewsWithIds.put(R.id.tv_double_right, 44);
        sViewsWithIds.put(R.id.line_right_double, 45);
        sViewsWithIds.put(R.id.layout_reset_earphone, 46);
        sViewsWithIds.put(R.id.img_reset, 47);
        sViewsWithIds.put(R.id.tv_reset, 48);
        sViewsWithIds.put(R.id.tv_three_key, 49);
        sViewsWithIds.put(R.id.line_reset, 50);
        sViewsWithIds.put(R.id.rlInEarTest, 51);
        sViewsWithIds.put(R.id.img_in_ear_test, 52);
        sViewsWithIds.put(R.id.tv_in_ear_test, 53);
        sViewsWithIds.put(R.id.cb_in_ear_test, 54);
        sViewsWithIds.put(R.id.line_in_ear_test, 55);
        sViewsWithIds.put(R.id.rlLowLatency, 56);
        sViewsWithIds.put(R.id.img_LowLatency, 57);
        sViewsWithIds.put(R.id.tv_low_latency, 58);
        sViewsWithIds.put(R.id.cb_low_latency, 59);
        sViewsWithIds.put(R.id.layout_eq, 60);
        sViewsWithIds.put(R.id.tv_eq, 61);
        sViewsWithIds.put(R.id.mRecyclerView, 62);
        sViewsWithIds.put(R.id.layout_advanced, 63);
        sViewsWithIds.put(R.id.tv_advanced, 64);
        sViewsWithIds.put(R.id.radioGroup, 65);
        sViewsWithIds.put(R.id.cb_pt, 66);
        sViewsWithIds.put(R.id.cb_anc, 67);
        sViewsWithIds.put(R.id.cb_ot, 68);
        sViewsWithIds.put(R.id.cb_am, 69);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings scans root once and returns 70 slots: slot 0 holds the root and the others hold
     * the views whose ids are in sViewsWithIds. A view absent from the inflated tree leaves its
     * slot null.
     */
    public ActivityDeviceConcatenateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceConcatenateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by the number its id got in sViewsWithIds, e.g. bindings[4] is
        // bv_box and bindings[69] is cb_am. The argument order has to match the superclass
        // constructor's parameters. The 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.caldatro.haylou.view.BatteryView) bindings[4]
            , (com.caldatro.haylou.view.BatteryView) bindings[7]
            , (com.caldatro.haylou.view.BatteryView) bindings[10]
            , (android.widget.RadioButton) bindings[69]
            , (android.widget.RadioButton) bindings[67]
            , (android.widget.CheckBox) bindings[54]
            , (android.widget.CheckBox) bindings[59]
            , (android.widget.RadioButton) bindings[68]
            , (android.widget.RadioButton) bindings[66]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (android.widget.RadioGroup) bindings[65]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[49]
            );
        // Clears the marker tag that mapBindings used to find the root. setRootTag then stores
        // this binding on root so it can be looked up from the view later.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings due, so the binding reports pending work from
        // construction on.
        invalidateAll();
    }

    /**
     * Replaces any earlier value with bit 0x2. executeBindings does not look at which bits are
     * set, so any nonzero value just means a rebind is due, and requestRebind schedules it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings zeroes the flags; there are no nested
     * bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the library's variable id to the typed setter. The cast means a value that is not a
     * DeviceDetailVm throws ClassCastException. Any other id is refused with false so the caller
     * learns the variable is unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the "vm" variable
        if (13 == variableId) {
            setVm((com.caldatro.haylou.ui.device.vm.DeviceDetailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model in mVm. It sets no dirty bit and requests no rebind, so replacing vm
     * changes nothing on screen.
     */
    @Override
    public void setVm(@Nullable com.caldatro.haylou.ui.device.vm.DeviceDetailVm Vm) {
        this.mVm = Vm;
    }

    /**
     * No fields are registered (the constructor passes 0), so this never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no expressions to apply, so a rebind only resets the flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
