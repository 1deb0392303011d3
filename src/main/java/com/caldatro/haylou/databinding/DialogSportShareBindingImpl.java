/*
 * Concrete binding for dialog_sport_share that locates its views once and passes rebinding work on
 * to the included share-platform binding. Two static tables tell mapBindings where each view lands
 * in a 12-slot array: slot 0 is the root, slot 1 the include, and slots 2 to 11 the views with
 * ids. The private constructor casts those slots into the parent's fields, links the include as a
 * contained binding and calls invalidateAll so the first pass runs. executeBindings sets no views
 * of its own; it clears the dirty flags and then runs the include's pending bindings.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class DialogSportShareBindingImpl extends DialogSportShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 12 matches the slot count given to mapBindings. setIncludes on index 0 says the
        // include sits directly inside the root view, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_layout_share_platform"},
            new int[] {1},
            new int[] {R.layout.include_layout_share_platform});
        // Maps each view id to its slot. For example, R.id.iv_share maps to 11, which the
        // constructor reads as bindings[11] for ivShare.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.layout_share_module, 3);
        sViewsWithIds.put(R.id.layout_logo, 4);
        sViewsWithIds.put(R.id.iv_app_logo, 5);
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.layout_user_info, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_nickname, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
    }
    /**
     * Root RelativeLayout taken from slot 0. It has no entry in sViewsWithIds, so it gets no
     * public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogSportShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array. Its count of 12 must agree with the
        // table sizes above, or slots would be missed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogSportShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 is the include, which is why
        // onFieldChange handles only localFieldId 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[10]
            , (com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.caldatro.haylou.view.CircleImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.caldatro.haylou.view.LockableNestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Links the include to this binding, so rebinds requested by the include are handled
        // through this one.
        setContainedBinding(this.includeLayoutSharePlatform);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried from inflation. setRootTag then stores this binding on
        // the root, so bind() can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2L), the flag the mapping below gives to the layout itself.
                // Bit 0, for the include, is set by onChangeIncludeLayoutSharePlatform.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately. Without this,
        // its views would skip the coming pass.
        includeLayoutSharePlatform.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too, so callers waiting on this
        // binding also wait for the include.
        if (includeLayoutSharePlatform.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down explicitly, because the include holds its own owner reference.
        includeLayoutSharePlatform.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the include, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutSharePlatform((com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutSharePlatform(com.caldatro.haylou.databinding.IncludeLayoutSharePlatformBinding IncludeLayoutSharePlatform, int fieldId) {
        switch (fieldId) {
            // A change reported with fieldId 0 ORs in bit 0 (0x1L) and leaves bit 1 as it was.
            // Returning true tells the base class the change matters.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the include runs. A change that arrives
            // during the pass then sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inline, within this binding's pass.
        executeBindingsOn(includeLayoutSharePlatform);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutSharePlatform
        flag 1 (0x2L): null
    flag mapping end*/
}
