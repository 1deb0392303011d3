/*
 * Adds a fixed gap below each RecyclerView item; only getItemOffsets is replaced, so the
 * orientation passed to the parent does not change the spacing.
 */
package com.caldatro.haylou.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 设置recycleView的item之间的间距
 */
public class VerticalSpaceItemDecoration extends DividerItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(Context context, int orientation, int verticalSpaceHeight) {
        super(context, orientation);
        this.verticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the same bottom gap; the left, top and right
        // offsets are left unchanged.
        outRect.bottom = verticalSpaceHeight;
    }
}
