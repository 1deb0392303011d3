package com.caldatro.haylou.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing of margin px around the items of a grid: the same gap between columns, between
 * rows and at the edges. In a plain list each item gets the margin on its top and sides.
 */
public class RecyclerViewMarginDecoration extends RecyclerView.ItemDecoration {
    private final int mMargin;

    public RecyclerViewMarginDecoration(int margin) {
        mMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (!(lm instanceof GridLayoutManager)) {
            outRect.set(mMargin, mMargin, mMargin, 0);
            return;
        }
        int spanCount = ((GridLayoutManager) lm).getSpanCount();
        int column = position % spanCount;
        outRect.left = mMargin - column * mMargin / spanCount;
        outRect.right = (column + 1) * mMargin / spanCount;
        outRect.top = position < spanCount ? mMargin : 0;
        outRect.bottom = mMargin;
    }
}
