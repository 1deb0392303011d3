/*
 * Concrete binding for activity_heart_statistics that maps 31 slots: views with ids, two container
 * views, and three bindings of included layouts. It holds no variables of its own; its work is to
 * pass the lifecycle owner, invalidation, pending checks and execution on to the included bindings
 * middle, mboundView11 and layoutKnowledge. It also flags itself dirty when middle or
 * layoutKnowledge reports a change on field 0. All reads and writes of its dirty flags run under
 * the instance lock.
 */
package com.caldatro.haylou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class ActivityHeartStatisticsBindingImpl extends ActivityHeartStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 slots: 0 is the root, 1 and 2 are containers, 3 to 5 are included bindings, and 6 to
        // 30 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The container in slot 1 holds two included layouts whose bindings land in slots 3 and 4.
        sIncludes.setIncludes(1, 
            new String[] {"include_heart_rate_middle_detail", "layout_detail_warn"},
            new int[] {3, 4},
            new int[] {R.layout.include_heart_rate_middle_detail, R.layout.layout_detail_warn});
        // The container in slot 2 holds one included layout, bound into slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"layout_little_knowledge"},
            new int[] {5},
            new int[] {R.layout.layout_little_knowledge});
        // Ids map to slots 6 to 30, after the slots taken by the root, containers and includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.data_tab_view, 6);
        sViewsWithIds.put(R.id.tvRest, 7);
        sViewsWithIds.put(R.id.tvRestRange, 8);
        sViewsWithIds.put(R.id.tv_percent_rest, 9);
        sViewsWithIds.put(R.id.bar_rest, 10);
        sViewsWithIds.put(R.id.tv_heartrate_state_preesure, 11);
        sViewsWithIds.put(R.id.tvPressureRange, 12);
        sViewsWithIds.put(R.id.tv_percent_preesure, 13);
        sViewsWithIds.put(R.id.bar_preesure, 14);
        sViewsWithIds.put(R.id.tv_heartrate_state_fatburning, 15);
        sViewsWithIds.put(R.id.tvFatburningRange, 16);
        sViewsWithIds.put(R.id.tv_percent_fatburning, 17);
        sViewsWithIds.put(R.id.bar_fatburning, 18);
        sViewsWithIds.put(R.id.heart_status, 19);
        sViewsWithIds.put(R.id.tvHeartRange, 20);
        sViewsWithIds.put(R.id.tv_percent_lung, 21);
        sViewsWithIds.put(R.id.bar_lung, 22);
        sViewsWithIds.put(R.id.tv_heartrate_state_anerobic_, 23);
        sViewsWithIds.put(R.id.tvAnerobicRange, 24);
        sViewsWithIds.put(R.id.tv_percent_anerobic, 25);
        sViewsWithIds.put(R.id.bar_anerobic, 26);
        sViewsWithIds.put(R.id.tv_heartrate_state_limit, 27);
        sViewsWithIds.put(R.id.tvLimitRange, 28);
        sViewsWithIds.put(R.id.tv_percent_limit, 29);
        sViewsWithIds.put(R.id.bar_limit, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.caldatro.haylou.databinding.LayoutDetailWarnBinding mboundView11;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityHeartStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 31-entry array from sIncludes and sViewsWithIds before the private
        // constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityHeartStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: id 0 is middle and id 1 is layoutKnowledge, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[10]
            , (com.caldatro.haylou.view.DataTabView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (com.caldatro.haylou.databinding.LayoutLittleKnowledgeBinding) bindings[5]
            , (com.caldatro.haylou.databinding.IncludeHeartRateMiddleDetailBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Registers each included binding as contained by this one, tying its rebinds to this
        // parent.
        setContainedBinding(this.layoutKnowledge);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.caldatro.haylou.databinding.LayoutDetailWarnBinding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.middle);
        // Clears the root's tag and then sets the root tag, so the view maps back to this binding.
        this.scrollview.setTag(null);
        setRootTag(root);
        // Starts with everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, above 0x1 for a change in middle and 0x2 for a
                // change in layoutKnowledge.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated before requestRebind, so one pass refreshes all
        // three.
        middle.invalidateAll();
        mboundView11.invalidateAll();
        layoutKnowledge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any included binding has pending work; the checks stop at the
        // first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (middle.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (layoutKnowledge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything, and reports true every time.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner so all of them observe on one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        middle.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        layoutKnowledge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which observed binding changed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMiddle((com.caldatro.haylou.databinding.IncludeHeartRateMiddleDetailBinding) object, fieldId);
            case 1 :
                return onChangeLayoutKnowledge((com.caldatro.haylou.databinding.LayoutLittleKnowledgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMiddle(com.caldatro.haylou.databinding.IncludeHeartRateMiddleDetailBinding Middle, int fieldId) {
        // Only fieldId 0 counts: it sets bit 0x1 and returns true, and other field ids leave the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutKnowledge(com.caldatro.haylou.databinding.LayoutLittleKnowledgeBinding LayoutKnowledge, int fieldId) {
        // Same rule as onChangeMiddle, but for layoutKnowledge, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without reading which bits were set, then each included
            // binding runs its own pending work.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's bindings only when it has pending ones.
        executeBindingsOn(middle);
        executeBindingsOn(mboundView11);
        executeBindingsOn(layoutKnowledge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
