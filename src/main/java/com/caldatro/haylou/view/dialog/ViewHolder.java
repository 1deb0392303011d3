/*
 * Wraps a dialog's root view and gives id-based access to its children. Each lookup is cached, so
 * later calls for the same id skip the view-tree search. create() is the entry point, and every
 * setter goes through getView, which looks up the view on first use and then applies a single
 * change to it. The generic return is an unchecked cast decided by the caller's assignment, so
 * each id must point at a view of the expected type.
 */
package com.caldatro.haylou.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * DES: ViewHolder
 */

public class ViewHolder {
    /**
     * Maps a view id to the child found under convertView. A lookup that finds nothing stores
     * null, so that id is searched again on the next call.
     */
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * 通过Id获取view
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong type surfaces as a ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    /**
     * 通过ID设置TextView内容
     * @param viewId
     * @param text
     */
    public void setText(int viewId, String text) {
        TextView textView = this.getView(viewId);
        textView.setText(text);
    }

    /**
     * 设置TextView的内容
     * @param viewId
     * @param text
     */
    public void setText(int viewId, SpannableStringBuilder text) {
        TextView textView = this.getView(viewId);
        textView.setText(text);
    }

    /**
     * 通过ID设置TextView的内容
     * @param viewId
     * @param resId
     */
    public void setText(int viewId, int resId) {
        // Here resId is a string resource id rather than text; Java picks this overload for any
        // int argument.
        TextView textView = this.getView(viewId);
        textView.setText(resId);
    }

    /**
     * 通过ID设置TextView的Gravity
     * @param viewId
     * @param gravity
     */
    public void setTextGravity(int viewId, int gravity) {
        TextView textView = this.getView(viewId);
        textView.setGravity(gravity);
    }

    /**
     * 通过ID设置TextView的颜色
     * @param viewId
     * @param color
     */
    public void setTextColor(int viewId, int color) {
        TextView textView = this.getView(viewId);
        textView.setTextColor(color);
    }


    /**
     * 通过ID设置View的显示与隐藏
     * @param viewId
     * @param isVisible
     */
    public void hideOrShow(int viewId, boolean isVisible) {
        // Only this setter tolerates an id that finds no view. A false value uses GONE, so the
        // view also gives up its layout space.
        View view = this.getView(viewId);
        if (view != null) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置View的点击事件
     *
     * @param viewId
     * @param listener
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
    /**
     * 通过ID设置ImagView的图片资源
     * @param viewId
     * @param resId
     */
    public void setImageView(int viewId, int resId) {
        // Also makes the image visible, which undoes an earlier hide by setVisible or hideOrShow.
        ImageView img = this.getView(viewId);
        img.setVisibility(View.VISIBLE);
        img.setImageResource(resId);
    }

    /**
     * 设置TextView左侧图标
     *
     * @param context
     * @param viewId
     * @param resId
     */
    public void setTextDrawableLeft(Context context, int viewId, int resId) {
        // A drawable needs bounds before setCompoundDrawables will draw it; here they are its
        // minimum size, e.g. a drawable reporting 24 by 24 gets bounds 0, 0, 24, 24.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView textView = getView(viewId);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置view的背景
     * @param viewId
     * @param resId
     */
    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    /**
     * 设置View背景颜色
     *
     * @param viewId
     * @param colorId
     */
    public void setBackgroundColor(int viewId, int colorId) {
        // colorId is passed straight to setBackgroundColor as a color value; it is not resolved as
        // a resource.
        View view = getView(viewId);
        view.setBackgroundColor(colorId);
    }

    /**
     * 设置View显影
     *
     * @param viewId
     * @param visible
     */
    public void setVisible(int viewId, int visible) {
        // visible is passed through unchanged, so it takes View.VISIBLE, View.INVISIBLE or
        // View.GONE.
        View view = getView(viewId);
        view.setVisibility(visible);
    }
}
