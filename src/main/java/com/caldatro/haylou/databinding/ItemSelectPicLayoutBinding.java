/*
 * Declares typed, final references to the three views of the picture-select row, plus the static
 * entry points that return a binding for R.layout.item_select_pic_layout. Each overload without a
 * component fills in DataBindingUtil's default component and forwards to the overload that takes
 * one. That overload hands the layout id to ViewDataBinding.inflateInternal, or to the library's
 * bind for a view that is already inflated. The constructor only stores the views it receives, so
 * the subclass decides which inflated view goes into which field.
 */
package com.caldatro.haylou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;

@SuppressWarnings("unchecked")
public abstract class ItemSelectPicLayoutBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected ItemSelectPicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivOpe
        , com.caldatro.haylou.view.SquareImage ivSelectPic
        , android.widget.TextView tvTip
    ) {
        // _localFieldCount goes straight to the parent and sets how many observable fields the
        // binding can watch; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOpe = ivOpe;
        this.ivSelectPic = ivSelectPic;
        this.tvTip = tvTip;
    }
    public final android.widget.ImageView ivOpe;
    public final com.caldatro.haylou.view.SquareImage ivSelectPic;
    public final android.widget.TextView tvTip;
    @NonNull
    public static ItemSelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSelectPicLayoutBinding>inflateInternal(inflater, R.layout.item_select_pic_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemSelectPicLayoutBinding>inflateInternal(inflater, R.layout.item_select_pic_layout, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ItemSelectPicLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSelectPicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectPicLayoutBinding)bind(component, view, R.layout.item_select_pic_layout);
    }
}
