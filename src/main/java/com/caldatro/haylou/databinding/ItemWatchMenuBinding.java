/*
 * Declares typed, final references to the icon, status image and name text of one watch menu row,
 * plus the static entry points that return a binding for R.layout.item_watch_menu. The overloads
 * that take no component use DataBindingUtil's default component and forward to the overloads that
 * take one. Those call ViewDataBinding.inflateInternal with this layout id, or the library's bind
 * for an existing view. The constructor only stores the three views it is given, and the subclass
 * chooses which inflated view fills each field.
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
public abstract class ItemWatchMenuBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    protected ItemWatchMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivMenuStatus
        , android.widget.ImageView ivWatchMenuIcon
        , android.widget.TextView tvWatchMenuName
    ) {
        // The parent must be set up before the fields are assigned; the subclass passes 0
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenuStatus = ivMenuStatus;
        this.ivWatchMenuIcon = ivWatchMenuIcon;
        this.tvWatchMenuName = tvWatchMenuName;
    }
    public final android.widget.ImageView ivMenuStatus;
    public final android.widget.ImageView ivWatchMenuIcon;
    public final android.widget.TextView tvWatchMenuName;
    @NonNull
    public static ItemWatchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWatchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemWatchMenuBinding>inflateInternal(inflater, R.layout.item_watch_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWatchMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWatchMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemWatchMenuBinding>inflateInternal(inflater, R.layout.item_watch_menu, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from item_watch_menu instead of inflating a new one.
     */
    public static ItemWatchMenuBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWatchMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns a general binding, which is cast here to this type.
        return (ItemWatchMenuBinding)bind(component, view, R.layout.item_watch_menu);
    }
}
