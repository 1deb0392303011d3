/*
 * Wires a scrolling test screen's views into one binding object and keeps it in step with a single
 * included layout. The static tables tell mapBindings where each view lands in a 77-slot array,
 * and the constructor hands those slots to the parent class and registers the included binding as
 * a child. Dirty state is one long guarded by this object's monitor. invalidateAll and the
 * field-change callbacks set bits in it, hasPendingBindings reads them, and executeBindings clears
 * them before running the included binding's own pending work. The screen binds no variables or
 * expressions of its own. Bit 0 tracks layoutTest changes and bit 1 a full invalidate, and the
 * long starts with every bit set until invalidateAll narrows it.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtcitivyTestEventBindingImpl extends AtcitivyTestEventBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 77 slots: slot 0 is the root scroll view, slot 1 the constraint layout,
        // slot 2 the included layout, and slots 3 to 76 the views listed in the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(77);
        // Inside the view at slot 1, the layout_test_io include is placed in slot 2 as its own
        // binding object rather than as a plain view, which is why the constructor casts that slot
        // to LayoutTestIoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_test_io"},
            new int[] {2},
            new int[] {com.caldatro.haylou.R.layout.layout_test_io});
        // Maps each resource id to the slot the constructor reads; mapBindings uses it to place
        // views found by id, so a view whose id is absent here is not placed in any slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, bt_bind lands in slot 3, which the constructor passes as the first Button
        // argument to the parent.
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_bind, 3);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_device_info, 4);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_big_data, 5);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sync_phone, 6);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sync_switcher, 7);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_heart_duration, 8);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_sit_duration, 9);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_drink_duration, 10);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_alarm, 11);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_no_dis, 12);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_country_info, 13);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_watch_ui, 14);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_sport_target, 15);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_time_format, 16);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_metric, 17);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_screen_light, 18);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_hr_warning, 19);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_heart_data, 20);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_notify, 21);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sync_health_Data, 22);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_batter_value, 23);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_update, 24);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_take_picture, 25);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_find_device, 26);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sync_weather_info, 27);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_rest, 28);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sport, 29);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_music_control, 30);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sync_mtu, 31);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_bin, 32);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_old_bin, 33);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_zk, 34);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_big_test_data, 35);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_stop_big_test_data, 36);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_contact, 37);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_real_step, 38);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_test_online_plate, 39);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_res, 40);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_font, 41);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_params, 42);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sendAck, 43);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_testss, 44);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_query_distrub, 45);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_create_test_data, 46);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_group_cmd, 47);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_multi_notify, 48);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_nfc_cmd, 49);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_cancel_cmd, 50);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_gps_file, 51);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_gps_fw, 52);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_read_config, 53);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_hr_warning1, 54);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_send_spo2_warning, 55);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_watch_logo, 56);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_copy_card, 57);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_set_device_sn, 58);
        // line1 and the three text views share this table with the buttons; their slots (59, 60,
        // 65 and 73) are cast to View and TextView instead of Button in the constructor.
        sViewsWithIds.put(com.caldatro.haylou.R.id.line1, 59);
        sViewsWithIds.put(com.caldatro.haylou.R.id.textView1, 60);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sport_start, 61);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sport_stop, 62);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sport_pause, 63);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_sport_continue, 64);
        sViewsWithIds.put(com.caldatro.haylou.R.id.textView2, 65);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_history_step_data, 66);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_history_sleep_data, 67);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_history_heart_data, 68);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_history_spo2_data, 69);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_history_sport_data, 70);
        sViewsWithIds.put(com.caldatro.haylou.R.id.bt_get_history_active_duration, 71);
        sViewsWithIds.put(com.caldatro.haylou.R.id.btn_gps_history_data, 72);
        sViewsWithIds.put(com.caldatro.haylou.R.id.textView47, 73);
        sViewsWithIds.put(com.caldatro.haylou.R.id.btn_gps_state, 74);
        sViewsWithIds.put(com.caldatro.haylou.R.id.btn_del_gps_data, 75);
        sViewsWithIds.put(com.caldatro.haylou.R.id.btn_start_agps, 76);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Holds slot 1, the container of the include; like the root scroll view above, it has no entry
     * in the id table and is reached only through its fixed slot.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks root once and fills a 77-element array according to sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array.
     */
    public AtcitivyTestEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private AtcitivyTestEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used for layoutTest as local field 0. The
        // arguments follow the parent constructor's parameter order, not slot order: the second
        // argument is slot 50 (bt_cancel_cmd) and the third is slot 57 (bt_copy_card).
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[71]
            , (android.widget.Button) bindings[68]
            , (android.widget.Button) bindings[67]
            , (android.widget.Button) bindings[69]
            , (android.widget.Button) bindings[70]
            , (android.widget.Button) bindings[66]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[64]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[61]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[75]
            , (android.widget.Button) bindings[72]
            , (android.widget.Button) bindings[74]
            , (android.widget.Button) bindings[76]
            , (com.caldatro.haylou.databinding.LayoutTestIoBinding) bindings[2]
            , (android.view.View) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[73]
            );
        // Registers the included binding as a child of this one, so later binding passes and
        // lifecycle changes can reach it.
        setContainedBinding(this.layoutTest);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Once each container view is stored, its tag is reset to null so the tag no longer
        // carries binding data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on root so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and asks for the first rebind; this must come after the fields
        // are assigned, because invalidateAll reaches into layoutTest.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 1 (0x2), the full-invalidate bit, leaving bit 0 for change reports from
        // layoutTest. Writing under the lock keeps this consistent with the read in
        // hasPendingBindings and the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh covers the included layout before
        // requestRebind schedules executeBindings.
        layoutTest.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any bit of its own is set, for example 0x1 after a change from
        // layoutTest or 0x2 after invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Otherwise the answer comes from the included binding, which is checked outside the lock.
        if (layoutTest.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is reported as accepted and the value is
        // ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the included binding observes with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutTest.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included layoutTest binding, the only observed field; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTest((com.caldatro.haylou.databinding.LayoutTestIoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTest(com.caldatro.haylou.databinding.LayoutTestIoBinding LayoutTest, int fieldId) {
        // Only field id 0 marks this binding dirty, by setting bit 0x1; any other field id returns
        // false and leaves the bits untouched.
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
        // The bits are cleared first, under the lock, so a change that arrives while the child
        // binding runs sets a fresh bit instead of being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This screen has no expressions of its own, so the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(layoutTest);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTest
        flag 1 (0x2L): null
    flag mapping end*/
}
