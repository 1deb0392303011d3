/*
 * Binds a layout with 27 id-mapped views and two included sub-layouts, whose own bindings become
 * fields of this one. The constructor walks the root into a 31-slot array, casts each slot into a
 * superclass field and registers both include bindings as children. Those children are observed as
 * local fields 0 and 1, and a whole-object change on either sets its own dirty bit.
 * executeBindings clears every bit and then runs any pending work in both children, while
 * invalidateAll, hasPendingBindings and setLifecycleOwner pass through to both children as well.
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

public class ActivitySleepDetailBindingImpl extends ActivitySleepDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, the 27 id entries below fill their slots, the two includes sit at 6
        // and 8, and the tagged view at 30 is their parent. The include table is keyed by that
        // slot 30, and its three arrays pair each include name with its slot and layout id, in the
        // same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // the page scrolls: its views, includes among them, sit in the scroll view's LinearLayout (tag binding_30)
        sIncludes.setIncludes(30, 
            new String[] {"layout_little_knowledge", "layout_detail_warn"},
            new int[] {6, 8},
            new int[] {R.layout.layout_little_knowledge, R.layout.layout_detail_warn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circularSleepViewDeep, 1);
        sViewsWithIds.put(R.id.circularSleepViewLight, 2);
        sViewsWithIds.put(R.id.circularSleepViewawake, 3);
        sViewsWithIds.put(R.id.circularSleepViewawakeTimes, 4);
        sViewsWithIds.put(R.id.data_tab_view, 5);
        // Slot 6 is skipped here, and slot 8 below, because those slots hold include bindings
        // rather than views.
        sViewsWithIds.put(R.id.layoutNotDay, 7);
        sViewsWithIds.put(R.id.llAwakeTime, 9);
        sViewsWithIds.put(R.id.llDeepTime, 10);
        sViewsWithIds.put(R.id.llLightTime, 11);
        sViewsWithIds.put(R.id.tvAwakeHour, 12);
        sViewsWithIds.put(R.id.tvAwakeMin, 13);
        sViewsWithIds.put(R.id.tvAwakeTimesTitle, 14);
        sViewsWithIds.put(R.id.tvDeepDurTitle, 15);
        sViewsWithIds.put(R.id.tvDeepHour, 16);
        sViewsWithIds.put(R.id.tvDeepMin, 17);
        sViewsWithIds.put(R.id.tvDeepPercent, 18);
        sViewsWithIds.put(R.id.tvLightDurTitle, 19);
        sViewsWithIds.put(R.id.tvLightHour, 20);
        sViewsWithIds.put(R.id.tvLightMin, 21);
        sViewsWithIds.put(R.id.tvLightPercent, 22);
        sViewsWithIds.put(R.id.tvSleepDur, 23);
        sViewsWithIds.put(R.id.tvSleepHour, 24);
        sViewsWithIds.put(R.id.tvSleepMin, 25);
        sViewsWithIds.put(R.id.tvawakeDurTitle, 26);
        sViewsWithIds.put(R.id.tvawakePercent, 27);
        sViewsWithIds.put(R.id.tvawakeTimes, 28);
        sViewsWithIds.put(R.id.tvawakeTimesPercent, 29);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySleepDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots are needed: 27 ids, 2 includes, the root at 0 and the tagged parent at 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySleepDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. The two include bindings are watched as fields 0 and 1,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (com.caldatro.haylou.view.curve.CircularSleepView) bindings[1]
            , (com.caldatro.haylou.view.curve.CircularSleepView) bindings[2]
            , (com.caldatro.haylou.view.curve.CircularSleepView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.caldatro.haylou.view.DataTabView) bindings[5]
            , (com.caldatro.haylou.databinding.LayoutLittleKnowledgeBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.caldatro.haylou.databinding.LayoutDetailWarnBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.caldatro.haylou.view.MyTextView) bindings[12]
            , (com.caldatro.haylou.view.MyTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.caldatro.haylou.view.text.AutoScaleTextView) bindings[15]
            , (com.caldatro.haylou.view.MyTextView) bindings[16]
            , (com.caldatro.haylou.view.MyTextView) bindings[17]
            , (com.caldatro.haylou.view.MyTextView) bindings[18]
            , (com.caldatro.haylou.view.text.AutoScaleTextView) bindings[19]
            , (com.caldatro.haylou.view.MyTextView) bindings[20]
            , (com.caldatro.haylou.view.MyTextView) bindings[21]
            , (com.caldatro.haylou.view.MyTextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.caldatro.haylou.view.MyTextView) bindings[24]
            , (com.caldatro.haylou.view.MyTextView) bindings[25]
            , (com.caldatro.haylou.view.text.AutoScaleTextView) bindings[26]
            , (com.caldatro.haylou.view.MyTextView) bindings[27]
            , (com.caldatro.haylou.view.MyTextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        // Making this binding the parent of each include means a rebind requested by either
        // include is forwarded here, and both are then run together through executeBindings.
        setContainedBinding(this.layoutKnowledge);
        setContainedBinding(this.layoutWarn);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[30]).setTag(null);
        setRootTag(root);
        // This must come after the fields are assigned, because invalidateAll dereferences
        // layoutKnowledge and layoutWarn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, while 0x1 and 0x2 are set by the two include
                // callbacks below. A full refresh followed by a knowledge change therefore leaves
                // 0x5.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the children too means the next pass refreshes their content, not only this
        // layout's.
        layoutKnowledge.invalidateAll();
        layoutWarn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while either include has unfinished work, even when its
        // own flags are 0.
        if (layoutKnowledge.hasPendingBindings()) {
            return true;
        }
        if (layoutWarn.hasPendingBindings()) {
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
        // Forwarding the owner ties LiveData observation in both includes to the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutKnowledge.setLifecycleOwner(lifecycleOwner);
        layoutWarn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order of the include fields: 0 is layoutKnowledge and 1 is
        // layoutWarn. Any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutKnowledge((com.caldatro.haylou.databinding.LayoutLittleKnowledgeBinding) object, fieldId);
            case 1 :
                return onChangeLayoutWarn((com.caldatro.haylou.databinding.LayoutDetailWarnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutKnowledge(com.caldatro.haylou.databinding.LayoutLittleKnowledgeBinding LayoutKnowledge, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. Any other field id
        // returns false, so it does not lead to a rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutWarn(com.caldatro.haylou.databinding.LayoutDetailWarnBinding LayoutWarn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 records the warn include's change, kept separate from 0x1 for the
                    // knowledge include.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change flagged while
            // they execute leaves a nonzero value for the next pass.
            mDirtyFlags = 0;
        }
        // The knowledge include runs before the warn include, and neither call reads this
        // binding's flags.
        executeBindingsOn(layoutKnowledge);
        executeBindingsOn(layoutWarn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
