/*
 * Fills the 22 view fields of the login binding from a 23-slot array that mapBindings builds using
 * the id table, with the ScrollView root in slot 0. The private constructor reorders slots into
 * the parent's alphabetical parameter order, clears the root's tag, stores this binding on the
 * root and marks it dirty. With no variables or observed fields, executeBindings only clears the
 * flag.
 */
package com.caldatro.haylou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the parent's field order. For example, etEmail maps to slot
        // 1, and bindings[1] is the third argument because the parent lists btLogin and btPsd
        // first.
        sViewsWithIds.put(R.id.etEmail, 1);
        sViewsWithIds.put(R.id.etPsd, 2);
        sViewsWithIds.put(R.id.btLogin, 3);
        sViewsWithIds.put(R.id.tvPhone, 4);
        sViewsWithIds.put(R.id.tvPwd, 5);
        sViewsWithIds.put(R.id.btPsd, 6);
        sViewsWithIds.put(R.id.imgMailPhone, 7);
        sViewsWithIds.put(R.id.llAccountPhone, 8);
        sViewsWithIds.put(R.id.tvCountry, 9);
        sViewsWithIds.put(R.id.etPhone, 10);
        sViewsWithIds.put(R.id.tvLoginTip, 11);
        sViewsWithIds.put(R.id.imgWeChatLogin, 12);
        sViewsWithIds.put(R.id.imgQQLogin, 13);
        sViewsWithIds.put(R.id.imgFbLogin, 14);
        sViewsWithIds.put(R.id.tvForgetPs, 15);
        sViewsWithIds.put(R.id.imgMoreLogin, 16);
        sViewsWithIds.put(R.id.imgTwitterLogin, 17);
        sViewsWithIds.put(R.id.imgGoogleLogin, 18);
        sViewsWithIds.put(R.id.tvProtocol, 19);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 20);
        // The snake_case ids facebook_tv and twitter_tv map to slots 21 and 22. Those slots fill
        // the camelCase fields facebookTv and twitterTv.
        sViewsWithIds.put(R.id.facebook_tv, 21);
        sViewsWithIds.put(R.id.twitter_tv, 22);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 23 is one root slot plus 22 ids, so the largest index, 22, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count. The order must match the parent constructor. For
        // example, its second parameter, btPsd, receives bindings[6], the slot for R.id.btPsd.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 flags a pending rebind, and requestRebind schedules executeBindings to
                // reset it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and value, stores nothing, and returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
