package com.caldatro.haylou.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A dashed divider (the given drawable) below every item but the last, drawn only under the
 * item itself rather than across the whole list.
 */
public class RecyclerViewDashDecoration extends RecyclerViewDefaultDecoration {

    public RecyclerViewDashDecoration(int drawableRes) {
        super(drawableRes);
    }

    @Override
    protected int dividerLeft(RecyclerView parent, View child) {
        return child.getLeft();
    }

    @Override
    protected int dividerRight(RecyclerView parent, View child) {
        return child.getRight();
    }
}
